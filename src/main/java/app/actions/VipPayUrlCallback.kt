package app.actions

import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import mini.lemon.VipActivity
import app.http.HttpCallback

class VipPayUrlCallback(private val vipActivity: VipActivity) : HttpCallback() {

    override fun onSuccess(string: String) {
        val response: JSONObject = JSON.parseObject(string)
        // A missing payUrl key throws here, before payNo is stored or anything loads.
        val payUrl: String = response.getString("payUrl")
        // Remember the order number so the payment result can be checked later
        vipActivity.payNo = response.getString("payNo")
        (vipActivity.binding.webView as WebView).loadUrl(payUrl)
    }
}
