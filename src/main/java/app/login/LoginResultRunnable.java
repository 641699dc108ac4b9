package app.login;


/**
 * Hands a third-party login's account to its handler on the UI thread: kind 0 a Kuaishou
 * handler, 1 a Xiaomi one.
 */
public final class LoginResultRunnable implements Runnable {
    /**
     * Typed as Object so one runnable serves both helpers, and kind decides the cast.
     */
    public final Object handler;
    public final String openId;
    public final String nickname;
    public final String figureUrl;
    public final int kind;

    public LoginResultRunnable(Object handler, String openId, String nickname, String figureUrl, int kind) {
        this.handler = handler;
        this.openId = openId;
        this.nickname = nickname;
        this.figureUrl = figureUrl;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 is taken as Xiaomi. A handler that doesn't match its kind throws
        // ClassCastException here.
        if (kind == 0) {
            ((KuaishouLoginHelper) handler).onLoginResult(openId, nickname, figureUrl);
        } else {
            ((XiaomiLoginHelper) handler).onLoginResult(openId, nickname, figureUrl);
        }
    }
}
