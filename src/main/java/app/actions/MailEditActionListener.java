/*
 * Handles the mail editor's buttons: kind 0 opens the item picker and any other kind closes the
 * screen after a short pause. The picker is gated by the user stored in MyApplication. With no
 * user, a hint toast is shown. A non-VIP user gets the VIP popup. Only a VIP user reaches the
 * picker.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import mini.lemon.ItemsActivity;
import mini.lemon.MailEditActivity;
import mini.lemon.MyApplication;
import mini.lemon.R;
import mini.lemon.entity.User;
import mini.lemon.popup.VipToastPopup;
import mini.lemon.utils.ToastUtils;

import com.lxj.xpopup.core.PopupInfo;
import kotlin.jvm.internal.Intrinsics;
import app.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;

public final class MailEditActionListener implements View.OnClickListener {
    public final int kind;
    public final MailEditActivity activity;

    public MailEditActionListener(MailEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                MailEditActivity activity = this.activity;
                int marker = MailEditActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                MyApplication app = MyApplication.instance;
                User user = MyApplication.user;
                // A null user means nobody is signed in. The toast text comes from the main_hint_3
                // string resource, and nothing else happens.
                if (user == null) {
                    ToastUtils.Companion.toast2(activity.getString(R.string.main_hint_3));
                    return;
                } else if (!user.getVip()) {
                    // The VIP popup is destroyed on dismiss, so each tap creates a new one.
                    BasePopupView popupView = new VipToastPopup(activity);
                    ActivityUtils.getTopActivity();
                    PopupInfo popupOptions = new PopupInfo();
                    popupOptions.isDestroyOnDismiss = true;
                    popupView.popupInfo = popupOptions;
                    popupView.show();
                    return;
                } else {
                    // Starts ItemsActivity with isSelect set to true. Launching through
                    // selectItemLauncher delivers the chosen result to that launcher's registered
                    // callback instead of a plain startActivity.
                    Intent putExtra = new Intent(activity, ItemsActivity.class).putExtra("isSelect", true);
                    activity.selectItemLauncher.launch(putExtra, null);
                    return;
                }
            }
            default: {
                Activity thisActivity = this.activity;
                int marker = MailEditActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(thisActivity, "this$0");
                // Pauses through ThreadUtils.sleep(10L), then finishes the activity.
                ThreadUtils.sleep(10L);
                thisActivity.finish();
                return;
            }
        }
    }
}
