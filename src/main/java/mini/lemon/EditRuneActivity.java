package mini.lemon;

import app.actions.BaseImmersiveActivity;
import app.binding.ListItemBinding;
import mini.lemon.entity.RuneHex;

/** A save's runes (activity_edit_rune). */
public class EditRuneActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;
    public static final int CLASS_INIT = 0;

    public ListItemBinding binding;
    /** The roles file ("rolesFilePath"). */
    public String runePath;

    public void refreshRunes() {
    }

    public void setLoading(boolean loading) {
    }

    public void showEditRune(RuneHex runeHex) {
    }
}
