/*
 * Handles the buttons on the permission screen. Kind 0 closes the screen, kind 1 sends the user to
 * the system page for all-files access, and any other kind asks for the draw-over-other-apps
 * permission.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import mini.lemon.PermissionActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ThreadUtils;
import com.blankj.utilcode.util.PermissionUtils;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final PermissionActivity activity;

    public PermissionClickListener(PermissionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                Activity thisActivity = this.activity;
                int marker = PermissionActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(thisActivity, "this$0");
                ThreadUtils.sleep(10L);
                thisActivity.finish();
                return;
            }
            case 1: {
                PermissionActivity activity = this.activity;
                int marker = PermissionActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This action opens the system page for one app's all-files access. The data URI
                // chooses the app; for a package named a.b it is "package:a.b".
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                String pkg = activity.getPackageName();
                Uri uri = Uri.parse(Intrinsics.stringPlus("package:", pkg));
                intent.setData(uri);
                // Launching through allFilesAccessLauncher lets the activity react when the user
                // returns from that settings page.
                activity.allFilesAccessLauncher.launch(intent, null);
                return;
            }
            default: {
                PermissionActivity activity = this.activity;
                int marker = PermissionActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The overlay permission is only requested at API 23 or higher; on older levels
                // this tap does nothing. PermissionImageListener is handed the outcome of the
                // request.
                if (Build.VERSION.SDK_INT >= 23) {
                    PermissionUtils.requestDrawOverlays(new PermissionImageListener(activity));
                }
                return;
            }
        }
    }
}
