package app.actions;

import com.blankj.utilcode.util.PermissionUtils;

import mini.lemon.PermissionActivity;

/** The answer to the overlay-permission request: the permission screen shows the state either way. */
public final class PermissionImageListener implements PermissionUtils.SimpleCallback {
    public final PermissionActivity activity;

    public PermissionImageListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.refreshPermissions();
    }

    /**
     * A denial is handled exactly like a grant: only the shown permission state is redrawn.
     */
    @Override
    public void onDenied() {
        activity.refreshPermissions();
    }
}
