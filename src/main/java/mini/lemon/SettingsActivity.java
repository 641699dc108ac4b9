package mini.lemon;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

import app.actions.BaseImmersiveActivity;
import app.actions.ScriptHost;
import app.binding.SettingsBinding;
import com.tencent.mmkv.MMKV;
import java.util.List;

/** The settings screen (activity_settings): the game, the mini id and how backpacks are replaced. */
public class SettingsActivity extends BaseImmersiveActivity implements ScriptHost {
    public static final int clinitMarker = 0;

    public SettingsBinding binding;
    public MMKV prefs;
    /** SelectGameActivity; its result goes to ActivityResultHandler(this, 6). */
    public ActivityResultLauncher<Intent> selectGameLauncher;

    /** Shows the game chosen. */
    public void refreshGameSettings() {
    }

    /** The mini ids SettingsLoadTask found in the game folder, and the one chosen. */
    public void updateGameList(List list, String text) {
    }
}
