package mini.lemon.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.PopupInfo;

import java.util.Arrays;

import mini.lemon.entity.BackpackBackups;
import mini.lemon.entity.PianoScriptCloud;
import mini.lemon.popup.EditDateMenuPopup;
import mini.lemon.popup.EditDatePopup;
import mini.lemon.utils.ToastUtils;

/**
 * Clicks of the list rows that open a dialog, and of EditDatePopup's buttons. Kinds: 0 a backpack
 * backup (ItemTypeAdapter.onBackupClick), 1 a hot cloud script (MixedItemAdapter), 2 a cloud
 * script (ItemTypeAdapter.onCloudClick), 3 the date popup's type menu, opened at the anchor and
 * written into the info view; the three-argument form confirms the date popup.
 */
public final class DialogClickListener implements View.OnClickListener {
    /** The date types: the world clock keeps running, or stands still. */
    public static final String TIME_RUNS = "时间流逝";
    public static final String TIME_STOPS = "时间静止";

    public final Object target;
    public final Object argument;
    public final TextView view;
    public final int kind;

    public DialogClickListener(Object target, Object argument, TextView view, int kind) {
        this.target = target;
        this.argument = argument;
        this.view = view;
        this.kind = kind;
    }

    public DialogClickListener(EditText timeView, TextView infoView, EditDatePopup popup) {
        this.target = timeView;
        this.argument = popup;
        this.view = infoView;
        this.kind = 4;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((ItemTypeAdapter) target).onBackupClick((BackpackBackups) argument, view);
                return;
            case 1:
                ((MixedItemAdapter) target).onPianoScriptCloudClick((PianoScriptCloud) argument, view);
                return;
            case 2:
                ((ItemTypeAdapter) target).onCloudClick((PianoScriptCloud) argument, view);
                return;
            case 3: {
                EditDatePopup popup = (EditDatePopup) argument;
                EditDateMenuPopup menu = new EditDateMenuPopup(view, popup.getContext(),
                        Arrays.asList(TIME_RUNS, TIME_STOPS), view.getText().toString());
                PopupInfo info = new PopupInfo();
                info.atView = (View) target;
                info.isDestroyOnDismiss = true;
                menu.popupInfo = info;
                menu.show();
                return;
            }
            default: {
                EditDatePopup popup = (EditDatePopup) argument;
                String text = ((EditText) target).getText().toString().trim();
                if (text.isEmpty()) {
                    ToastUtils.Companion.toast2("请输入时间数值");
                    return;
                }
                int time;
                try {
                    time = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    ToastUtils.Companion.toast2("时间格式错误");
                    return;
                }
                // The 4 bytes of the world time, little-endian, as the map file holds them.
                String dateHex = String.format("%08x", Integer.reverseBytes(time));
                popup.confirmDate(dateHex, !TIME_STOPS.contentEquals(view.getText()));
            }
        }
    }
}
