/*
 * Receives the QQ profile and takes the nickname and the figureurl_qq avatar from it. It then asks
 * the Tencent SDK for the union ID, using the token already stored on the listener's Tencent
 * instance, and UnionIdListener finishes the chain.
 */
package app.login

import com.alibaba.fastjson.JSON
import com.tencent.connect.UnionInfo
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.UiError
import mini.lemon.MyApplication

internal class QQUserInfoListener(private val callback: TencentLoginHelper.TencentLoginListener) :
    DefaultUiListener() {
    override fun onComplete(o: Any) {
        // An empty response string stops the chain here with an error.
        if (o.toString().isEmpty()) {
            callback.reportError("获取用户信息失败")
            return
        }
        val nickname: String = JSON.parseObject(o.toString()).getString("nickname")
        val avatarUrl: String = JSON.parseObject(o.toString()).getString("figureurl_qq")
        val listener = UnionIdListener(callback, nickname, avatarUrl)
        val info = UnionInfo(MyApplication.getInstance(), callback.tencent.qqToken)
        info.getUnionId(listener)
    }

    override fun onError(uiError: UiError) {
        callback.reportError("获取用户信息失败")
    }
}
