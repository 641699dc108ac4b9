/*
 * Uses the success body as the download URL. It switches the loading popup to download text and
 * starts an async OkHttp call, leaving bytes, progress and result to ModDownloadCallback.
 */
package app.actions

import android.os.Looper
import app.http.HttpCallback
import com.lxj.xpopup.core.BasePopupView
import mini.lemon.ModActivity
import mini.lemon.popup.LoadingPopup
import okhttp3.OkHttpClient
import okhttp3.Request

class ModDownloadRequest(
    private val activity: ModActivity,
    private val popup: LoadingPopup,
    private val view: BasePopupView
) : HttpCallback() {
    override fun onSuccess(string: String) {
        popup.setLoadingText("正在下载文件..")
        val handler = DownloadProgressHandler(popup, Looper.getMainLooper())
        val request = Request.Builder().url(string).build()
        OkHttpClient().newCall(request).enqueue(ModDownloadCallback(activity, view, handler, popup))
    }
}
