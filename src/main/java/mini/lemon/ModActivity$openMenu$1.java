package mini.lemon;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The mods' menu. What an entry does is the screen's work. */
public class ModActivity$openMenu$1 extends MenuPopup {
    public final ModActivity activity;
    public final List<String> items;

    public ModActivity$openMenu$1(ModActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }
}
