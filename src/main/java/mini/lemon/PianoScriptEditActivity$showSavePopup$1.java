package mini.lemon;

import mini.lemon.popup.SavePianoScriptPopup;

/** Saving an edited cloud script (code). Saving is the screen's work. */
public class PianoScriptEditActivity$showSavePopup$1 extends SavePianoScriptPopup {
    public final PianoScriptEditActivity activity;
    public final String title;
    public final String description;
    public final String code;

    public PianoScriptEditActivity$showSavePopup$1(PianoScriptEditActivity activity, String title, String description, String code) {
        super(activity, title, description);
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.code = code;
    }
}
