package mini.lemon;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The web page's menu: reload, open in the browser. What an entry does is the screen's work. */
public class WebActivity$openMenu$1 extends MenuPopup {
    public final WebActivity activity;
    public final List<String> items;

    public WebActivity$openMenu$1(WebActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }
}
