package floating

import com.blankj.utilcode.util.FileIOUtils
import mini.lemon.utils.Utils
import mini.lemon.utils.float_.ItemsFloatService

/** Reads the cached item data (kept RC4-encrypted, as ItemsDownloadCallback saves it) into the panel. */
class ItemsFileLoader(private val service: ItemsFloatService, private val path: String) : (() -> Unit) {

    override fun invoke() {
        try {
            service.parseItems(Utils.rc4Decrypt(FileIOUtils.readFile2String(path)))
        } catch (e: Exception) {
            e.printStackTrace()
            // A read or decrypt failure still reaches parseItems, with null, so it is never left
            // uncalled.
            service.parseItems(null)
        }
    }
}
