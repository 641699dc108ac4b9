package mini.lemon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.actions.ActivityResultHandler;
import app.actions.BaseImmersiveActivity;
import app.actions.ResultCallbackAdapter;
import app.actions.ScriptHost;
import app.actions.SettingsActionListener;
import app.actions.SettingsNavigationListener;
import app.binding.SettingsBinding;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import java.util.List;
import mini.lemon.popup.SelectMnIdPopup;
import mini.lemon.utils.ToastUtils;

/** The settings screen (activity_settings): the game, the mini id and how backpacks are replaced. */
public class SettingsActivity extends BaseImmersiveActivity implements ScriptHost {
    public static final int clinitMarker = 0;

    public SettingsBinding binding;
    public MMKV prefs;
    /** SelectGameActivity; its result goes to ActivityResultHandler(this, 6). */
    public ActivityResultLauncher<Intent> selectGameLauncher;
    /** The document-tree grant of Android/data; its result goes to ResultCallbackAdapter(this, 3). */
    public ActivityResultLauncher<Intent> dataAuthLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_settings, null);
        setContentView(root);
        binding = new SettingsBinding(root, findViewById(R.id.contentView), findViewById(R.id.loadingView),
                (ImageView) findViewById(R.id.replaceTypeMenu));
        prefs = MMKV.defaultMMKV();
        selectGameLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> new ActivityResultHandler(this, 6).onActivityResult(result.getData()));
        dataAuthLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> new ResultCallbackAdapter(this, 3).onActivityResult(result.getData()));
        findViewById(R.id.goBack).setOnClickListener(new SettingsActionListener(this, 0));
        findViewById(R.id.miniId).setOnClickListener(new SettingsActionListener(this, 1));
        findViewById(R.id.replaceBackpackType).setOnClickListener(new SettingsActionListener(this, 2));
        findViewById(R.id.selectGamePath).setOnClickListener(new SettingsNavigationListener(this, 1));
        findViewById(R.id.settingsB4).setOnClickListener(new SettingsNavigationListener(this, 0));
        refreshGameSettings();
    }

    /** Shows the game chosen, the mini id and the replace type. */
    public void refreshGameSettings() {
        ((TextView) findViewById(R.id.miniGamePackage)).setText(prefs.decodeString("miniGamePackage", "未设置"));
        ((TextView) findViewById(R.id.miniIdMenu)).setText(prefs.decodeString("miniId", "未设置"));
        ((TextView) findViewById(R.id.replaceBackpackTypeText))
                .setText(prefs.decodeInt("miniBackpackReplaceType", 0) == 1 ? "自定义方式" : "默认方式");
    }

    /** The mini ids SettingsLoadTask found in the game folder, and its error message ("" if none). */
    public void updateGameList(List miniIds, String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.Companion.toast2(error);
        }
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new SelectMnIdPopup(this, miniIds) {
            @Override
            public void onIdSelected(String id) {
                prefs.encode("miniId", id);
                refreshGameSettings();
                dismiss();
            }
        }).show();
    }
}
