package mini.lemon;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.widget.ImageView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.actions.ActivityResultHandler;
import app.actions.AppSettingsClickListener;
import app.actions.BaseImmersiveActivity;
import app.actions.ClickRouter;
import app.actions.PermissionClickListener;
import app.actions.ResultCallbackAdapter;
import com.blankj.utilcode.util.PermissionUtils;

/** The permissions screen (activity_permission): all-files access, overlays, the Android/data folder and the app's settings. */
public class PermissionActivity extends BaseImmersiveActivity {
    public static final int clinitMarker = 0;
    /** The document tree of Android/data whose read grant the game scan needs. */
    public static final String DATA_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    /** The all-files access settings; its result goes to ActivityResultHandler(this, 5). */
    public ActivityResultLauncher<Intent> allFilesAccessLauncher;
    /** The document-tree grant of Android/data; its result goes to ResultCallbackAdapter(this, 2). */
    public ActivityResultLauncher<Intent> dataAuthLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Launchers must be registered in onCreate, before the activity is started; registering
        // later throws.
        allFilesAccessLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> new ActivityResultHandler(this, 5).onActivityResult(result.getData()));
        dataAuthLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> new ResultCallbackAdapter(this, 2).onActivityResult(result.getData()));
        findViewById(R.id.goBack).setOnClickListener(new PermissionClickListener(this, 0));
        findViewById(R.id.permissionView1).setOnClickListener(new PermissionClickListener(this, 1));
        findViewById(R.id.permissionView2).setOnClickListener(new PermissionClickListener(this, 2));
        findViewById(R.id.permissionView3).setOnClickListener(new ClickRouter(this, 2));
        findViewById(R.id.permissionView4).setOnClickListener(AppSettingsClickListener.instance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a grant made in the settings or in the picker shows when
        // the user comes back.
        refreshPermissions();
    }

    /** Shows which permissions are granted. */
    public void refreshPermissions() {
        // From Android 11 (R) on, all-files access is a separate setting. Below it, the
        // write-storage runtime permission stands in for it.
        showGranted(R.id.permissionIcon1, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager()
                : PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Overlays need no grant below Android 6 (M), so they count as granted there.
        showGranted(R.id.permissionIcon2, Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this));
        showGranted(R.id.permissionIcon3, hasDataGrant(this));
    }

    private void showGranted(int iconId, boolean granted) {
        ((ImageView) findViewById(iconId)).setImageResource(granted ? R.drawable.ic_success : R.drawable.ic_error);
    }

    /** Whether the app holds a persisted read grant on the Android/data tree. */
    public static boolean hasDataGrant(Context context) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            // This is an exact string match. A grant on any other tree, or on this tree written
            // with different encoding, does not count, and only a read grant is checked.
            if (permission.isReadPermission() && DATA_TREE.equals(permission.getUri().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The document-tree picker, opened at Android/data, asking for a lasting read/write grant. */
    public static Intent dataTreeIntent() {
        // The picker opens at the document form of the same path whose tree form is DATA_TREE. The
        // user must still pick exactly that folder for hasDataGrant to see the grant.
        return new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                .putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                        Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
    }
}
