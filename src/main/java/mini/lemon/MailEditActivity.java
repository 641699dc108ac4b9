package mini.lemon;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

import app.actions.BaseImmersiveActivity;
import app.actions.ScriptHost;
import com.alibaba.fastjson.JSONObject;

/** A mail's editor (activity_mail_edit): the form, or its JSON. */
public class MailEditActivity extends BaseImmersiveActivity implements ScriptHost {
    public static final int clinitMarker = 0;
    public static final int classInitMarker = 0;

    /** ItemsActivity, to add an item. */
    public ActivityResultLauncher<Intent> selectItemLauncher;
    public String jsonText;
    public int viewMode;

    public void showJson(JSONObject json) {
    }

    public void updateView() {
    }

    public void updateMailField(String field, Boolean value) {
    }
}
