/*
 * Shows a bottom sheet with a title, one input field and two buttons, whose texts and input type
 * come from the constructor defaults or the caller. The confirm listener gets this popup and the
 * EditText so it can read the input, and onInputSubmitted is the hook that receives the result.
 */
package mini.lemon.popup

import app.actions.ActionClickListener
import app.actions.ClickRouter
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import mini.lemon.R

open class InputDialogPopup(
	context: Context,
	private var title: String = "提示",
	private var hint: String = "请输入",
	private var cancelText: String = "关闭",
	private var confirmText: String = "确认",
	private var inputType: Int = 1
) : BottomPopupView(context) {

	override fun getImplLayoutId(): Int {
		return R.layout.popup_input_dialog
	}

	override fun onCreate() {
		val titleView = findViewById<TextView>(R.id.title)
		val inputEdit = findViewById<EditText>(R.id.text)
		val cancelTv = findViewById<TextView>(R.id.lBtnText)
		val confirmTv = findViewById<TextView>(R.id.rBtnText)

		// 设置关闭按钮监听
		val cancelButton = findViewById<View>(R.id.lBtn)
		cancelButton.setOnClickListener(ClickRouter(this, 11))
		// 设置确定按钮监听
		val confirmButton = findViewById<View>(R.id.rBtn)
		confirmButton.setOnClickListener(ActionClickListener(this, inputEdit, 8))
		// 设置数据
		titleView.text = title
		cancelTv.text = cancelText
		confirmTv.text = confirmText
		inputEdit.setHint(hint)
		// The default inputType 1 is InputType.TYPE_CLASS_TEXT, so the field takes plain text
		// unless the caller passes another type.
		inputEdit.inputType = inputType
	}



	/**
	 * By default it ignores text and confirmed and only closes the sheet.
	 */
	open fun onInputSubmitted(text: String, confirmed: Boolean) {
		// 关闭弹窗
		dismiss()
	}
}
