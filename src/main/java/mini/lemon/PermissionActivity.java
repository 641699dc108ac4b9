package mini.lemon;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

import app.actions.BaseImmersiveActivity;

/** The permissions screen (activity_permission): all-files access, overlays, the Android/data folder and the app's settings. */
public class PermissionActivity extends BaseImmersiveActivity {
    public static final int clinitMarker = 0;

    /** The all-files access settings; its result goes to ActivityResultHandler(this, 5). */
    public ActivityResultLauncher<Intent> allFilesAccessLauncher;

    /** Shows which permissions are granted. */
    public void refreshPermissions() {
    }
}
