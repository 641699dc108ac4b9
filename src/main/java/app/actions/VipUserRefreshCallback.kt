/*
 * HTTP callback that stores the parsed User in MyApplication.user, calls updateView(true), and
 * then requests the order list.
 */
package app.actions

import com.alibaba.fastjson.JSON
import app.http.HttpClient
import mini.lemon.MyApplication
import mini.lemon.VipOrderActivity
import mini.lemon.entity.User
import app.http.HttpCallback

class VipUserRefreshCallback(private val activity: VipOrderActivity) : HttpCallback() {

    override fun onSuccess(responseBody: String) {
        MyApplication.user = JSON.parseObject(responseBody, User::class.java)
        activity.updateView(true)
        // The order request starts only after the user is stored, and VipOrderListCallback later
        // calls updateView(false).
        HttpClient.getWithCallback(5, VipOrderListCallback(activity), true)
    }

}
