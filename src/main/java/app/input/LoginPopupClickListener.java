/*
 * Routes a click on one of the popup's sign-in buttons to the matching LoginPopup method, chosen
 * by a fixed action code.
 */
package app.input;

import android.view.View;

import mini.lemon.popup.LoginPopup;

/**
 * Action 0 signs in with QQ. Every other value signs in with Huawei.
 */
public final class LoginPopupClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is special, so any unexpected code falls through to the Huawei
     * branch.
     */
    public final int action;
    public final LoginPopup popup;

    public LoginPopupClickListener(LoginPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                popup.onTencentLogin();
                break;
            }
            default: {
                popup.onHuaweiLogin();
                break;
            }
        }
    }
}
