/*
 * Centre dialog confirming a payment, with one OK button handed to a listener built with this
 * popup and code 18, and a height cap of 80% of the screen.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import app.listener.ClickDispatcher
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import mini.lemon.R

class PaySuccessPopup : CenterPopupView {

    companion object{
        @JvmField
        val zeroFlag = 0
    }


    override fun getImplLayoutId()= R.layout.popup_pay_success

    /**
     * Returns 0 in place of the base maximum width.
     */
    override fun getMaxWidth(): Int {
        return 0
    }

    override fun onCreate() {


        findViewById<View>(R.id.okBtn).setOnClickListener(ClickDispatcher(this, 18))

    }

    constructor(context: Context?):super(context){

    }

    
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(getContext()) * 0.8f).toInt()
    }
}
