/*
 * Handles replies to HttpClient.post by running the body through Utils.rc4Decrypt, parsing it as
 * JSON and posting TypedJsonDispatchTask with the post's type to the UI thread. A non-2xx status
 * calls onRequestFailed, and read, decode or parse errors call onRequestError, both on the OkHttp
 * thread.
 */
package app.http

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import com.tencent.mmkv.MMKV
import mini.lemon.utils.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * type is the urlEnum given to post. It selects the extra failure handling here and is also
 * forwarded to TypedJsonDispatchTask.
 */
internal class TypedJsonCallback(
    private val type: Int,
    private val callback: HttpCallback,
    private val showToast: Boolean
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Only a network failure with type 1 stores loginIsAuto = false in the default MMKV before
        // reporting. A non-2xx reply for type 1 leaves that flag unchanged.
        if (type == 1) {
            MMKV.defaultMMKV().encode("loginIsAuto", false)
        }
        callback.onRequestFailed()
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!response.isSuccessful) {
                callback.onRequestFailed()
                return
            }
            try {
                val bodyString = response.body!!.string()
                val json = JSON.parseObject(Utils.rc4Decrypt(bodyString))
                runOnUiThread(TypedJsonDispatchTask(json, showToast, callback, type))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onRequestError()
            } catch (e: Error) {
                e.printStackTrace()
                callback.onRequestError()
            }
        }
    }
}
