/*
 * Handles the Kuaishou token response. On success it reads the open ID and access token, requests
 * the user profile with that token and hands the open ID on to KuaishouUserInfoListener. Any other
 * outcome reports an error through the helper.
 */
package app.login

import com.alibaba.fastjson.JSON
import app.http.HttpClient
import app.http.HttpCallback

internal class KuaishouTokenListener(val callback: KuaishouLoginHelper) : HttpCallback() {
    override fun onSuccess(string: String) {
        try {
            val jo = JSON.parseObject(string)
            // A missing result field gives null, which is not equal to 1, so the response takes
            // the error branch.
            if (jo.getInteger("result") == 1) {
                val openId: String = jo.getString("open_id")
                val accessToken: String = jo.getString("access_token")

                HttpClient.getByUrl(
                    "https://open.kuaishou.com/openapi/user_info?app_id=YOUR_KUAISHOU_APP_ID&access_token=${accessToken}",
                    KuaishouUserInfoListener(callback, openId)
                )
            } else {
                callback.reportError("获取快手登录信息失败")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.reportError("快手登录发生错误")
        }
    }
}
