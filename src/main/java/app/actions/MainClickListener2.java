package app.actions;

import android.content.Intent;

import app.util.ThreadUtils;
import android.view.View;

import mini.lemon.BackpackActivity;
import mini.lemon.MailActivity;
import mini.lemon.MainActivity;
import mini.lemon.ModActivity;
import mini.lemon.OtherCodeActivity;
import mini.lemon.SelectMapActivity;
import mini.lemon.VipOrderActivity;

/**
 * The other clicks on the start screen, by kind: 0..4 cards, 5..7 side-menu entries, 8 the login
 * view. What each opens is the start screen's.
 */
public final class MainClickListener2 implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener2(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ThreadUtils.sleep(10L);
        switch (kind) {
            case 0: open(BackpackActivity.class); return;
            case 1: open(SelectMapActivity.class); return;
            case 2: open(MailActivity.class); return;
            case 3: open(ModActivity.class); return;
            case 4: open(OtherCodeActivity.class); return;
            case 5: open(VipOrderActivity.class); return;
            default:
        }
    }

    private void open(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
