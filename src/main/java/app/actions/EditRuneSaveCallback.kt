/*
 * HTTP callback that writes the response body to the activity's runePath through TextCodec, shows
 * a success toast and reloads the rune list; onFinish dismisses the popup.
 */
package app.actions

import com.lxj.xpopup.core.BasePopupView
import app.codec.TextCodec
import mini.lemon.EditRuneActivity
import mini.lemon.utils.ToastUtils
import app.http.HttpCallback

class EditRuneSaveCallback(private val activity: EditRuneActivity, private val popup: BasePopupView) : HttpCallback() {

    override fun onFinish() {
        popup.dismiss()
    }

    override fun onSuccess(responseBody: String) {
        // runePath must be set before this runs, or the !! throws.
        TextCodec.writeHexToFile(activity, activity.runePath!!, responseBody)
        ToastUtils.toast2("修改成功")
        activity.refreshRunes()
    }

}
