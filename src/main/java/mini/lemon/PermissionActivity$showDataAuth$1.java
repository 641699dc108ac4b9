package mini.lemon;

import mini.lemon.popup.DialogPopup;

/** Asks for the Android/data folder; confirming opens the document-tree picker. */
public class PermissionActivity$showDataAuth$1 extends DialogPopup {
    public final PermissionActivity activity;

    public PermissionActivity$showDataAuth$1(PermissionActivity activity) {
        super(activity, "提示", "游戏的存档在 Android/data 目录中，请在下一步授权访问该目录。", "取消", "授权");
        this.activity = activity;
    }

    /**
     * close() is the confirm button's handler here. It opens the picker at Android/data, asking
     * for a lasting grant.
     */
    @Override
    public void close() {
        dismiss();
        activity.dataAuthLauncher.launch(PermissionActivity.dataTreeIntent());
    }
}
