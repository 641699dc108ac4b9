/*
 * Bottom sheet that shows a text notice, with its close and confirm controls handed to listeners
 * built with this popup and a code.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import app.actions.ClickRouter
import app.listener.ClickDispatcher
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import mini.lemon.R

class NoticePopup : BottomPopupView {

    var content = ""
    @JvmField
    var type = 0
    var showConfirm = false

    companion object{
        @JvmField
        val zeroFlag = 0
    }

    /**
     * This constructor leaves type at 0 and showConfirm false, so the confirm layout switch below
     * is skipped.
     */
    constructor(context: Context?,content:String):super(context){
        this.content = content
    }

    constructor(context: Context,content:String, type:Int,showConfirm: Boolean):super(context){
        this.content = content
        this.type = type
        this.showConfirm = showConfirm

    }

    override fun getImplLayoutId()= R.layout.popup_notice


    override fun onCreate() {
        val contentTextView =  findViewById<TextView>(R.id.contentTextView)

        val popupCancel = findViewById<View>(2131231013)
        val popupConfirm = findViewById<View>(R.id.haveRead)
        contentTextView.text = content

        // With showConfirm set, the cancel view is hidden and the confirm view shown; otherwise
        // both keep the visibility set in the layout.
        if (showConfirm){
            popupCancel.visibility = View.GONE
            popupConfirm.visibility = View.VISIBLE
        }

        findViewById<View>(R.id.closeNotice).setOnClickListener(ClickDispatcher(this, 17))
        popupConfirm.setOnClickListener(ClickRouter(this, 13))
    }


    /**
     * Height is capped at 80% of the screen height, for example 1600 px on a 2000 px screen.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(getContext()) * 0.8f).toInt()
    }

    
}
