package mini.lemon;

import java.util.List;
import kotlin.jvm.internal.Ref;
import mini.lemon.popup.MenuPopup;

/** The VIP screen's menu (my orders, the VIP notes); the screen does what an entry names. */
public class VipActivity$openMenu$1 extends MenuPopup {
    public final VipActivity activity;
    public final Ref.ObjectRef<List<String>> items;

    public VipActivity$openMenu$1(VipActivity activity, Ref.ObjectRef<List<String>> items) {
        super(activity, items.element);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        activity.openMenuItem(items.element.get(position));
    }
}
