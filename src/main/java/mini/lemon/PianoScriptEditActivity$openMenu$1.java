package mini.lemon;

import java.util.List;

import app.actions.EditResultCallback;
import app.actions.ScriptSaveCallback;
import mini.lemon.popup.MenuPopup;

/** The script editor's menu: save the script, or set it as the current script; both read the page's code. */
public class PianoScriptEditActivity$openMenu$1 extends MenuPopup {
    public final PianoScriptEditActivity activity;
    public final List<String> items;

    public PianoScriptEditActivity$openMenu$1(PianoScriptEditActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        activity.binding.webView.evaluateJavascript(PianoScriptEditActivity.GET_CODE,
                position == 0 ? new EditResultCallback(activity, 1) : ScriptSaveCallback.instance);
    }
}
