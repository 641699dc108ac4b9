package mini.lemon;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The backpack editor's menu (batch edits). What an entry does is the screen's work. */
public class BackpackEditActivity$openMenu$1 extends MenuPopup {
    public final BackpackEditActivity activity;
    public final List<String> items;

    public BackpackEditActivity$openMenu$1(BackpackEditActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }
}
