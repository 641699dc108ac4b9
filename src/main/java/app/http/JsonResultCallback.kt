/*
 * Handles a JSON reply on the OkHttp dispatcher thread. A network error or non-2xx status calls
 * onRequestFailed directly, while a successful body is run through Utils.rc4Decrypt, parsed, and
 * posted to the UI thread as JsonDispatchTask with 0 as its last argument. Any exception or Error
 * while reading, decoding or parsing becomes onRequestError.
 */
package app.http

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import mini.lemon.utils.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class JsonResultCallback(private val callback: HttpCallback, private val showToast: Boolean) : Callback {

    override fun onFailure(call: Call, e: IOException) {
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
                runOnUiThread(JsonDispatchTask(json, showToast, callback, 0))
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
