/*
 * QQ login listener built on TencentLoginHelper.TencentLoginListener with the given Tencent
 * instance. A result dismisses the popup and calls login with 1 as the last argument; an error,
 * after the base handling, posts DismissPopupRunnable with 1 to the UI thread.
 */
package app.actions

import com.lxj.xpopup.core.BasePopupView
import com.tencent.tauth.Tencent
import app.login.TencentLoginHelper
import mini.lemon.MainActivity

class QqLoginCallback(private val popup: BasePopupView, private val activity: MainActivity, tencent: Tencent) :
    TencentLoginHelper.TencentLoginListener(tencent) {

    override fun onLoginResult(openId: String?, nickname: String?, figureUrl: String?) {
        popup.dismiss()
        activity.login(openId, nickname, figureUrl, 1)
    }

    override fun reportError(msg: String?) {
        super.reportError(msg)
        activity.runOnUiThread(DismissPopupRunnable(popup, 1))
    }

}
