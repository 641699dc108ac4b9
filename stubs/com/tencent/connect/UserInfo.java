// Stand-in for the QQ SDK's com.tencent.connect.UserInfo (sign-in SDK, not rebuilt): the signed-in
// user's profile: the nickname is the name of the account signed in (Tencent.login), with no avatar.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        // figureurl_qq is always empty here, while QQ's reply carries the avatar's URL.
        answer(listener, () -> new JSONObject().put("ret", 0)
                .put("nickname", Tencent.ACCOUNTS.get(token.getOpenId()))
                .put("figureurl_qq", ""));
    }

    interface Reply {
        JSONObject make() throws JSONException;
    }

    /** Answers on the main thread, as the SDK does: the reply, or an error without a valid session. */
    void answer(IUiListener listener, Reply reply) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!token.isSessionValid()) {
                listener.onError(new UiError(100030, "no valid QQ session", null));
                return;
            }
            try {
                listener.onComplete(reply.make());
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        });
    }
}
