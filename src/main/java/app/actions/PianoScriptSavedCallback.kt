/*
 * HTTP callback that shows a toast on a successful script save and reloads the activity's script
 * list; onFinish dismisses the popup.
 */
package app.actions

import com.lxj.xpopup.core.BasePopupView
import mini.lemon.PianoScriptActivity
import mini.lemon.utils.ToastUtils
import app.http.HttpCallback

class PianoScriptSavedCallback(private val activity: PianoScriptActivity, private val popup: BasePopupView) : HttpCallback() {
    override fun onFinish() {
        popup.dismiss()
    }

    override fun onSuccess(responseBody: String) {
        ToastUtils.toast2("保存成功")
        activity.refreshScripts()
    }

}
