package mini.lemon;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The script editor's menu. What an entry does is the screen's work. */
public class PianoScriptEditActivity$openMenu$1 extends MenuPopup {
    public final PianoScriptEditActivity activity;
    public final List<String> items;

    public PianoScriptEditActivity$openMenu$1(PianoScriptEditActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }
}
