package app.http

import com.alibaba.fastjson.JSONObject

/** Hands a decoded reply of HttpClient.get to its callback, on the UI thread. */
internal class ParseResultTask(
    private val json: JSONObject?,
    private val showToast: Boolean,
    private val callback: HttpCallback
) : Runnable {

    override fun run() = dispatch(json, showToast, callback)
}

/** The reply's data goes to onRequestSuccess; an error code (toasted when showToast) to onRequestRejected. */
internal fun dispatch(json: JSONObject?, showToast: Boolean, callback: HttpCallback) {
    // isRejected must come first. The reply is read only once it passes, and json!! relies on that
    // check for non-null.
    if (HttpClient.isRejected(json, showToast)) {
        callback.onRequestRejected()
    } else {
        // A missing "data" key reaches onSuccess as an empty string, never null.
        callback.onRequestSuccess(json!!.getString("data") ?: "")
    }
}
