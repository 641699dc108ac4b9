/*
 * HTTP callback for applying a piano script. It extracts rules from the response with TextCodec.
 * Non-null rules become MyApplication.scriptRules, a success toast is shown and request 32 is sent
 * silently. Null rules only show an error toast. onFinish dismisses the popup.
 */
package app.actions

import com.lxj.xpopup.core.BasePopupView
import app.codec.TextCodec
import app.http.HttpClient
import mini.lemon.MyApplication
import mini.lemon.PianoScriptActivity
import mini.lemon.utils.ToastUtils
import app.http.HttpCallback

class PianoScriptSaveCallback(private val activity: PianoScriptActivity, private val scriptId: Int, private val popup: BasePopupView) : HttpCallback() {

    override fun onFinish() {
        popup.dismiss()
    }

    override fun onSuccess(responseBody: String) {
        val rules = TextCodec.extractRules(responseBody)
        if (rules != null) {
            MyApplication.scriptRules = rules
            ToastUtils.toast2("设置成功")
            // The id query is built from scriptId, so scriptId 7 sends ?id=7.
            HttpClient.sendSilently(32, "?id=$scriptId")
        } else {
            ToastUtils.toast2("脚本发生错误，请检查代码")
        }
    }

}
