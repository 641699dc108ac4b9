// Stand-in for the Xiaomi OAuth SDK's authorization results (sign-in SDK, not rebuilt): an error,
// or data with the authorization code.
package oauth;

public class OAuthResults {
    public final String error;
    public final Data data;

    public OAuthResults(String error, String code) {
        this.error = error;
        this.data = code == null ? null : new Data(code);
    }

    public static class Data {
        public final String code;

        public Data(String code) {
            this.code = code;
        }
    }
}
