/*
 * Works as a function object that reads the Xiaomi OAuth result. It either starts the token
 * exchange with the authorization code or reports a specific failure through the helper.
 */
package app.login

import android.accounts.OperationCanceledException
import oauth.OAuthException
import oauth.OAuthFuture
import oauth.OAuthResults

internal class XiaomiLoginTask(
    private val authFuture: OAuthFuture<OAuthResults>,
    private val handler: XiaomiLoginHelper
) : () -> Unit {
    override fun invoke() {
        try {
            val results = authFuture.getResult()
            if (results.error != null) {
                handler.onLoginError("获取小米登录信息失败")
            } else {
                // If data or code is null, !! throws NullPointerException, and the generic
                // Exception handler below catches it.
                XiaomiLoginHelper.fetchAccessToken(handler, results.data?.code!!)
            }
        } catch (e: OperationCanceledException) {
            handler.onLoginError("取消登录")
        } catch (e: OAuthException) {
            handler.onLoginError("获取小米登录信息失败")
        } catch (e: Exception) {
            e.printStackTrace()
            handler.onLoginError("小米登录发生错误")
        }
    }
}
