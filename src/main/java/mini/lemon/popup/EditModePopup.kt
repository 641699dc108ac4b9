/*
 * Bottom sheet for choosing an edit mode. onCreate makes one BitmapRef and passes it both to the
 * menu dispatcher on the choose button and to the MultiClickListener with code 10, so the two
 * listeners share the same holder. Cancel goes to ClickDispatcher with code 14.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import app.actions.MultiClickListener
import app.listener.ClickDispatcher
import app.util.ref.BitmapRef
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import mini.lemon.R

open class EditModePopup(context: Context) : BottomPopupView(context) {
    override fun onCreate() {
        val chooseButton = findViewById<View>(2131230941)
        val infoView = findViewById<TextView>(R.id.dateEditTypeText)
        val modifyButton = findViewById<View>(2131230943)
        // A new holder is made each time onCreate runs, and only the two listeners below keep a
        // reference to it.
        val result = BitmapRef<String>()

        chooseButton.setOnClickListener(inventory.MenuClickDispatcher(modifyButton, this, infoView, result, 1))
        findViewById<View>(2131230850).setOnClickListener(ClickDispatcher(this, 14))
        findViewById<View>(2131230854).setOnClickListener(MultiClickListener(result, this, 10))
    }

    /**
     * Does nothing by default; subclasses override it to receive the selected mode.
     */
    open fun onModeSelected(enabled: Boolean, value: String?) {}

    override fun getImplLayoutId(): Int {
        return R.layout.popup_edit_mode_dialog
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * 0.8f).toInt()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
