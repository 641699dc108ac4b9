package mini.lemon;

import app.actions.BaseImmersiveActivity;
import app.binding.ListItemBinding;
import mini.lemon.entity.VipOrder;

/** The user's VIP orders (activity_vip_order). */
public class VipOrderActivity extends BaseImmersiveActivity {
    public ListItemBinding binding;

    public void updateView(boolean loading) {
    }

    /** Asks whether an unpaid order has been paid. */
    public void showDoCheckPopup(VipOrder order) {
    }
}
