package mini.lemon;

import android.content.Intent;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The mods' menu: "分享插件" shares the app. */
public class ModActivity$openMenu$1 extends MenuPopup {
    public final ModActivity activity;
    public final List<String> items;

    public ModActivity$openMenu$1(ModActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // Every position shares the same text; the clicked item's label only becomes the chooser's
        // title, so any entry in this menu acts as a share.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.app_name) + "：" + MyApplication.config.getDownloadUrl());
        activity.startActivity(Intent.createChooser(share, items.get(position)));
    }
}
