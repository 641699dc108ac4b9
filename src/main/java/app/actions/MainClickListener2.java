package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.util.ThreadUtils;
import android.view.View;

import mini.lemon.BackpackActivity;
import mini.lemon.MailActivity;
import mini.lemon.MainActivity;
import mini.lemon.MyApplication;
import mini.lemon.WebActivity;
import mini.lemon.utils.ToastUtils;
import mini.lemon.ModActivity;
import mini.lemon.OtherCodeActivity;
import mini.lemon.SelectMapActivity;
import mini.lemon.VipOrderActivity;

/**
 * The other clicks on the start screen, by kind: 0..4 cards, 5..7 side-menu entries, 8 the login
 * view (the login popup, or the account popup of a logged-in user).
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
        // ThreadUtils.sleep(10L) runs on the UI thread before any kind is handled.
        ThreadUtils.sleep(10L);
        switch (kind) {
            case 0: open(BackpackActivity.class); return;
            case 1: open(SelectMapActivity.class); return;
            case 2: open(MailActivity.class); return;
            case 3: open(ModActivity.class); return;
            case 4: open(OtherCodeActivity.class); return;
            case 5: open(VipOrderActivity.class); return;
            // The help page's URL comes from the config and goes to WebActivity as the "url"
            // extra.
            case 6: activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", MyApplication.config.getAppHelp())); return;
            case 7: joinQqGroup(MyApplication.config.getQqGroupKey()); return;
            // showAccount picks between the login popup and the account popup.
            case 8: activity.showAccount(); return;
            default:
        }
    }

    /** QQ's own "join group" page for the group key, in the QQ app. */
    private void joinQqGroup(String key) {
        // Only the key is appended raw. The rest of the inner URL is already percent-encoded.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for this scheme the user gets a toast, not a crash.
            ToastUtils.Companion.toast2("未安装手机QQ或安装的版本不支持");
        }
    }

    private void open(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
