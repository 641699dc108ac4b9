/*
 * Loads the cached item list from the file at cacheKey, decrypts it with Utils.rc4Decrypt and
 * passes the text to the activity's showItems.
 */
package app.actions

import com.blankj.utilcode.util.FileIOUtils
import mini.lemon.BackpackEditItemActivity
import mini.lemon.utils.Utils

class BackpackItemsLoader(private val activity: BackpackEditItemActivity, private val cacheKey: String) : (() -> Unit) {

    override fun invoke() {
        try {
            val cachedData = FileIOUtils.readFile2String(cacheKey)
            activity.showItems(Utils.rc4Decrypt(cachedData))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
