/*
 * Wraps SmallMenuPopup so that a picked "id-name" option writes its id into a given EditText.
 */
package mini.lemon.popup

import android.content.Context
import android.widget.EditText
import mini.lemon.utils.ToastUtils

// 属性Id选择菜单，只接受指定位数的Id
class RuneIdMenuPopup(
	private val idLength:Int,
	private val targetView: EditText,
	context: Context,
	options: List<String>,
	selectText: String
) : SmallMenuPopup(context,options, selectText) {
	override fun onSelect(
		position: Int,
		value: String
	) {
		val strings = value.split("-")
		// With idLength 4, "501-…" has a 3-digit id, so a toast shows and the field keeps its
		// text; "1201-…" is written as "1201".
		if (idLength!=strings[0].length) {
			ToastUtils.toast2("请选择Id为" + idLength + "位数的属性")
			return
		}
		targetView.setText(strings[0])
	}
}
