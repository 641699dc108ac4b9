package mini.lemon;

import mini.lemon.entity.PianoScript;
import mini.lemon.popup.SavePianoScriptPopup;

/** Saving an edited local script (code) over its file. */
public class PianoScriptEditActivity$showSavePopup$2 extends SavePianoScriptPopup {
    public final PianoScriptEditActivity activity;
    public final String code;

    public PianoScriptEditActivity$showSavePopup$2(PianoScriptEditActivity activity, String title, String description, String code) {
        super(activity, title, description);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onConfirm(String title, String description) {
        PianoScript script = MyApplication.pianoScript;
        script.setTitle(title);
        script.setDescription(description);
        script.setCode(code);
        dismiss();
        activity.saveLocal(script, script.getPath());
    }
}
