/*
 * Picker for the Alipay and QQ pay options. It writes the chosen PayType into the shared
 * BitmapRef, which a confirm listener later reads, and updates the popup's icons to match.
 */
package app.input;

import android.view.View;

import app.util.ref.BitmapRef;

import mini.lemon.popup.PayPopup;

import pay.PayType;

public final class PayChoiceListener implements View.OnClickListener {
    public final int action;
    public final BitmapRef payEnum;
    public final PayPopup popup;

    public PayChoiceListener(BitmapRef payEnum, PayPopup popup, int action) {
        this.action = action;
        this.payEnum = payEnum;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 picks Alipay; any other code picks QQ.
        switch (action) {
            case 0: {
                this.payEnum.value = PayType.PAY_ALI;
                popup.updatePayIcons(PayType.PAY_ALI);
                break;
            }
            default: {
                this.payEnum.value = PayType.PAY_QQ;
                popup.updatePayIcons(PayType.PAY_QQ);
                break;
            }
        }
    }
}
