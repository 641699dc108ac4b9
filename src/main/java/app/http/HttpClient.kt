/*
 * Builds requests against the configured appServer and hands each one to a single shared
 * OkHttpClient. Each entry point picks its own okhttp3 Callback class, which routes the result to
 * an HttpCallback or a NoToastCallback in its own way. Endpoint methods join appServer,
 * Endpoints.path(urlEnum) and an optional raw parameter string, while postByUrl and getByUrl take
 * a complete URL instead. Every method returns right after enqueue and the result arrives later
 * through the callback, but errors while building or enqueuing are reported at once on the calling
 * thread.
 */
package app.http

import app.listeners.NoToastCallback
import app.tasks.TaskRunnable
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import mini.lemon.MyApplication
import mini.lemon.R
import mini.lemon.utils.ToastUtils
import mini.lemon.utils.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class HttpClient {

    companion object {

        /**
         * Treats a response as rejected unless its "code" field is the integer 200, and a null
         * object or a missing code also counts as rejected. For {"code":500} with showToast true
         * it posts TaskRunnable(json, 5) to the UI thread and returns true. For {"code":200} it
         * returns false and posts nothing.
         */
        fun isRejected(json: JSONObject?, showToast: Boolean): Boolean {
            if (json == null) {
                return true
            }
            val code = json.getInteger("code")
            if (code == null || code.toInt() != 200) {
                if (showToast) {
                    runOnUiThread(TaskRunnable(json, 5))
                }
                return true
            }
            return false
        }

        /**
         * Concatenates without adding separators, so param must carry its own "?" or "/": base
         * "B", path "/list" and param "?page=2" give "B/list?page=2". With an empty appServer it
         * only shows the config_error toast and never calls callback. Results come through
         * ResultCallback.
         */
        fun get(urlEnum: Int, param: String, callback: HttpCallback, showToast: Boolean = true) {
            val baseUrl = MyApplication.config.appServer
            if (baseUrl.isEmpty()) {
                val resource = StringUtils.getString(R.string.config_error)
                ToastUtils.toast2(resource)
            } else {
                val path = Endpoints.path(urlEnum)
                val fullUrl = StringBuilder(baseUrl).append(path).append(param).toString()
                try {
                    // Request.Builder.url throws IllegalArgumentException for a malformed URL,
                    // which the catch below turns into callback.onRequestError on the caller's
                    // thread before any network work starts.
                    client.newCall(Request.Builder().url(fullUrl).build()).enqueue(ResultCallback(callback, showToast))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onRequestError()
                } catch (e: Error) {
                    e.printStackTrace()
                    callback.onRequestError()
                }
            }
        }

        /**
         * Sends formBody to appServer plus the endpoint path, with no query part. urlEnum is used
         * twice: to look up the path and as the type given to TypedJsonCallback, which changes how
         * a failure and the parsed result are handled.
         */
        fun post(urlEnum: Int, formBody: FormBody, callback: HttpCallback, showToast: Boolean = true) {
            val baseUrl = MyApplication.config.appServer
            if (baseUrl.isEmpty()) {
                val resource = StringUtils.getString(R.string.config_error)
                ToastUtils.toast2(resource)
            } else {
                val path = Endpoints.path(urlEnum)
                val fullUrl = baseUrl + path
                try {
                    client.newCall(Request.Builder().url(fullUrl).post(formBody).build())
                        .enqueue(TypedJsonCallback(urlEnum, callback, showToast))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onRequestError()
                } catch (e: Error) {
                    e.printStackTrace()
                    callback.onRequestError()
                }
            }
        }

        /**
         * Builds the URL as post does but sends a GET. When appServer is empty it returns early
         * after the toast without calling callback.
         */
        fun getWithCallback(urlEnum: Int, callback: HttpCallback, showToast: Boolean) {
            val baseUrl = MyApplication.config.appServer
            if (baseUrl.isEmpty()) {
                val resource = StringUtils.getString(R.string.config_error)
                ToastUtils.toast2(resource)
                return
            }
            val path = Endpoints.path(urlEnum)
            val fullUrl = baseUrl + path
            try {
                client.newCall(Request.Builder().url(fullUrl).build())
                    .enqueue(JsonResultCallback(callback, showToast))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onRequestError()
            } catch (e: Error) {
                e.printStackTrace()
                callback.onRequestError()
            }
        }

        /**
         * Fire-and-forget GET: an empty appServer returns with no toast, SilentCallback discards
         * the outcome, and any Exception from building the request is swallowed, so the caller
         * never learns whether the request ran.
         */
        fun sendSilently(urlEnum: Int, param: String) {
            val baseUrl = MyApplication.config.appServer
            if (baseUrl.isEmpty()) {
                return
            }
            val path = Endpoints.path(urlEnum)
            val fullUrl = StringBuilder(baseUrl).append(path).append(param).toString()
            try {
                if (fullUrl.isEmpty()) {
                    val resource = StringUtils.getString(R.string.config_error)
                    ToastUtils.toast2(resource)
                } else {
                    client.newCall(Request.Builder().url(fullUrl).build()).enqueue(SilentCallback())
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Reports through NoToastCallback: build or enqueue errors call onCallError, and responses
         * go to MessageCallback. The config_error toast still appears when appServer is empty.
         */
        fun getNoToast(urlEnum: Int, param: String, callback: NoToastCallback) {
            val baseUrl = MyApplication.config.appServer
            if (baseUrl.isEmpty()) {
                val resource = StringUtils.getString(R.string.config_error)
                ToastUtils.toast2(resource)
                return
            }
            val path = Endpoints.path(urlEnum)
            val fullUrl = StringBuilder(baseUrl).append(path).append(param).toString()
            try {
                client.newCall(Request.Builder().url(fullUrl).build()).enqueue(MessageCallback(callback))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onCallError()
            } catch (e: Error) {
                e.printStackTrace()
                callback.onCallError()
            }
        }

        /**
         * Works like getNoToast without a parameter string, but the response goes to
         * ObjectCallback instead.
         */
        fun getNoToastWithoutParam(urlEnum: Int, callback: NoToastCallback) {
            val baseUrl = MyApplication.config.appServer
            if (baseUrl.isEmpty()) {
                val resource = StringUtils.getString(R.string.config_error)
                ToastUtils.toast2(resource)
            } else {
                val path = Endpoints.path(urlEnum)
                val fullUrl = baseUrl + path
                try {
                    client.newCall(Request.Builder().url(fullUrl).build()).enqueue(ObjectCallback(callback))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onCallError()
                } catch (e: Error) {
                    e.printStackTrace()
                    callback.onCallError()
                }
            }
        }

        /**
         * Takes a raw path string rather than an endpoint constant, so it skips the Endpoints.path check.
         * The path is appended to appServer unchanged.
         */
        fun getWithPath(path: String, callback: HttpCallback, showToast: Boolean) {
            val baseUrl = MyApplication.config.appServer
            if (baseUrl.isEmpty()) {
                val resource = StringUtils.getString(R.string.config_error)
                ToastUtils.toast2(resource)
            } else {
                // Example: appServer "B" and path "/news?id=4" request "B/news?id=4". Responses go
                // through JsonCallback.
                val fullUrl = baseUrl + path
                try {
                    client.newCall(Request.Builder().url(fullUrl).build()).enqueue(JsonCallback(callback, showToast))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onRequestError()
                } catch (e: Error) {
                    e.printStackTrace()
                    callback.onRequestError()
                }
            }
        }

        /**
         * Uses url as the complete address and ignores appServer, so it still works when that
         * setting is empty. An empty url shows config_url_error and skips the callback, and only
         * Exception is caught here, not Error.
         */
        fun postByUrl(url: String, formBody: FormBody, callback: HttpCallback) {
            try {
                if (url.isEmpty()) {
                    val resource = StringUtils.getString(R.string.config_url_error)
                    ToastUtils.toast2(resource)
                } else {
                    client.newCall(Request.Builder().url(url).post(formBody).build()).enqueue(StringCallback(callback))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onRequestError()
            }
        }

        /**
         * GET counterpart of postByUrl, with the same empty-url and error handling. The raw body
         * text arrives through TextCallback.
         */
        fun getByUrl(url: String, callback: HttpCallback) {
            try {
                if (url.isEmpty()) {
                    val resource = StringUtils.getString(R.string.config_url_error)
                    ToastUtils.toast2(resource)
                } else {
                    client.newCall(Request.Builder().url(url).build()).enqueue(TextCallback(callback))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onRequestError()
            }
        }

        /**
         * Passes the body through unparsed and calls callback directly on the OkHttp dispatcher
         * thread, not the UI thread. A non-2xx status counts as a failure, just like a network
         * error. TextCallback below behaves the same way.
         */
        class StringCallback(private val callback: HttpCallback) : Callback {

            override fun onFailure(call: Call, e: IOException) {
                callback.onRequestFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!response.isSuccessful) {
                        callback.onRequestFailed()
                        return
                    }
                    val bodyString = response.body!!.string()
                    callback.onRequestSuccess(bodyString)
                }
            }
        }

        class TextCallback(private val callback: HttpCallback) : Callback {

            override fun onFailure(call: Call, e: IOException) {
                callback.onRequestFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!response.isSuccessful) {
                        callback.onRequestFailed()
                        return
                    }
                    val bodyString = response.body!!.string()
                    callback.onRequestSuccess(bodyString)
                }
            }
        }

        /**
         * Runs the body through Utils.rc4Decrypt, parses it as JSON and posts JsonDispatchTask
         * with 1 as its last argument to the UI thread. Unlike the other callbacks, it hands
         * network failures and non-2xx statuses to TaskRunnable(callback, 3) on the UI thread
         * instead of calling the callback directly.
         */
        class JsonCallback(private val callback: HttpCallback, private val showToast: Boolean) : Callback {

            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread(TaskRunnable(callback, 3))
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!response.isSuccessful) {
                        runOnUiThread(TaskRunnable(callback, 3))
                        return
                    }
                    try {
                        val bodyString = response.body!!.string()
                        val decoded = Utils.rc4Decrypt(bodyString)
                        val json = JSON.parseObject(decoded)
                        runOnUiThread(JsonDispatchTask(json, showToast, callback, 1))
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

        /**
         * One client serves every request here, so connections and the MemoryCookieJar are shared:
         * a cookie saved from any response is offered on later requests whose URL it matches.
         * Connect, write and read each get up to 30 seconds before the call ends in onFailure.
         */
        val client: OkHttpClient = run {
            val builder = OkHttpClient.Builder()
                .cookieJar(MemoryCookieJar())
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
            builder.build()
        }
    }
}
