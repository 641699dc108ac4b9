/*
 * Shows the user-agreement dialog in the centre of the screen. The left button goes to the shared
 * app-exit listener, and the confirm view goes to a ClickRouter with code 6. Height is limited to
 * 80% of the screen, and width comes from DEFAULT_VALUE.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import app.actions.ClickRouter
import app.input.ExitAppListener
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import mini.lemon.R

class AgreementPopup(context: Context) : CenterPopupView(context) {
	override fun onCreate() {
		findViewById<View>(R.id.lBtn).setOnClickListener(ExitAppListener.INSTANCE)

		// 确认用户协议
		findViewById<View>(2131231356).setOnClickListener(ClickRouter(this, 6))
	}

	override fun getImplLayoutId(): Int {
        return R.layout.popup_agreement
	}

	override fun getMaxHeight(): Int {
		// For example, on a screen 2000 pixels tall the limit is 2000 * 0.8f = 1600, and toInt
		// drops any fraction.
		return (XPopupUtils.getScreenHeight(context) * 0.8f).toInt()
	}

	override fun getMaxWidth(): Int {
		return DEFAULT_VALUE
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
