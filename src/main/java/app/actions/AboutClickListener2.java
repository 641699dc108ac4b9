/*
 * Handles two clicks on the about screen, and which one depends on the constructor used. The
 * (activity, config) constructor sets mode 1, which opens the web screen on the config's help
 * address. The (config, activity) constructor sets mode 0, which shows an update popup when the
 * config reports an update and a toast otherwise. Both paths read only the fields captured at
 * construction, so the config must already be filled when the listener is built.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import mini.lemon.AboutActivity;
import mini.lemon.WebActivity;
import mini.lemon.entity.Config;
import mini.lemon.popup.UpdatingPopup;
import mini.lemon.utils.ToastUtils;

import com.lxj.xpopup.core.PopupInfo;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.ActivityUtils;

public final class AboutClickListener2 implements View.OnClickListener {
    /**
     * Set only by the two constructors, to 0 for the update check or 1 for help; onClick treats
     * any non-zero value as help.
     */
    public final int mode;
    public final Config config;
    public final AboutActivity activity;

    /**
     * Activity-first argument order gives mode 1, the help page.
     */
    public AboutClickListener2(AboutActivity aboutActivity, Config config) {
        this.mode = 1;
        this.activity = aboutActivity;
        this.config = config;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Config config = this.config;
                AboutActivity aboutActivity = this.activity;
                int i = AboutActivity.initMarker;
                Intrinsics.checkNotNullParameter(config, "$config");
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                // getAppUpdate chooses between the popup and the "already latest version" toast;
                // the popup takes version, change text and download address from this same config.
                if (config.getAppUpdate()) {
                    BasePopupView updatingPopup = new UpdatingPopup(aboutActivity, config.getAppVersion(), config.getAppUpdateContent(), config.getDownloadUrl());
                    ActivityUtils.getTopActivity();
                    // Back press and outside touches cannot dismiss the popup, so it closes only
                    // through its own controls; isDestroyOnDismiss releases it once closed.
                    PopupInfo options = new PopupInfo();
                    Boolean bool = Boolean.FALSE;
                    options.isDismissOnBackPressed = bool;
                    options.isDestroyOnDismiss = true;
                    options.isDismissOnTouchOutside = bool;
                    boolean z = updatingPopup instanceof CenterPopupView;
                    updatingPopup.popupInfo = options;
                    updatingPopup.show();
                    return;
                }
                ToastUtils.Companion.toast2("已是最新版本");
                return;
            default:
                AboutActivity aboutActivity2 = this.activity;
                Config config2 = this.config;
                int i2 = AboutActivity.initMarker;
                Intrinsics.checkNotNullParameter(aboutActivity2, "this$0");
                Intrinsics.checkNotNullParameter(config2, "$config");
                // The help address is passed to WebActivity under the extra key "url".
                Intent putExtra = new Intent(aboutActivity2, WebActivity.class).putExtra("url", config2.getAppHelp());
                Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(this, WebActivity…aram.url, config.appHelp)");
                aboutActivity2.startActivity(putExtra);
                return;
        }
    }

    /**
     * Config-first argument order gives mode 0, the update check.
     */
    public AboutClickListener2(Config config, AboutActivity aboutActivity) {
        this.mode = 0;
        this.config = config;
        this.activity = aboutActivity;
    }
}
