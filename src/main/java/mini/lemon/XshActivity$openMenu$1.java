package mini.lemon;

import android.content.Intent;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The pixel art's menu: pick a picture (the content picker), or the tutorial page. */
public class XshActivity$openMenu$1 extends MenuPopup {
    public final XshActivity activity;
    public final List<String> items;

    public XshActivity$openMenu$1(XshActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            activity.imageLauncher.launch("image/*");
        } else {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", MyApplication.config.getPixelHelp()));
        }
    }
}
