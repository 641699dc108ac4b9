/*
 * Runs the last step of QQ login. It pulls the union ID from the SDK response and hands it,
 * together with the nickname and avatar from the profile step, to the listener's onLoginResult.
 */
package app.login

import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject

internal class UnionIdListener(
    private val callback: TencentLoginHelper.TencentLoginListener,
    private val nickname: String,
    private val avatarUrl: String
) : DefaultUiListener() {
    override fun onComplete(response: Any) {
        try {
            val jsonId = response as JSONObject
            val unionId = jsonId.getString("unionid")
            callback.onLoginResult(unionId, nickname, avatarUrl)
        } catch (e: Exception) {
            callback.reportError("获取用户UnionId失败")
        }
    }

    override fun onError(e: UiError) {
        callback.reportError("获取用户UnionId失败")
    }
}
