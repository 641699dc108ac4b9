package mini.lemon;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The pixel art's menu. What an entry does is the screen's work. */
public class XshActivity$openMenu$1 extends MenuPopup {
    public final XshActivity activity;
    public final List<String> items;

    public XshActivity$openMenu$1(XshActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }
}
