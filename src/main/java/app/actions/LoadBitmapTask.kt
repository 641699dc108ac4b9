/*
 * Decodes the image at a content URI into the activity's image field, then posts its width and
 * height to PageSizeUpdater on the UI thread.
 */
package app.actions

import android.graphics.BitmapFactory
import android.net.Uri
import java.io.InputStream
import mini.lemon.XshActivity

class LoadBitmapTask(
    private val activity: XshActivity,
    private val uri: Uri
) : () -> Unit {
    override fun invoke() {
        var inputStream: InputStream? = null
        try {
            inputStream = activity.contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            activity.image = bitmap
            // A stream that can't be decoded gives a null bitmap, so this throws and the catch
            // posts the error toast instead.
            val pageHeight = bitmap!!.height
            val pageWidth = activity.image!!.width
            activity.runOnUiThread(PageSizeUpdater(activity, pageWidth, pageHeight))
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(ToastRunnable.xshError)
        } finally {
            inputStream?.close()
        }
    }
}
