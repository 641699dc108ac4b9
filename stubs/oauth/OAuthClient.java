// Stand-in for the Xiaomi OAuth SDK's open-API client (sign-in SDK, not rebuilt): a GET of the
// Xiaomi open API path with the client id and access token; the MAC signing is left out.
package oauth;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OAuthClient {
    public static final String OPEN_API = "https://open.account.xiaomi.com";

    public ApiCall callOpenApi(Context context, long clientId, String path, String accessToken,
                               String macKey, String macAlgorithm) {
        HttpUrl url = HttpUrl.get(OPEN_API + path).newBuilder()
                .addQueryParameter("clientId", String.valueOf(clientId))
                .addQueryParameter("token", accessToken).build();
        return new ApiCall(new Request.Builder().url(url).build());
    }

    /** One open-API call; get() makes it, on the calling thread, and gives the body's text. */
    public static class ApiCall {
        private final Request request;

        ApiCall(Request request) {
            this.request = request;
        }

        public Object get() throws IOException {
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return response.body().string();
            }
        }
    }
}
