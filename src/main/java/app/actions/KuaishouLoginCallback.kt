/*
 * Kuaishou login listener for MainActivity. A result dismisses the popup and calls login with 2 as
 * the last argument; an error, after the base handling, posts LoadingRunnable with 0 to the UI
 * thread.
 */
package app.actions

import com.lxj.xpopup.core.BasePopupView
import mini.lemon.MainActivity
import app.login.KuaishouLoginHelper

class KuaishouLoginCallback(private val popup: BasePopupView, private val activity: MainActivity) : KuaishouLoginHelper() {

    override fun onLoginResult(openId: String?, nickname: String?, figureUrl: String?) {
        popup.dismiss()
        activity.login(openId, nickname, figureUrl, 2)
    }

    override fun reportError(error: String?) {
        super.reportError(error)
        activity.runOnUiThread(LoadingRunnable(popup, 0))
    }

}
