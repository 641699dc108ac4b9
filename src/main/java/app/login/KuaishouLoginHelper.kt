package app.login

import com.blankj.utilcode.util.ThreadUtils.runOnUiThread

/**
 * The Kuaishou login's result handler: the token and user-info listeners end in onLoginResult
 * (through LoginResultRunnable, on the UI thread) or in reportError (from OkHttp's thread).
 */
abstract class KuaishouLoginHelper {

    open fun reportError(error: String?) {
        // Posted to the UI thread with kind 2. A null error shows no toast.
        runOnUiThread(MessageRunnable(error, 2))
    }

    abstract fun onLoginResult(openId: String?, nickname: String?, figureUrl: String?)
}
