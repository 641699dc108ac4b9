package app.actions;

import android.content.Intent;

import app.util.ThreadUtils;
import android.view.View;

import com.lxj.xpopup.XPopup;

import mini.lemon.MyApplication;
import mini.lemon.entity.Config;
import mini.lemon.popup.UpdatingPopup;
import mini.lemon.utils.InitConfigUtils;
import mini.lemon.utils.ToastUtils;
import mini.lemon.view.SlideSideMenuTransitionLayout;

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
 * entries (VIP, permissions, update check, about), 9 the notice button.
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
        // ThreadUtils.sleep(10L) runs on the UI thread before any kind is handled.
        ThreadUtils.sleep(10L);
        switch (kind) {
            // overlayView must be a SlideSideMenuTransitionLayout; toggle opens or closes the side
            // menu.
            case 0: ((SlideSideMenuTransitionLayout) activity.binding.overlayView).toggle(); return;
            case 1: open(ItemsActivity.class); return;
            case 2: open(SettingsActivity.class); return;
            case 3: open(PianoScriptActivity.class); return;
            case 4: open(XshActivity.class); return;
            case 5: open(VipActivity.class); return;
            case 6: open(PermissionActivity.class); return;
            case 7: checkUpdate(MyApplication.config); return;
            case 8: open(AboutActivity.class); return;
            case 9: new InitConfigUtils().showNotice(activity, MyApplication.config); return;
            // Any other kind does nothing.
            default:
        }
    }

    /** The update popup when the config says a new version is out, else a toast. */
    private void checkUpdate(Config config) {
        if (config.getAppUpdate()) {
            // The popup can't be closed by back or by an outside touch, and it is destroyed on
            // dismiss, so each check builds a new one.
            new XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                    .asCustom(new UpdatingPopup(activity, config.getAppVersion(), config.getAppUpdateContent(), config.getDownloadUrl())).show();
        } else {
            // The toast says the app is already the newest version.
            ToastUtils.Companion.toast2("已是最新版本");
        }
    }

    /**
     * A plain explicit Intent with no extras.
     */
    private void open(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
