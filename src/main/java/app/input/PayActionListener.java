/*
 * Handles two pay popup buttons that share a mutable BitmapRef holding the chosen PayType. One
 * picks WeChat and refreshes the icons; the other submits whatever type the ref currently holds.
 */
package app.input;

import android.view.View;

import app.util.ref.BitmapRef;

import mini.lemon.popup.PayPopup;

import pay.PayType;

public final class PayActionListener implements View.OnClickListener {
    public final int action;
    public final BitmapRef payEnum;
    public final PayPopup popup;

    /**
     * Argument order selects the mode: (ref, popup) builds the WeChat picker, action 0.
     */
    public PayActionListener(BitmapRef payEnum, PayPopup popup) {
        this.action = 0;
        this.payEnum = payEnum;
        this.popup = popup;
    }

    /**
     * (popup, ref) builds the confirm button, action 1.
     */
    public PayActionListener(PayPopup popup, BitmapRef payEnum) {
        this.action = 1;
        this.popup = popup;
        this.payEnum = payEnum;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                this.payEnum.value = PayType.PAY_WECHAT;
                popup.updatePayIcons(PayType.PAY_WECHAT);
                break;
            }
            default: {
                // Casts the shared value, which holds whatever the last picker click stored.
                popup.onPaySelected((PayType) this.payEnum.value);
                break;
            }
        }
    }
}
