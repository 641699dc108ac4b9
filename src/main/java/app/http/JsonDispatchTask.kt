package app.http

import com.alibaba.fastjson.JSONObject

/**
 * Hands a decoded reply to its callback, on the UI thread: mode 0 for getWithCallback, mode 1 for
 * getWithPath; both take the same path.
 */
internal class JsonDispatchTask(
    private val json: JSONObject?,
    private val showToast: Boolean,
    private val callback: HttpCallback,
    private val mode: Int
) : Runnable {

    /**
     * Runs the shared dispatch, so both modes end the same way.
     */
    override fun run() = dispatch(json, showToast, callback)
}
