/*
 * HTTP callback for a backpack request: onFinish dismisses the popup, and a success calls the
 * activity's refreshBackpack without using the response body.
 */
package app.actions

import com.lxj.xpopup.core.BasePopupView
import mini.lemon.BackpackActivity
import app.http.HttpCallback

class BackpackRefreshCallback(private val activity: BackpackActivity, private val popup: BasePopupView) : HttpCallback() {

    override fun onFinish() {
        popup.dismiss()
    }

    override fun onSuccess(responseBody: String) {
        activity.refreshBackpack()
    }

}
