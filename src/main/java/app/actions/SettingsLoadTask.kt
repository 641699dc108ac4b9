package app.actions

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import mini.lemon.SettingsActivity

/**
 * Settings' background read of the game folder at path: the mini ids of the player files
 * `data/w<mapId>/roles/u<id>.p` of its maps (a plain folder, or a document tree for Android/data).
 * It reports through UiUpdateRunnable2 kind 1, with an error message as text ("" when none).
 */
class SettingsLoadTask(private val activity: SettingsActivity, private val path: String) : (() -> Unit) {

    override fun invoke() {
        val ids = LinkedHashSet<String>()
        var text = ""
        try {
            // A content URI is read as a document tree, anything else as a file path. A null tree
            // gives no ids.
            val root = if (path.startsWith("content")) DocumentFile.fromTreeUri(activity, Uri.parse(path))
            else DocumentFile.fromFile(File(path))
            for (map in root?.findFile("data")?.listFiles().orEmpty()) {
                // Only folders named w followed by digits count as maps.
                if (!map.isDirectory || !Regex("w\\d+").matches(map.name ?: "")) continue
                for (file in map.findFile("roles")?.listFiles().orEmpty()) {
                    // The digits are the mini id. The set drops an id that appears in several
                    // maps.
                    Regex("u(\\d+)\\.p").matchEntire(file.name ?: "")?.let { ids.add(it.groupValues[1]) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Ids found before the failure are still reported, together with the read-failed
            // message.
            text = "读取迷你号失败"
        }
        // The sort is by string, so "100" comes before "99".
        activity.runOnUiThread(UiUpdateRunnable2(activity, text, ArrayList(ids.sorted()), 1))
    }
}
