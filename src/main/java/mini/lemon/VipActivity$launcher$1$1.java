package mini.lemon;

import mini.lemon.popup.DialogPopup;

/** Asks whether the payment is done; "已支付" has the screen check the order. */
public class VipActivity$launcher$1$1 extends DialogPopup {
    public final VipActivity activity;

    public VipActivity$launcher$1$1(VipActivity activity) {
        super(activity, "提示", "支付完成了吗？", "未支付", "已支付");
        this.activity = activity;
    }

    /** 已支付: the order is checked at the backend. */
    @Override
    public void close() {
        super.close();
        activity.checkOrder();
    }
}
