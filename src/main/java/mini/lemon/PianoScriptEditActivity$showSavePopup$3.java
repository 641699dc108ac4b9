package mini.lemon;

import mini.lemon.popup.SavePianoScriptPopup;

/** Saving a new script (code). Saving is the screen's work. */
public class PianoScriptEditActivity$showSavePopup$3 extends SavePianoScriptPopup {
    public final PianoScriptEditActivity activity;
    public final String code;

    public PianoScriptEditActivity$showSavePopup$3(PianoScriptEditActivity activity, String code) {
        super(activity);
        this.activity = activity;
        this.code = code;
    }
}
