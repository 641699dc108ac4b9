package app.http

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import mini.lemon.R
import mini.lemon.utils.ToastUtils

/**
 * The callback HttpClient's requests report to. A subclass overrides the hooks it needs:
 * onSuccess gets the reply's data (the raw body for an absolute URL) on the thread that delivers it,
 * onFailure runs when the request failed, threw or was turned down by the server, and onFinish
 * runs on the UI thread after either, so it can close the popup that waits for the reply.
 */
abstract class HttpCallback {

    /** The request succeeded: data is the reply's "data" (or the raw body of an absolute URL). */
    fun onRequestSuccess(data: String) {
        // The finally block still runs onFinish when onSuccess throws, so the waiting popup
        // closes, and the exception still propagates.
        try {
            onSuccess(data)
        } finally {
            finish()
        }
    }

    /** The request got no usable answer (a transport failure or an HTTP error status). */
    fun onRequestFailed() {
        // Toasts are posted to the UI thread, so this may be called from any thread.
        toast(R.string.http_error)
        onRequestRejected()
    }

    /** Building the request or reading its reply threw. */
    fun onRequestError() {
        toast(R.string.app_error)
        onRequestRejected()
    }

    /** The server answered with an error code; HttpClient.isRejected has shown its message. */
    fun onRequestRejected() {
        // onFailure runs on the caller's thread before onFinish is posted. Only onFinish is moved
        // to the UI thread.
        onFailure()
        finish()
    }

    open fun onSuccess(data: String) {}

    open fun onFailure() {}

    open fun onFinish() {}

    /**
     * Posted even from the UI thread, so onFinish always comes after onSuccess or onFailure.
     */
    private fun finish() = runOnUiThread { onFinish() }

    private fun toast(id: Int) = runOnUiThread { ToastUtils.toast2(StringUtils.getString(id)) }
}
