/*
 * Centered notice with a close button and a buy button, each wired to a click handler class with
 * its own integer code.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import app.actions.ClickRouter
import app.listener.ClickDispatcher
import com.lxj.xpopup.core.CenterPopupView
import mini.lemon.R

class VipToastPopup(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        findViewById<View>(R.id.close).setOnClickListener(ClickRouter(this, 19))
        findViewById<View>(R.id.buyVip).setOnClickListener(ClickDispatcher(this, 22))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_vip_toast
    }

    /**
     * Returns 0 in place of the width inherited from the base popup.
     */
    override fun getMaxWidth(): Int {
        return 0
    }

    companion object {
        const val defaultValue = 0
    }
}
