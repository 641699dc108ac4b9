/*
 * Click handler used through its one shared instance. A tap opens the system app-details settings
 * page for this app, where the user can change its permissions by hand.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import mini.lemon.PermissionActivity;
import com.blankj.utilcode.util.AppUtils;

public final class AppSettingsClickListener implements View.OnClickListener {
    public static final AppSettingsClickListener instance = new AppSettingsClickListener();

    @Override
    public final void onClick(View v) {
        int marker = PermissionActivity.clinitMarker;
        AppUtils.launchAppDetailsSettings();
    }
}
