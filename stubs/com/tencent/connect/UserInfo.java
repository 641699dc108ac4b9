// Stand-in for the QQ SDK's com.tencent.connect.UserInfo (sign-in SDK, not rebuilt): the signed-in
// user's profile. With no QQ service here, the profile is made from the session: nickname
// "QQ用户" plus the open id's first 6 characters, and no avatar.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        answer(listener, () -> new JSONObject().put("ret", 0)
                .put("nickname", "QQ用户" + token.getOpenId().substring(0, Math.min(6, token.getOpenId().length())))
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
