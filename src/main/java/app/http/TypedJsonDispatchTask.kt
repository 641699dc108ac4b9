package app.http

import com.alibaba.fastjson.JSONObject
import com.tencent.mmkv.MMKV

/**
 * Hands a decoded reply of HttpClient.post to its callback, on the UI thread. type is the urlEnum:
 * a login (1) that the server turns down also ends auto-login, as a failed one does.
 */
internal class TypedJsonDispatchTask(
    private val json: JSONObject?,
    private val showToast: Boolean,
    private val callback: HttpCallback,
    private val type: Int
) : Runnable {

    override fun run() {
        // Checked with showToast false so the message isn't toasted twice. The dispatch below
        // shows it when asked.
        if (type == 1 && HttpClient.isRejected(json, false)) {
            // Cleared before dispatch, so the callback already sees auto-login off.
            MMKV.defaultMMKV().encode("loginIsAuto", false)
        }
        dispatch(json, showToast, callback)
    }
}
