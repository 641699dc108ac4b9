package mini.lemon;

import app.actions.BaseImmersiveActivity;
import app.binding.ProfileBinding;
import com.lxj.xpopup.core.BasePopupView;

/** The VIP screen (activity_vip): the user, the VIP types, and paying for one. */
public class VipActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;

    public ProfileBinding binding;
    /** The order being paid. */
    public String payNo;
    /** The popup that waits for the payment's result. */
    public BasePopupView currentPopup;

    /** The order was paid. */
    public static void onPaySuccess(VipActivity activity) {
    }

    /** Shows MyApplication.user. */
    public void refreshUserInfo() {
    }
}
