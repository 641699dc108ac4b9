package mini.lemon;

import mini.lemon.popup.SavePianoScriptPopup;

/** Saving an edited local script (code). Saving is the screen's work. */
public class PianoScriptEditActivity$showSavePopup$2 extends SavePianoScriptPopup {
    public final PianoScriptEditActivity activity;
    public final String title;
    public final String description;
    public final String code;

    public PianoScriptEditActivity$showSavePopup$2(PianoScriptEditActivity activity, String title, String description, String code) {
        super(activity, title, description);
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.code = code;
    }
}
