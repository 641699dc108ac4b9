package mini.lemon;

import mini.lemon.entity.PianoScript;
import mini.lemon.popup.SavePianoScriptPopup;

/** Saving a new script (code) as a new local file. */
public class PianoScriptEditActivity$showSavePopup$3 extends SavePianoScriptPopup {
    public final PianoScriptEditActivity activity;
    public final String code;

    public PianoScriptEditActivity$showSavePopup$3(PianoScriptEditActivity activity, String code) {
        super(activity);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onConfirm(String title, String description) {
        PianoScript script = new PianoScript();
        script.setTitle(title);
        script.setDescription(description);
        script.setCode(code);
        dismiss();
        activity.saveLocal(script, PianoScriptActivity.localDir() + "/" + System.currentTimeMillis() + ".json");
    }
}
