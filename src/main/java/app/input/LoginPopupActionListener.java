package app.input;

import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;

import mini.lemon.popup.LoginPopup;

/**
 * One class serves three buttons: action 0 closes the popup, 1 signs in with Kuaishou, and any other
 * value with Xiaomi.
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
                popup.onKuaishouLogin();
                break;
            }
            default: {
                popup.onXiaomiLogin();
                break;
            }
        }
    }
}
