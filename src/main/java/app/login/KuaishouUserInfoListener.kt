/*
 * Runs the second step of Kuaishou login. It parses the user_info response and, when result is 1,
 * posts a LoginResultRunnable to the UI thread. That runnable carries the open ID kept from the
 * token step, the name and the head image URL.
 */
package app.login

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import app.http.HttpCallback

internal class KuaishouUserInfoListener(
    val callback: KuaishouLoginHelper,
    val openId: String
) : HttpCallback() {

    override fun onSuccess(string: String) {
        try {
            val jo = JSON.parseObject(string)
            if (jo.getInteger("result") == 1) {
                val userInfo = jo.getJSONObject("user_info")
                val icon = userInfo.getString("head")
                val nickName = userInfo.getString("name")

                runOnUiThread(
                    LoginResultRunnable(
                        callback,
                        openId,
                        nickName,
                        icon,
                        0
                    )
                )
            } else {
                callback.reportError("获取快手用户信息失败")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.reportError("快手登录发生错误")
        } catch (e: Error) {
            callback.reportError("快手登录发生错误")
        }
    }
}
