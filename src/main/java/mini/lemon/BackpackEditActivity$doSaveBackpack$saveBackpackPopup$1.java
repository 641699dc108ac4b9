package mini.lemon;

import app.util.ref.BitmapRef;
import kotlin.jvm.internal.Ref;
import mini.lemon.popup.SaveBackpackPopup;

/** Saving the backpack edited: its title, description, exp and god mode, filled from the holders. Confirming saves the backpack. */
public class BackpackEditActivity$doSaveBackpack$saveBackpackPopup$1 extends SaveBackpackPopup {
    public final BackpackEditActivity activity;
    public final String hint;
    public final BitmapRef<String> title;
    public final BitmapRef<String> description;
    public final BitmapRef<String> exp;
    public final Ref.IntRef god;

    public BackpackEditActivity$doSaveBackpack$saveBackpackPopup$1(BackpackEditActivity activity, String hint, BitmapRef<String> title, BitmapRef<String> description, BitmapRef<String> exp, Ref.IntRef god) {
        super(activity, hint, title.value, description.value, exp.value, god.element != 0);
        this.activity = activity;
        this.hint = hint;
        this.title = title;
        this.description = description;
        this.exp = exp;
        this.god = god;
    }

    @Override
    public void onConfirmWithOptions(String title, String description, int exp, boolean god) {
        dismiss();
        activity.saveBackpack(title, description, exp, god);
    }
}
