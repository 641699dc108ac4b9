package app.listeners

import com.blankj.utilcode.util.ThreadUtils.runOnUiThread

/**
 * The callback of HttpClient's getNoToast requests, which show no toast of their own: the screen
 * gets the server's message with whether the call went through (onMessage), then the reply's data
 * (onData). A request that fails or can't be read ends in onFailure. All three run on the UI thread.
 */
abstract class NoToastCallback {

    /** The request got no usable answer; called on OkHttp's thread. */
    fun onCallFailed() = runOnUiThread { onFailure() }

    /** Building the request or reading its reply threw; called on any thread. */
    fun onCallError() = runOnUiThread { onFailure() }

    /**
     * ok says whether the call went through. The message is the server's, since these requests
     * toast nothing themselves.
     */
    open fun onMessage(msg: String, ok: Boolean) {}

    open fun onData(data: String) {}

    /**
     * Both failure paths end here on the UI thread, and a screen can't tell them apart.
     */
    open fun onFailure() {}
}
