/*
 * HTTP callback for the item list. On success it stores an RC4-encrypted copy of the body at
 * cacheKey, saves the configured itemsVersion under "itemsVersion" in the activity's mmkv, and
 * shows the items on a new thread.
 */
package app.actions

import com.blankj.utilcode.util.FileIOUtils
import mini.lemon.BackpackEditItemActivity
import mini.lemon.MyApplication
import mini.lemon.utils.Utils
import app.http.HttpCallback
import kotlin.concurrent.thread

class ItemDataCallback(private val cacheKey: String, private val activity: BackpackEditItemActivity) : HttpCallback() {
    override fun onSuccess(responseBody: String) {
        try {
            val data = Utils.rc4Encrypt(responseBody)
            FileIOUtils.writeFileFromString(cacheKey, data)
            // The version is recorded only after the write succeeds, because a throwing write
            // skips this line.
            activity.mmkv.encode("itemsVersion", MyApplication.config.itemsVersion)
            // Items are shown from the plain response body, not from the encrypted copy just
            // written.
            thread(start = true) { activity.showItems(responseBody) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
