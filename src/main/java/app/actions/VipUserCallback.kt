/*
 * HTTP callback that replaces MyApplication.user with the User parsed from the response, then
 * refreshes the VIP screen's user info.
 */
package app.actions

import com.alibaba.fastjson.JSON
import mini.lemon.MyApplication
import mini.lemon.VipActivity
import mini.lemon.entity.User
import app.http.HttpCallback

class VipUserCallback(private val activity: VipActivity) : HttpCallback() {

    override fun onSuccess(responseBody: String) {
        MyApplication.user = JSON.parseObject(responseBody, User::class.java)
        activity.refreshUserInfo()
    }

}
