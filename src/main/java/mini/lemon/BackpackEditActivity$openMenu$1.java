package mini.lemon;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The backpack editor's menu (batch edits). Its one entry, "一键编辑", starts the batch edit. */
public class BackpackEditActivity$openMenu$1 extends MenuPopup {
    public final BackpackEditActivity activity;
    public final List<String> items;

    public BackpackEditActivity$openMenu$1(BackpackEditActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        activity.batchEdit();
    }
}
