/*
 * Keeps a label in step with a rune id field by looking up the typed id in the popup's runeNames.
 */
package mini.lemon.popup

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class RuneIdWatcher (val nameView: TextView, val popUp: EditRunePopup): TextWatcher {
	override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

	}

	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

	}

	/**
	 * Only this callback acts. Empty text shows the choose prompt, and an id missing from the map
	 * shows the unknown text.
	 */
	override fun afterTextChanged(s: Editable) {
		val editItemName=s.toString()

		if (editItemName.isEmpty()) {
			nameView.setText("选择")
		} else {
			nameView.setText(popUp.runeNames[editItemName] ?: "未知")
		}
	}
}
