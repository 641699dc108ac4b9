/*
 * Shows the current user's avatar, nickname, id and VIP date in a bottom sheet, and hands the
 * close and logout buttons to click listeners that receive this popup.
 */
package mini.lemon.popup

import app.actions.ClickRouter
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BottomPopupView
import app.listener.ClickDispatcher
import mini.lemon.MyApplication
import mini.lemon.R

open class InfoPopup(context: Context) : BottomPopupView(context) {

	override fun getImplLayoutId(): Int {
		return R.layout.popup_info
	}

	override fun onCreate() {
		val tvNickname = findViewById<TextView>(R.id.nickname)
		val tvId = findViewById<TextView>(R.id.userVipText)
		val ivFigure = findViewById<ImageView>(R.id.figure)

		val user = MyApplication.user
		// With no user, the sheet dismisses itself and returns before any view is filled or any
		// listener is set.
		if (user == null) {
			dismiss()
			return
		}
		// 设置数据
		Glide.with(this)
			.load(user.figureUrl)
			.into(ivFigure)
		tvNickname.setText(user.nickname)
		tvId.setText("编号：" + user.id + " / " + user.haveVipDate)

		// 设置取消按钮监听
		val cancel = findViewById<View>(R.id.close)
		cancel.setOnClickListener(ClickRouter(this, 10))
		// 设置确定按钮监听
		val confirm = findViewById<View>(R.id.logout)
		confirm.setOnClickListener(ClickDispatcher(this, 15))
	}

	/**
	 * onCloseClicked and onCancelClicked both only dismiss, and subclasses can override either
	 * one.
	 */
	open fun onCloseClicked() {
		dismiss()
	}


	open fun onCancelClicked() {
		dismiss()
	}

    companion object {
        const val defaultValue = 0
    }
}
