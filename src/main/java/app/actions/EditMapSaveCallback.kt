/*
 * HTTP callback that writes the response body into wglobal.fb beneath the current map's mapPath,
 * then shows a success toast; onFinish dismisses the popup.
 */
package app.actions

import com.lxj.xpopup.core.BasePopupView
import app.codec.TextCodec
import mini.lemon.EditMapActivity
import mini.lemon.utils.ToastUtils
import app.http.HttpCallback

class EditMapSaveCallback(private val activity: EditMapActivity, private val popup: BasePopupView) : HttpCallback() {

    override fun onFinish() {
        popup.dismiss()
    }

    override fun onSuccess(responseBody: String) {
        // A null miniMap or mapPath makes the !! below throw. For a content path P the target is P
        // followed by %2Fwglobal.fb; for any other path it is P/wglobal.fb.
        val filePath = activity.miniMap?.mapPath

        // content 路径中的斜杠需编码为 %2F
        val finalPath = filePath!! + if (filePath.startsWith("content")) {
            "/wglobal.fb".replace(Regex("/"), "%2F")
        } else {
            "/wglobal.fb"
        }

        TextCodec.writeHexToFile(activity, finalPath, responseBody)
        ToastUtils.toast2("修改成功")
    }

}
