// Stand-in for the QQ SDK's com.tencent.connect.UnionInfo (sign-in SDK, not rebuilt): the signed-in
// user's union id, here "UID_" plus the open id, answered as the SDK does, as a JSONObject.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

public class UnionInfo {
    private final UserInfo userInfo;

    public UnionInfo(Context context, QQToken token) {
        userInfo = new UserInfo(context, token);
    }

    public void getUnionId(IUiListener listener) {
        userInfo.answer(listener, () -> new JSONObject().put("client_id", userInfo.token.getAppId())
                .put("openid", userInfo.token.getOpenId()).put("unionid", "UID_" + userInfo.token.getOpenId()));
    }
}
