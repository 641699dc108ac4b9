/*
 * Stand-in for the sign-in services' own sign-in page, which their SDKs open (their app, or a web
 * page) for the user to sign in and allow the app: a dialog over the Activity that asks for the
 * account. 授权 answers with the account typed (blank if none); 取消, the back key or a tap outside
 * cancel. authorize() then asks the service's account server for the authorization code, as the
 * page does (an OAuth redirect to the app's redirect address).
 */
package signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class SignInPage {
    private SignInPage() {
    }

    public interface Answer {
        void signedIn(String account);

        void canceled();
    }

    public static void show(Activity activity, String service, Answer answer) {
        activity.runOnUiThread(() -> {
            EditText account = new EditText(activity);
            account.setId(android.R.id.input);
            account.setHint(service + "账号");
            new AlertDialog.Builder(activity).setTitle(service + "账号授权登录").setView(account)
                    .setPositiveButton("授权", (d, w) -> answer.signedIn(account.getText().toString().trim()))
                    .setNegativeButton("取消", (d, w) -> answer.canceled())
                    .setOnCancelListener(d -> answer.canceled())
                    .show();
        });
    }

    /** Calls the account server's authorize address; gives the redirect address with "code" or "error". */
    public static HttpUrl authorize(HttpUrl authorizeUrl) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response response = client.newCall(new Request.Builder().url(authorizeUrl).build()).execute()) {
            String back = response.header("Location");
            if (back == null) {
                throw new IOException("HTTP " + response.code());
            }
            return HttpUrl.get(back);
        }
    }
}
