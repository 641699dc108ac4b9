package mini.lemon;

import java.util.HashMap;

import app.actions.PianoScriptSaveFinishCallback;
import app.http.HttpClient;
import mini.lemon.popup.SavePianoScriptPopup;
import mini.lemon.utils.Utils;

/** Saving an edited cloud script (code): the backend's update (endpoint 30). */
public class PianoScriptEditActivity$showSavePopup$1 extends SavePianoScriptPopup {
    public final PianoScriptEditActivity activity;
    public final String code;

    public PianoScriptEditActivity$showSavePopup$1(PianoScriptEditActivity activity, String title, String description, String code) {
        super(activity, title, description);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onConfirm(String title, String description) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("id", MyApplication.pianoScriptCloud.getId());
        form.put("title", title);
        form.put("description", description);
        form.put("script", code);
        HttpClient.Companion.post(30, Utils.Companion.buildFormBody(form), new PianoScriptSaveFinishCallback(activity, this), true);
    }
}
