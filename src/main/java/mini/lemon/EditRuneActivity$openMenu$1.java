package mini.lemon;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The rune screen's menu. What an entry does is the screen's work. */
public class EditRuneActivity$openMenu$1 extends MenuPopup {
    public final EditRuneActivity activity;
    public final List<String> items;

    public EditRuneActivity$openMenu$1(EditRuneActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }
}
