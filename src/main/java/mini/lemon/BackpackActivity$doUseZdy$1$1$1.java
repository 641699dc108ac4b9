package mini.lemon;

import java.util.List;
import mini.lemon.entity.Backpack;
import mini.lemon.popup.SelectMnIdPopup;

/** The custom way of using a backpack: the mini id (the player of the save) that gets it, then its new position. */
public class BackpackActivity$doUseZdy$1$1$1 extends SelectMnIdPopup {
    public final BackpackActivity activity;
    public final List<String> list;
    public final Backpack backpack;

    public BackpackActivity$doUseZdy$1$1$1(BackpackActivity activity, List<String> list, Backpack backpack) {
        super(activity, list);
        this.activity = activity;
        this.list = list;
        this.backpack = backpack;
    }

    @Override
    public void onIdSelected(String id) {
        dismiss();
        activity.replaceBackpack(backpack, id, true);
    }
}
