/*
 * Handles replies for getNoToastWithoutParam. Failures and non-2xx statuses call onCallFailed, and
 * errors while reading, running Utils.rc4Decrypt or parsing call onCallError. Parsed JSON is
 * posted to the UI thread as ListLoaderRunnable with 4.
 */
package app.http

import app.actions.ListLoaderRunnable
import app.listeners.NoToastCallback
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import mini.lemon.utils.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class ObjectCallback(private val callback: NoToastCallback) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback.onCallFailed()
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!response.isSuccessful) {
                callback.onCallFailed()
                return
            }
            try {
                val bodyString = response.body!!.string()
                val json = JSON.parseObject(Utils.rc4Decrypt(bodyString))
                runOnUiThread(ListLoaderRunnable(json, callback, 4))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onCallError()
            } catch (e: Error) {
                e.printStackTrace()
                callback.onCallError()
            }
        }
    }
}
