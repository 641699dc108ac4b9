package mini.lemon;

import java.util.List;
import mini.lemon.popup.SmallMenuPopup;

/** The ways of replacing a backpack, the one set marked; a pick is saved and shown. */
public class SettingsActivity$doSetReplaceBackpackType$1 extends SmallMenuPopup {
    public final SettingsActivity activity;
    public final List<String> list;
    public final String selectText;

    public SettingsActivity$doSetReplaceBackpackType$1(SettingsActivity activity, List<String> list, String selectText) {
        super(activity, list, selectText);
        this.activity = activity;
        this.list = list;
        this.selectText = selectText;
    }

    @Override
    public void onSelect(int index, String text) {
        activity.prefs.encode("miniBackpackReplaceType", index);
        activity.refreshGameSettings();
        dismiss();
    }
}
