/*
 * Bottom sheet for editing a date, with a time field, a choose button, a type label and a modify
 * button. The choose button gets a DialogClickListener built from the modify button, this popup,
 * the label and code 3. A second DialogClickListener, built from the time field, label and popup,
 * goes on the remaining view, and cancel goes to ClickRouter with code 8.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.actions.ClickRouter
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import mini.lemon.adapter.DialogClickListener
import mini.lemon.R

open class EditDatePopup(context: Context) : BottomPopupView(context) {
	override fun onCreate() {
		val timeView = findViewById<EditText>(2131230940)
		val chooseButton = findViewById<View>(2131230941)
		val infoView = findViewById<TextView>(R.id.dateEditTypeText)
		val modifyButton = findViewById<View>(2131230943)

		//选择时间按钮
		chooseButton.setOnClickListener(
			DialogClickListener(
				modifyButton,
				this,
				infoView,
				3
			)
		)

		//取消 按钮
		findViewById<View>(2131230850).setOnClickListener(ClickRouter(this, 8))

		findViewById<View>(2131230854).setOnClickListener(DialogClickListener(timeView, infoView, this))
	}

	/**
	 * The base version only dismisses the popup; subclasses override it to use dateHex and allow.
	 */
	open fun confirmDate(dateHex: String, allow: Boolean) {
		dismiss()
	}

	override fun getImplLayoutId(): Int {
        return R.layout.popup_edit_date_dialog
	}

	override fun getMaxHeight(): Int {
		return (XPopupUtils.getScreenHeight(context) * 0.8f).toInt()
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
