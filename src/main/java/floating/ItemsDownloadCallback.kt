package floating

import app.http.HttpCallback
import com.blankj.utilcode.util.FileIOUtils
import mini.lemon.MyApplication
import mini.lemon.utils.Utils
import mini.lemon.utils.float_.ItemsFloatService

/**
 * The item data downloaded for the panel: cached encrypted at path with the version it has, then
 * shown.
 */
class ItemsDownloadCallback(private val path: String, private val service: ItemsFloatService) : HttpCallback() {

    override fun onSuccess(data: String) {
        // Cached encrypted, but parseItems gets the plain data. The file is written before the
        // version is stored.
        FileIOUtils.writeFileFromString(path, Utils.rc4Encrypt(data))
        service.kvStore.encode("itemsVersion", MyApplication.config.itemsVersion)
        service.parseItems(data)
    }

    override fun onFailure() {
        // Only ends the loading state. Nothing is loaded from the cache here.
        service.setLoadingState(false)
    }
}
