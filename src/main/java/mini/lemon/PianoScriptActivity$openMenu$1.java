package mini.lemon;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

import floating.FloatServiceHolder;
import mini.lemon.popup.MenuPopup;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.float_.PianoScriptFloatService;
import mini.lemon.utils.float_.PianoScriptPlayService;

/** The piano scripts' menu: a new script, the floating tool on or off, the tutorial. */
public class PianoScriptActivity$openMenu$1 extends MenuPopup {
    public final PianoScriptActivity activity;
    public final List<String> items;

    public PianoScriptActivity$openMenu$1(PianoScriptActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // Positions follow the menu's items: 0 is a new script, 1 toggles the floating tool, and
        // any other position opens the tutorial page.
        if (position == 0) {
            activity.newScriptLauncher.launch(new Intent(activity, PianoScriptEditActivity.class));
        } else if (position == 1) {
            Intent floatTool = new Intent(activity, PianoScriptFloatService.class);
            // A set holder means the floating service is running, so this click turns it off.
            if (FloatServiceHolder.pianoScriptFloatService != null) {
                activity.stopService(floatTool);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                ToastUtils.Companion.toast2("请先开启悬浮窗权限");
                activity.startActivity(new Intent(activity, PermissionActivity.class));
            } else {
                // The tool still starts without the play service; in that case only a tip is
                // shown.
                if (PianoScriptPlayService.instance == null) {
                    ToastUtils.Companion.toast2(activity.getString(R.string.accessibility_tip));
                }
                activity.startService(floatTool);
            }
        } else {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", MyApplication.config.getPianoScriptHelp()));
        }
    }
}
