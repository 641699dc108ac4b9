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

    open fun onLoginClick() {
        dismiss()
    }

    override fun getImplLayoutId()= R.layout.bottompopup_login


    override fun onCreate() {

          findViewById<View>(R.id.popup_cancel).setOnClickListener(LoginPopupActionListener(this, zeroFlag))
        findViewById<View>(R.id.text_privacy).setOnClickListener(LoginPopupClickListener(
            this,
            zeroFlag
        ))
        findViewById<View>(R.id.text_terms).setOnClickListener(LoginPopupActionListener(
            this,
            zeroFlag + 1
        ))
        findViewById<View>(R.id.text_terms1).setOnClickListener(LoginPopupClickListener(
            this,
            zeroFlag + 1
        ))
        findViewById<View>(R.id.wechat_login_btn).setOnClickListener(LoginPopupActionListener(
            this,
            zeroFlag + 2
        ))


    }

    open fun onPrivacyClick() {
        dismiss()
    }

    open fun onTermsClick() {
        dismiss()
    }

    open fun onAgreementClick() {
        dismiss()
    }


    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(getContext()) * 0.8f).toInt()
    }

    
}
