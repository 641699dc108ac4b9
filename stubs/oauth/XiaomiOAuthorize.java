// Stand-in for the Xiaomi OAuth SDK's XiaomiOAuthorize (sign-in SDK, not rebuilt): starts the
// authorization. Xiaomi's sign-in page (signin.SignInPage) asks for the account, then Xiaomi's
// account server (https://account.xiaomi.com/oauth2/authorize, answered by server.VendorStub on this
// machine) gives the authorization code that the future's results carry.
package oauth;

import android.app.Activity;

import java.util.concurrent.CompletableFuture;

import okhttp3.HttpUrl;
import signin.SignInPage;

public class XiaomiOAuthorize {
    private long appId;
    private String redirectUrl;

    public XiaomiOAuthorize setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public OAuthFuture<OAuthResults> startGetOAuthCode(Activity activity) {
        CompletableFuture<String> account = new CompletableFuture<>();
        SignInPage.show(activity, "小米", new SignInPage.Answer() {
            @Override
            public void signedIn(String name) {
                account.complete(name);
            }

            @Override
            public void canceled() {
                account.cancel(false);
            }
        });
        return new OAuthFuture<>(() -> {
            HttpUrl back = SignInPage.authorize(HttpUrl.get("https://account.xiaomi.com/oauth2/authorize").newBuilder()
                    .addQueryParameter("client_id", String.valueOf(appId))
                    .addQueryParameter("redirect_uri", redirectUrl)
                    .addQueryParameter("response_type", "code")
                    .addQueryParameter("account", account.get()).build());
            return new OAuthResults(back.queryParameter("error"), back.queryParameter("code"));
        });
    }
}
