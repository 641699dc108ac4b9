/*
 * Shows a centred message dialog whose title, message and button labels come from constructor
 * values; the title and both buttons have defaults. onCreate copies these values into the layout's
 * text views. It then gives the close view to ClickDispatcher with code 13 and the confirm view to
 * ClickRouter with code 7. Subclasses may override close, which by default only dismisses.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import app.actions.ClickRouter
import app.listener.ClickDispatcher
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import mini.lemon.R

open class DialogPopup(
	context: Context,
	var title: String? = "提示",
	var content: String = "",
	var cancelText: String? = "关闭",
	var confirmText: String? = "确认"
) : CenterPopupView(context) {
	/**
	 * The text is copied only here, so changing title, content or the button labels after this
	 * runs does not update the views.
	 */
	override fun onCreate() {
        val titleTextView = findViewById<TextView>(R.id.title)
        val contentTextView = findViewById<TextView>(R.id.message)
        val cancelButton = findViewById<TextView>(R.id.lBtnText)
        val confirmButton = findViewById<TextView>(R.id.rBtnText)

        titleTextView.text = title
		contentTextView.text = content
		cancelButton.text = cancelText
		confirmButton.text = confirmText

		//关闭按钮
		findViewById<View>(2131231134).setOnClickListener(ClickDispatcher(this, 13))

		//确认按钮
		findViewById<View>(2131231356).setOnClickListener(ClickRouter(this, 7))
	}

	/**
	 * 关闭
	 */
	open fun close() {
		dismiss()
	}

	override fun getImplLayoutId(): Int {
        return R.layout.popup_dialog
	}

	override fun getMaxHeight(): Int {
		return (XPopupUtils.getScreenHeight(context) * 0.8f).toInt()
	}

	override fun getMaxWidth(): Int {
		return DEFAULT_CODE
	}

	companion object {
		const val DEFAULT_CODE = 0
	}
}
