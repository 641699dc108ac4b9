/*
 * Scans the selected game's maps in the background. A content path goes through the document
 * loader, any other through the file loader. The list is posted to the UI, or the shared error
 * toast on any exception.
 */
package app.actions

import java.util.ArrayList
import mini.lemon.SelectMapActivity
import mini.lemon.entity.MiniMap

class ScanMapsTask(
    private val activity: SelectMapActivity
) : () -> Unit {
    override fun invoke() {
        try {
            val mapList = ArrayList<MiniMap>()
            if (activity.path!!.startsWith("content")) {
                activity.loadFromDocuments(mapList)
            } else {
                activity.loadFromFiles(mapList)
            }
            activity.runOnUiThread(UiUpdateRunnable(activity, mapList, 6))
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(ErrorToastRunnable.instance)
        }
    }
}
