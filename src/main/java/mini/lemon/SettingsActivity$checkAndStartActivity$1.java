package mini.lemon;

import mini.lemon.popup.DialogPopup;

/** Asks for the Android/data folder before the game is chosen; confirming opens the document-tree picker. */
public class SettingsActivity$checkAndStartActivity$1 extends DialogPopup {
    public final SettingsActivity activity;

    public SettingsActivity$checkAndStartActivity$1(SettingsActivity activity) {
        super(activity, "提示", "游戏的存档在 Android/data 目录中，请在下一步授权访问该目录。", "取消", "授权");
        this.activity = activity;
    }

    @Override
    public void close() {
        dismiss();
        activity.dataAuthLauncher.launch(PermissionActivity.dataTreeIntent());
    }
}
