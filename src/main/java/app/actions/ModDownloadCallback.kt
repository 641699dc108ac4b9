/*
 * Downloads a mod archive with OkHttp and unpacks it into the app's mods directory. It then copies
 * the mods into the game's mods folder, posting popup updates to the UI thread. onResponse streams
 * the body to downloadMod.zip, sending percents through the progress handler, and unzips it with
 * unzipInto. It then copies by document API or plain files, depending on the game path. A failed
 * call posts DismissPopupRunnable; any exception while installing posts LoadingRunnable.
 */
package app.actions

import app.tasks.TaskRunnable
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.lxj.xpopup.core.BasePopupView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile
import mini.lemon.ModActivity
import mini.lemon.popup.LoadingPopup

class ModDownloadCallback(
    private val activity: ModActivity,
    private val view: BasePopupView,
    private val handler: DownloadProgressHandler,
    private val loadingPopup: LoadingPopup
) :
    okhttp3.Callback {
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        e.printStackTrace()
        activity.runOnUiThread(DismissPopupRunnable(view, 3))
    }

    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            val response1 = response.body!!
            val `is` = response1.byteStream()
            inputStream = `is`
            val bytes = ByteArray(2048)
            // The same fixed file name is reused for every download, so an earlier archive is
            // removed first.
            var targetFilePath = PathUtils.getInternalAppDataPath() + "/downloadMod.zip"
            if (FileUtils.isFileExists(targetFilePath)) {
                FileUtils.delete(targetFilePath)
            }
            val targetFile = File(targetFilePath)
            val fileSize = response.body!!.contentLength()
            var currentFileSize = 0L
            var readLength: Int
            fileOutputStream = FileOutputStream(targetFile)
            while ((`is`.read(bytes).also { readLength = it }) != -1) {
                fileOutputStream.write(bytes, 0, readLength)
                currentFileSize += readLength.toLong()
                // An unknown length (-1, a chunked reply) gives no percent.
                if (fileSize <= 0) continue
                // Progress in percent for the loading popup
                val msg = handler.obtainMessage()
                // For example, 512000 of 1024000 bytes gives 0.5 × 100 = 50.
                msg.arg1 = (currentFileSize.toFloat() / fileSize.toFloat() * 100f).toInt()
                handler.sendMessage(msg)
            }
            fileOutputStream.flush()
            activity.runOnUiThread(TaskRunnable(loadingPopup, 2))
            // The mods directory is wiped and recreated, so it holds only this archive's entries
            // before the copy.
            targetFilePath = PathUtils.getInternalAppDataPath() + "/mods"
            val targetDir = File(targetFilePath)
            if (targetDir.exists()) {
                FileUtils.delete(targetDir)
            }
            targetDir.mkdirs()
            unzipInto(PathUtils.getInternalAppDataPath() + "/downloadMod.zip", targetFilePath)
            activity.runOnUiThread(TaskRunnable(loadingPopup, 2))
            // A game path starting with content is a document URI, which File can't open, so
            // ModActivity.copyModsToDocument does the copy.
            if (activity.gamePath!!.startsWith("content")) {
                ModActivity.copyModsToDocument(
                    activity,
                    targetFilePath
                )
            } else {
                // Otherwise the unpacked mods are copied into the mods folder under the game path;
                // a null from getFileByPath skips the copy.
                val dir = activity.gamePath + "/mods"
                val fromDir = FileUtils.getFileByPath(targetFilePath)
                val toDir = FileUtils.getFileByPath(dir)
                if (fromDir != null) {
                    if (fromDir.isDirectory) {
                        FileUtils.copy(fromDir, toDir)
                    } else {
                        FileUtils.copy(fromDir, toDir)
                    }
                }
            }
            activity.runOnUiThread(DismissPopupRunnable(view, 2))
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(LoadingRunnable(view, 2))
        } finally {
            inputStream?.close()
            fileOutputStream?.close()
        }
    }

    /**
     * Extracts every entry into destDir, creating parent folders as needed; use closes the zip and
     * each stream even if a copy throws.
     */
    private fun unzipInto(zipPath: String, destDir: String) {
        val base = File(destDir).canonicalFile
        ZipFile(zipPath).use { zip ->
            for (entry in zip.entries().toList()) {
                val out = File(base, entry.name).canonicalFile
                // Each name must resolve to destDir itself or a path inside it. For example, ../x
                // lands beside destDir and the IOException stops extraction, keeping files already
                // written. The added separator stops a sibling such as mods2 from passing the
                // prefix test.
                if (out != base && !out.path.startsWith(base.path + File.separator)) {
                    throw IOException("Zip entry outside target directory: " + entry.name)
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input ->
                        FileOutputStream(out).use { output -> input.copyTo(output) }
                    }
                }
            }
        }
    }
}
