/*
 * Menu popup for choosing an edit mode. Picking an entry closes the popup, shows the entry's text
 * in the target view and stores a matching code in the shared BitmapRef.
 */
package mini.lemon.popup

import android.content.Context
import android.widget.TextView
import app.util.ref.BitmapRef

class EditModeMenuPopup(
    private val targetView: TextView,
    private val selectedCode: BitmapRef<String>,
    context: Context,
    list: List<String>,
    selectText: String
) : SmallMenuPopup(context, list, selectText) {
    override fun onSelect(index: Int, text: String) {
        dismiss()
        targetView.text = text
        // Each index maps to a two-digit code: 0 gives "01" and 6 gives "07", while 7 gives
        // "recover". Any other index leaves the stored value as it was.
        when (index) {
            0 -> selectedCode.value = "01"
            1 -> selectedCode.value = "02"
            2 -> selectedCode.value = "03"
            3 -> selectedCode.value = "04"
            4 -> selectedCode.value = "05"
            5 -> selectedCode.value = "06"
            6 -> selectedCode.value = "07"
            7 -> selectedCode.value = "recover"
        }
    }
}
