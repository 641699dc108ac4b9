/*
 * HTTP callback after a piano script is saved: on success it shows a toast, returns RESULT_OK with
 * extra type = 2 to the caller and finishes the editor; onFinish dismisses the popup.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import com.lxj.xpopup.core.BasePopupView
import mini.lemon.PianoScriptEditActivity
import mini.lemon.utils.ToastUtils
import app.http.HttpCallback

class PianoScriptSaveFinishCallback(private val activity: PianoScriptEditActivity, private val popup: BasePopupView) : HttpCallback() {

    override fun onFinish() {
        popup.dismiss()
    }

    override fun onSuccess(responseBody: String) {
        ToastUtils.toast2("保存成功")
        val intent = Intent()
        intent.putExtra("type", 2)
        // The result must be set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

}
