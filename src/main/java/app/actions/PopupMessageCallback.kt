/*
 * Handles the login helper's outcome for the main screen. An error shows its message and posts
 * LoadingRunnable for the popup on the UI thread. A result hands openId, nickname and figure URL
 * to the activity's login.
 */
package app.actions

import app.login.MessageRunnable
import app.login.XiaomiLoginHelper
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.core.BasePopupView
import mini.lemon.MainActivity

class XiaomiLoginCallback(activity: MainActivity, private val popup: BasePopupView) :
    XiaomiLoginHelper(activity) {
    override fun onLoginError(s: String?) {
        ThreadUtils.runOnUiThread(MessageRunnable(s, 1))
        activity.runOnUiThread(LoadingRunnable(popup, 1))
    }

    /**
     * Closes the popup before logging in with type 4.
     */
    override fun onLoginResult(openId: String?, nickname: String?, figureUrl: String?) {
        popup.dismiss()
        activity.login(openId, nickname, figureUrl, 4)
    }
}
