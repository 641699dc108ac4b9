package app.input;

import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;

import mini.lemon.popup.LoginPopup;

/**
 * One class serves three buttons: action 0 calls l() on the popup, 1 cancels, and any other value
 * goes back.
 */
public final class LoginPopupActionListener implements View.OnClickListener {
    public final int action;
    public final LoginPopup popup;

    public LoginPopupActionListener(LoginPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                BottomPopupView popup = this.popup;
                popup.dismiss();
                break;
            }
            case 1: {
                popup.onTermsClick();
                break;
            }
            default: {
                popup.onLoginClick();
                break;
            }
        }
    }
}
