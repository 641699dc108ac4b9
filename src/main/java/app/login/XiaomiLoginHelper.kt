/*
 * Holds the activity and client ID for Xiaomi login. fetchAccessToken exchanges an authorization
 * code at the Xiaomi token endpoint and lets XiaomiProfileListener continue. Subclasses must
 * override both callbacks, because the base versions throw.
 */
package app.login

import app.http.HttpClient
import mini.lemon.MainActivity

open class XiaomiLoginHelper(context: MainActivity) {
    var activity: MainActivity = context
    var clientId: Long = 2882303761520133749L

    companion object {
        /**
         * Both this request and the later profile call read handler.clientId, so changing that
         * field affects both steps.
         */
        fun fetchAccessToken(handler: XiaomiLoginHelper, code: String?) {
            HttpClient.getByUrl(
                "https://account.xiaomi.com/oauth2/token?client_id=" +
                        handler.clientId + "&redirect_uri=https%3A%2F%2Fwww.app.example&" +
                        "client_secret=YOUR_XIAOMI_CLIENT_SECRET&grant_type=authorization_code&code=" + code,
                XiaomiProfileListener(handler)
            )
        }
    }

    // Handled by subclasses
    open fun onLoginError(error: String?) {
        throw NullPointerException()
    }

    // Handled by subclasses: the Xiaomi account, from XiaomiProfileListener through LoginResultRunnable
    open fun onLoginResult(openId: String?, nickname: String?, figureUrl: String?) {
        throw NullPointerException()
    }
}
