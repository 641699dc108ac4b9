// Stand-in for the Xiaomi OAuth SDK's exception (sign-in SDK, not rebuilt; kept in the package the
// code names): the authorization failed.
package oauth;

public class OAuthException extends Exception {
    public OAuthException(String message) {
        super(message);
    }
}
