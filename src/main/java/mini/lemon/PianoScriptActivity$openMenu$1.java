package mini.lemon;

import java.util.List;
import mini.lemon.popup.MenuPopup;

/** The piano scripts' menu: new script, the floating tool, the tutorial. What an entry does is the screen's work. */
public class PianoScriptActivity$openMenu$1 extends MenuPopup {
    public final PianoScriptActivity activity;
    public final List<String> items;

    public PianoScriptActivity$openMenu$1(PianoScriptActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }
}
