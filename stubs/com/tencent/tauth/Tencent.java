// Stand-in for the QQ SDK's com.tencent.tauth.Tencent (sign-in SDK, not rebuilt): holds the app id
// and the signed-in session (access token and open id) that the profile calls use. login() opens
// QQ's sign-in page (signin.SignInPage) and answers as QQ does: the session of the account signed in
// (its open id made from the app id and the account), an empty reply when no account was given,
// or onCancel. The accounts signed in on this device are kept by open id, for the profile calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import signin.SignInPage;

public class Tencent {
    /** The QQ accounts signed in on this device: open id to the account's name. */
    public static final Map<String, String> ACCOUNTS = new ConcurrentHashMap<>();

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        SignInPage.show(activity, "QQ", new SignInPage.Answer() {
            @Override
            public void signedIn(String account) {
                JSONObject reply = new JSONObject();
                try {
                    if (!account.isEmpty()) {
                        String openId = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5")
                                .digest((qqToken.getAppId() + account).getBytes(StandardCharsets.UTF_8))));
                        ACCOUNTS.put(openId, account);
                        reply.put("ret", 0).put("openid", openId).put("expires_in", "7776000")
                                .put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                    }
                } catch (JSONException | NoSuchAlgorithmException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                    return;
                }
                listener.onComplete(reply);
            }

            @Override
            public void canceled() {
                listener.onCancel();
            }
        });
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}
