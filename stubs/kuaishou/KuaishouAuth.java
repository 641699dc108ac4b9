// Stand-in for Kuaishou's sign-in SDK (not rebuilt; the app's code names none of its classes, so
// this is the plainest start): login() opens Kuaishou's sign-in page (signin.SignInPage), then asks
// Kuaishou's account server (https://open.kuaishou.com/oauth2/authorize, answered by
// server.VendorStub on this machine) for the authorization code. The answer comes on the main thread.
package kuaishou;

import android.app.Activity;

import okhttp3.HttpUrl;
import signin.SignInPage;

public final class KuaishouAuth {
    private KuaishouAuth() {
    }

    public interface Listener {
        void onSuccess(String code);

        void onFailed(String error);

        void onCancel();
    }

    public static void login(Activity activity, String appId, Listener listener) {
        SignInPage.show(activity, "快手", new SignInPage.Answer() {
            @Override
            public void signedIn(String account) {
                new Thread(() -> {
                    String code = null;
                    String error;
                    try {
                        HttpUrl back = SignInPage.authorize(HttpUrl.get("https://open.kuaishou.com/oauth2/authorize").newBuilder()
                                .addQueryParameter("app_id", appId).addQueryParameter("response_type", "code")
                                .addQueryParameter("redirect_uri", "https://open.kuaishou.com/oauth2/done")
                                .addQueryParameter("account", account).build());
                        code = back.queryParameter("code");
                        error = back.queryParameter("error");
                    } catch (Exception e) {
                        error = String.valueOf(e);
                    }
                    String got = code;
                    String failed = error;
                    activity.runOnUiThread(() -> {
                        if (got != null) {
                            listener.onSuccess(got);
                        } else {
                            listener.onFailed(failed);
                        }
                    });
                }, "kuaishou-auth").start();
            }

            @Override
            public void canceled() {
                listener.onCancel();
            }
        });
    }
}
