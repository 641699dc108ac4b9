package app.login;

import mini.lemon.utils.ToastUtils;

/**
 * Shows a login helper's error message; the kind says which helper posted it (0 Huawei,
 * 1 QQ or Xiaomi, 2 Kuaishou). A null message shows nothing.
 */
public final class MessageRunnable implements Runnable {
    public final String message;
    public final int kind;

    public MessageRunnable(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind doesn't change what is shown. A null message is dropped with no fallback text.
        if (message != null) {
            ToastUtils.Companion.toast2(message);
        }
    }
}
