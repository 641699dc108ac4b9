/*
 * Runs in the background to build the game picker's list of data locations, then posts it to the
 * UI thread. It first adds each folder under miniplay in external storage as a plain entry. It
 * then looks in each Android/data app folder for files/miniplay and adds those as Android-data
 * entries. From Android 11 this second pass uses the document tree and reports progress through
 * the activity's handler. Each pass has its own try, so one failing doesn't stop the other.
 */
package app.actions

import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import java.io.File
import mini.lemon.SelectGameActivity
import mini.lemon.entity.MiniGame

class ScanGamesTask(
    private val activity: SelectGameActivity
) : () -> Unit {
    override fun invoke() {
        val miniGameList = ArrayList<MiniGame>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val appPath = PathUtils.getExternalStoragePath() + "/miniplay"
            try {
                val appFile = File(appPath)
                if (appFile.exists()) {
                    // Only directories count; each name and absolute path go to addGame with the
                    // Android-data flag off.
                    val appFileList = FileUtils.listFilesInDir(appFile)
                    for (file in appFileList) {
                        if (file.isDirectory) {
                            activity.addGame(file.name, file.absolutePath, miniGameList, false)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // From Android 11 on, Android/data is read through its document tree
                val dataUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
                val dataFile = DocumentFile.fromTreeUri(activity, dataUri)!!
                // Lists the children of the tree's root document, asking only for their document
                // ids.
                val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(dataFile.uri, DocumentsContract.getDocumentId(dataFile.uri))
                val contentResolver = activity.contentResolver
                // A null cursor and an exception each show a message and skip this pass, so the
                // list still goes out with the first pass's games.
                val cursor = contentResolver.query(childrenUri, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)

                if (cursor != null) {
                    val cursorCount = cursor.count
                    var index = 0
                    while (cursor.moveToNext()) {
                        val child = DocumentFile.fromSingleUri(activity, DocumentsContract.buildDocumentUriUsingTree(dataFile.uri, cursor.getString(0)))!!
                        index++
                        if (child.isDirectory) {
                            val data = child.uri.path!!
                            // The last path segment is taken as the app folder name and placed
                            // into a fixed URI for its files/miniplay folder; a path ending in
                            // /com.x gives ...%2Fcom.x%2Ffiles%2Fminiplay.
                            val gameName = data.substring(data.lastIndexOf("/") + 1)
                            val pathUrl = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2F$gameName%2Ffiles%2Fminiplay"
                            val miniplayDir = DocumentFile.fromSingleUri(activity, Uri.parse(pathUrl))!!
                            val msg = activity.handler?.obtainMessage()
                            // Progress counts every child, not just folders; the 3rd of 12
                            // children gives 3 / 12 × 100 = 25.
                            msg?.arg1 = (index.toFloat() / cursorCount.toFloat() * 100f).toInt()
                            msg?.let { activity.handler?.sendMessage(it) }
                            // Only apps whose miniplay folder exists are added, with the document
                            // URI as path and the Android-data flag on.
                            if (miniplayDir.exists()) {
                                activity.addGame(gameName, pathUrl, miniGameList, true)
                            }
                        }
                    }
                    cursor.close()
                } else {
                    activity.showMessage("无法读取Android/data文件")
                }
            } catch (e: Exception) {
                activity.showMessage("读取数据发生错误")
            }
        } else {
            // Before Android 11 the same two passes run on plain File paths, and each failure
            // shows a message.
            val appPath = PathUtils.getExternalStoragePath() + "/miniplay"
            val dataPath = PathUtils.getExternalStoragePath() + "/Android/data"
            try {
                val appFile = File(appPath)
                if (appFile.exists()) {
                    val appFileList = FileUtils.listFilesInDir(appFile)
                    for (file in appFileList) {
                        if (file.isDirectory) {
                            activity.addGame(file.name, file.absolutePath, miniGameList, false)
                        }
                    }
                }
            } catch (e: Exception) {
                activity.showMessage("读取数据发生错误")
            }
            try {
                val dataFile = File(dataPath)
                if (dataFile.exists()) {
                    val dataFileList = FileUtils.listFilesInDir(dataFile)
                    for (file in dataFileList) {
                        if (file.isDirectory) {
                            // Here the stored path is the absolute files/miniplay path, not a URI.
                            val pathUrl = file.absolutePath + "/files/miniplay"
                            val pathFile = File(pathUrl)
                            if (pathFile.exists()) {
                                activity.addGame(file.name, pathUrl, miniGameList, true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                activity.showMessage("读取数据发生错误")
            }
        }
        // Posted after both passes whether or not they failed, so the picker gets a list, possibly
        // empty.
        activity.runOnUiThread(UiUpdateRunnable(activity, miniGameList, 4))
    }
}
