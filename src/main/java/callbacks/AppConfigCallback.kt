package callbacks

import app.actions.ToastRunnable
import app.http.HttpCallback
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import mini.lemon.utils.AppInfoUtils
import mini.lemon.utils.InitConfigUtils

/**
 * The reply to the app's config request: Base64 of the config JSON, AES/CBC-encrypted under the
 * key and iv the request's token derives. A reply that doesn't decrypt is a config error.
 */
class AppConfigCallback(private val appInfoUtils: AppInfoUtils) : HttpCallback() {

    override fun onSuccess(data: String) {
        // The key and iv are used as their UTF-8 bytes. AES needs a 16, 24 or 32 byte key and a 16
        // byte iv.
        val json = EncryptUtils.decryptBase64AES(
            data.toByteArray(), appInfoUtils.deriveKey().toByteArray(),
            "AES/CBC/PKCS5Padding", appInfoUtils.deriveIv().toByteArray()
        )
        // Null or empty both mean the config couldn't be read, and neither is passed on.
        if (json == null || json.isEmpty()) {
            runOnUiThread(ToastRunnable.configError)
        } else {
            // Applied on the UI thread, since onSuccess may run on another.
            runOnUiThread { InitConfigUtils().initConfig(String(json)) }
        }
    }
}
