/*
 * Finishes Xiaomi login. It parses the token response and uses its access token, MAC key and
 * algorithm to call the /user/profile open API. From that result's data object it reads miliaoNick
 * and miliaoIcon, then posts LoginResultRunnable to the UI thread with union_id as the open ID. An
 * HTTP failure shows a toast instead.
 */
package app.login

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import app.http.HttpCallback
import oauth.OAuthClient
import app.actions.ToastRunnable

internal class XiaomiProfileListener(val handler: XiaomiLoginHelper) : HttpCallback() {

    override fun onFailure() {
        runOnUiThread(ToastRunnable.miniLoginError)
    }

    override fun onSuccess(string: String) {
        try {
            // Strip the &&&START&&& marker before parsing
            val tokenInfo = JSON.parseObject(string.replace("&&&START&&&", ""))
            val openId = tokenInfo.getString("union_id")
            val accessTokenString = tokenInfo.getString("access_token")
            val macKeyString = tokenInfo.getString("mac_key")
            val macAlgorithmString = tokenInfo.getString("mac_algorithm")

            // If the API call returns null or something other than a String, the cast throws, and
            // the catch below turns that into an error report.
            val profile = ((OAuthClient().callOpenApi(
                handler.activity,
                handler.clientId, "/user/profile",
                accessTokenString,
                macKeyString, macAlgorithmString
            )) as OAuthClient.ApiCall).get() as String
            val jo = JSON.parseObject(profile.toString()).getJSONObject("data")

            val icon = jo.getString("miliaoIcon")
            val nickName = jo.getString("miliaoNick")

            runOnUiThread(LoginResultRunnable(handler, openId, nickName, icon, 1))
        } catch (e: Exception) {
            e.printStackTrace()
            handler.onLoginError("小米登录发生错误")
        } catch (e: Error) {
            e.printStackTrace()
            handler.onLoginError("小米登录发生错误")
        }
    }
}
