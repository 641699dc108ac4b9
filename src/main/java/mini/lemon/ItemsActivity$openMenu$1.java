package mini.lemon;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The item codes' menu. Its entries are ItemsActivity.onMenuItem's. */
public class ItemsActivity$openMenu$1 extends MenuPopup {
    public final ItemsActivity activity;
    public final List<String> items;

    public ItemsActivity$openMenu$1(ItemsActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        activity.onMenuItem(position);
    }
}
