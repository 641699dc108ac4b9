package mini.lemon;

import app.actions.BaseImmersiveActivity;
import app.actions.ScriptHost;
import app.binding.PianoScriptEditBinding;

/** The piano script editor (activity_piano_script_edit), a web page. */
public class PianoScriptEditActivity extends BaseImmersiveActivity implements ScriptHost {
    public static final int initMarker = 0;
    public static final int classInitMarker = 0;

    public PianoScriptEditBinding binding;
    public boolean isEdit;
    public boolean isCloud;

    public void performAction() {
    }
}
