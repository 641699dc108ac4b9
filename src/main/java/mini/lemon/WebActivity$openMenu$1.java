package mini.lemon;

import java.util.List;
import mini.lemon.popup.MenuPopup;
import mini.lemon.utils.Utils;

/** The web page's menu: 0 reloads the page, 1 hands its URL to a browser. */
public class WebActivity$openMenu$1 extends MenuPopup {
    public final WebActivity activity;
    public final List<String> items;

    public WebActivity$openMenu$1(WebActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            activity.webView.reload();
        } else {
            Utils.Companion.openUrl(activity.webView.getUrl());
        }
    }
}
