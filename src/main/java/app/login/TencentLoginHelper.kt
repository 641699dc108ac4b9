/*
 * Runs QQ login through the Tencent SDK. TencentLoginListener checks the login response and stores
 * the access token, expiry and open ID on its Tencent instance. It then fetches the profile
 * through QQUserInfoListener, whose UnionIdListener calls onLoginResult with the union ID,
 * nickname and avatar. Errors and cancels go through reportError.
 */
package app.login

import android.app.Activity
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import com.tencent.connect.UserInfo
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import mini.lemon.MyApplication

class TencentLoginHelper(context: Activity) {
    var activity: Activity = context
    var tencent: Tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context)

    open class TencentLoginListener(var tencent: Tencent) : DefaultUiListener() {
        override fun onComplete(response: Any?) {
            // A null or empty response counts as a failed login and stops before any parsing.
            if ((response == null) || (response.toString().length == 0)) {
                reportError("登录失败")
                return
            }

            val values = JSON.parseObject(response.toString())
            val accessTokenString = values.getString("access_token")
            val expiresIn = values.getString("expires_in")
            val openId = values.getString("openid")

            // All three fields are required; if any one is absent or empty, the chain stops before
            // the token is stored.
            if (TextUtils.isEmpty(accessTokenString) || TextUtils.isEmpty(expiresIn)
                || TextUtils.isEmpty(openId)
            ) {
                reportError("获取登录信息失败")
                return
            }

            // This must happen before UserInfo is built, because its qqToken is read from this
            // same instance.
            tencent.setAccessToken(accessTokenString, expiresIn)
            tencent.openId = openId

            val userInfo = UserInfo(MyApplication.getInstance(), tencent.qqToken)
            userInfo.getUserInfo(QQUserInfoListener(this))
        }

        override fun onError(error: UiError) {
            reportError("登录发生错误")
        }

        override fun onCancel() {
            reportError("取消登录")
        }

        open fun reportError(error: String?) {
            runOnUiThread(MessageRunnable(error, 1))
        }

        // Handled by subclasses
        open fun onLoginResult(
            openId: String?,
            nickname: String?,
            avatarUrl: String?
        ) {
            throw NullPointerException()
        }
    }
}
