/*
 * Huawei login listener for MainActivity. A result dismisses the popup and calls login with 3 as
 * the last argument; an error, after the base handling, posts DismissPopupRunnable with 0 to the
 * UI thread.
 */
package app.actions

import app.login.HuaweiLoginHelper
import com.lxj.xpopup.core.BasePopupView
import mini.lemon.MainActivity

class HuaweiLoginCallback(private val activity2: MainActivity, private val popup: BasePopupView) : HuaweiLoginHelper(activity2) {

    override fun onLoginResult(openId: String?, nickname: String?, figureUrl: String?) {
        popup.dismiss()
        activity2.login(openId, nickname, figureUrl, 3)
    }

    override fun reportError(msg: String?) {
        super.reportError(msg)
        activity2.runOnUiThread(DismissPopupRunnable(popup, 0))
    }

}
