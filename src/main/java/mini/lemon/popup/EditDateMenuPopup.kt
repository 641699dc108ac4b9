/*
 * When an entry is picked, this menu popup closes itself and writes the chosen text into the
 * target TextView.
 */
package mini.lemon.popup

import android.content.Context
import android.widget.TextView

class EditDateMenuPopup(
	private val targetView: TextView,
	context: Context,
	list: List<String>,
	selectText: String
) : SmallMenuPopup(context, list, selectText) {
	override fun onSelect(index: Int, text: String) {
		dismiss()
		targetView.text = text
	}
}
