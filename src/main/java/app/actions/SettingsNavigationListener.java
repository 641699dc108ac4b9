/*
 * Navigation buttons on the settings screen: kind 0 opens the permission screen, and any other
 * kind opens the game picker. At API 30 and above, the picker opens only if the app already holds
 * a kept read grant on the primary storage's Android/data folder tree. Without that grant, a popup
 * is shown instead, and it does not close on outside taps. Below API 30 the picker opens with no
 * check.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.os.Build;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import java.util.Iterator;

import mini.lemon.MyApplication;
import mini.lemon.PermissionActivity;
import mini.lemon.SelectGameActivity;
import mini.lemon.SettingsActivity;
import mini.lemon.SettingsActivity$checkAndStartActivity$1;

import com.lxj.xpopup.core.PopupInfo;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.ActivityUtils;

public final class SettingsNavigationListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsNavigationListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                Activity thisActivity = this.activity;
                int marker = SettingsActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(thisActivity, "this$0");
                thisActivity.startActivity(new Intent(thisActivity, PermissionActivity.class));
                return;
            }
            default: {
                SettingsActivity activity = this.activity;
                int marker = SettingsActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (Build.VERSION.SDK_INT >= 30) {
                    // flag means the grant is missing. It stays true until a matching read grant
                    // is found, and the loop stops at the first match.
                    boolean flag = true;
                    MyApplication app = MyApplication.instance;
                    // Only grants kept through takePersistableUriPermission show up in this list,
                    // such as the ones taken in ResultCallbackAdapter kinds 2 and 3.
                    Iterator<UriPermission> it = MyApplication.getAppContext().getContentResolver().getPersistedUriPermissions().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            UriPermission uriPermission = it.next();
                            // The URI text must match exactly, so a grant on a subfolder or on
                            // another tree does not count.
                            if (uriPermission.isReadPermission() && Intrinsics.areEqual(uriPermission.getUri().toString(), "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                                flag = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (flag) {
                        BasePopupView popupView = new SettingsActivity$checkAndStartActivity$1(activity);
                        ActivityUtils.getTopActivity();
                        PopupInfo popupOptions = new PopupInfo();
                        popupOptions.isDestroyOnDismiss = true;
                        // Taps outside the popup do not close it.
                        popupOptions.isDismissOnTouchOutside = false;
                        popupView.popupInfo = popupOptions;
                        popupView.show();
                        return;
                    } else {
                        // The picker is started through selectGameLauncher, so its result goes to
                        // the activity's registered callback.
                        activity.selectGameLauncher.launch(new Intent(activity, SelectGameActivity.class), null);
                        return;
                    }
                } else {
                    // Below API 30 no grant check is made.
                    activity.selectGameLauncher.launch(new Intent(activity, SelectGameActivity.class), null);
                    return;
                }
            }
        }
    }
}
