package app.actions;

import android.content.Intent;

import app.util.ThreadUtils;
import android.view.View;

import mini.lemon.ItemsActivity;
import mini.lemon.MainActivity;
import mini.lemon.PermissionActivity;
import mini.lemon.PianoScriptActivity;
import mini.lemon.SettingsActivity;
import mini.lemon.VipActivity;
import mini.lemon.XshActivity;
import mini.lemon.AboutActivity;

/**
 * Clicks on the start screen, by kind: 0 the menu button, 1..4 four of the cards, 5..8 four side-menu
 * entries, 9 the notice button. What each opens is the start screen's.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ThreadUtils.sleep(10L);
        switch (kind) {
            case 1: open(ItemsActivity.class); return;
            case 2: open(SettingsActivity.class); return;
            case 3: open(PianoScriptActivity.class); return;
            case 4: open(XshActivity.class); return;
            case 5: open(VipActivity.class); return;
            case 6: open(PermissionActivity.class); return;
            case 8: open(AboutActivity.class); return;
            default:
        }
    }

    private void open(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
