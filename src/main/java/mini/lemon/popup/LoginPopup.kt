/*
 * Bottom sheet of login choices in which the close button and four provider buttons each get a
 * listener built with this popup and a code. Two listener classes alternate in layout order, with
 * codes 0, 0, 1, 1 and 2. The open provider methods only dismiss unless a subclass overrides them.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import app.input.LoginPopupActionListener
import app.input.LoginPopupClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import mini.lemon.R

open class LoginPopup : BottomPopupView {

    companion object{
        val zeroFlag = 0
    }

    constructor(context: Context):super(context){

    }

    open fun onXiaomiLogin() {
        dismiss()
    }

    override fun getImplLayoutId()= R.layout.popup_login


    override fun onCreate() {

          findViewById<View>(R.id.closePopup).setOnClickListener(LoginPopupActionListener(this, zeroFlag))
        findViewById<View>(R.id.onTencentLogin).setOnClickListener(LoginPopupClickListener(
            this,
            zeroFlag
        ))
        findViewById<View>(R.id.onKuaishouLogin).setOnClickListener(LoginPopupActionListener(
            this,
            zeroFlag + 1
        ))
        findViewById<View>(R.id.onHuaweiLogin).setOnClickListener(LoginPopupClickListener(
            this,
            zeroFlag + 1
        ))
        findViewById<View>(R.id.onXiaomiLogin).setOnClickListener(LoginPopupActionListener(
            this,
            zeroFlag + 2
        ))


    }

    open fun onTencentLogin() {
        dismiss()
    }

    open fun onKuaishouLogin() {
        dismiss()
    }

    open fun onHuaweiLogin() {
        dismiss()
    }


    /**
     * Caps the sheet at 80% of screen height; for example, 2000 px gives 1600.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(getContext()) * 0.8f).toInt()
    }

    
}
