package mini.lemon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.actions.ActivityResultHandler;
import app.actions.BaseImmersiveActivity;
import app.actions.EditResultCallback;
import app.actions.IntentResultContract;
import app.actions.MailEditActionListener;
import app.actions.MailTakenCallback;
import app.actions.ScriptHost;
import app.actions.ToastRunnable;
import app.binding.SwitcherFormBinding;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bitvale.switcher.SwitcherX;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import java.util.List;
import kotlin.Unit;
import mini.lemon.entity.MiniMail;
import mini.lemon.popup.SelectMailItemPopup;
import mini.lemon.utils.Utils;

/**
 * A mail's editor (activity_mail_edit): the form, or its JSON. It edits MyApplication's pendingMail
 * (none: a new mail) and saves it to the "mailPath" extra, the file MailActivity chose.
 */
public class MailEditActivity extends BaseImmersiveActivity implements ScriptHost {
    public static final int clinitMarker = 0;
    public static final int classInitMarker = 0;

    public SwitcherFormBinding binding;
    /** ItemsActivity, to add an item. */
    public ActivityResultLauncher<Intent> selectItemLauncher;
    public String jsonText;
    /** 1 the form; 2 the mail's JSON in the web view. */
    public int viewMode;
    public String mailPath;
    /** The mail edited. */
    public JSONObject mail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_mail_edit, null);
        setContentView(root);
        binding = new SwitcherFormBinding(root, (ShadowLayout) findViewById(R.id.addItem),
                (ScrollView) findViewById(R.id.contentView), (LinearLayout) findViewById(R.id.goBack),
                (SwitcherX) findViewById(R.id.haveRead), (SwitcherX) findViewById(R.id.haveTaken),
                (TextView) findViewById(R.id.itemCountText), (ShadowLayout) findViewById(R.id.itemView),
                (EditText) findViewById(R.id.mailContent), (EditText) findViewById(R.id.mailTitle),
                (LinearLayout) findViewById(R.id.openMenu), (ShadowLayout) findViewById(R.id.saveMail),
                (TextView) findViewById(R.id.title), (WebView) findViewById(R.id.webView));
        mailPath = getIntent().getStringExtra("mailPath");
        selectItemLauncher = registerForActivityResult(new IntentResultContract(), new ActivityResultHandler(this, 4));
        ((WebView) binding.webView).getSettings().setJavaScriptEnabled(true);
        binding.detailPanel.setOnClickListener(new MailEditActionListener(this, 1));
        binding.shadowPanel.setOnClickListener(new MailEditActionListener(this, 0));
        binding.shadowSide.setOnClickListener(v -> showItems());
        binding.sidePanel.setOnClickListener(v -> switchView());
        binding.shadowTop.setOnClickListener(v -> saveMail());
        ((SwitcherX) binding.switcherB).setOnCheckedChangeListener(read -> {
            updateMailField("have_read", read);
            return Unit.INSTANCE;
        });
        ((SwitcherX) binding.switcherA).setOnCheckedChangeListener(new MailTakenCallback(this));

        MiniMail pending = MyApplication.instance.pendingMail;
        jsonText = pending == null ? "{}" : pending.getJsonStr();
        JSONObject json = null;
        try {
            json = JSON.parseObject(jsonText);
        } catch (Exception e) {
            // not JSON: the form starts empty
        }
        showJson(json == null ? new JSONObject() : json);
        viewMode = 1;
        updateView();
    }

    /** Shows the mail in the form. */
    public void showJson(JSONObject json) {
        mail = json;
        ((EditText) binding.fieldTwo).setText(json.getString("title"));
        ((EditText) binding.fieldOne).setText(json.getString("content"));
        ((SwitcherX) binding.switcherB).setChecked(json.getBooleanValue("have_read"), false);
        ((SwitcherX) binding.switcherA).setChecked(json.getBooleanValue("have_taken"), false);
        binding.titleView.setText("附件：" + items().size() + "个");
    }

    public void updateView() {
        ((View) binding.scrollView).setVisibility(viewMode == 1 ? View.VISIBLE : View.GONE);
        ((View) binding.webView).setVisibility(viewMode == 1 ? View.GONE : View.VISIBLE);
        binding.shadowTop.setVisibility(viewMode == 1 ? View.VISIBLE : View.GONE);
    }

    public void updateMailField(String field, Boolean value) {
        mail.put(field, value);
        jsonText = mail.toJSONString();
    }

    /** The mail's items, {"id", "count"} each. */
    @SuppressWarnings("unchecked")
    public List<JSONObject> items() {
        JSONArray items = mail.getJSONArray("items");
        if (items == null) {
            items = new JSONArray();
            mail.put("items", items);
        }
        return (List<JSONObject>) (List<?>) items;
    }

    /** Adds count of the item id to the mail. */
    public void addItem(int id, int count) {
        JSONObject item = new JSONObject();
        item.put("id", id);
        item.put("count", count);
        items().add(item);
        showJson(mail);
    }

    /** The items popup: a click on one takes it off the mail. */
    public void showItems() {
        List<JSONObject> items = items();
        BasePopupView popup = new SelectMailItemPopup(this, items) {
            @Override
            public void onItemSelected(int position) {
                items.remove(position);
                showJson(mail);
                super.onItemSelected(position);
            }
        };
        PopupInfo options = new PopupInfo();
        options.isDestroyOnDismiss = true;
        popup.popupInfo = options;
        popup.show();
    }

    /** The form's texts into the mail. */
    private void readForm() {
        mail.put("title", ((EditText) binding.fieldTwo).getText().toString());
        mail.put("content", ((EditText) binding.fieldOne).getText().toString());
        jsonText = mail.toJSONString();
    }

    /**
     * From the form, the mail as formatted JSON in the web view, where it can be edited; back, the
     * web view's text goes through EditResultCallback into the form.
     */
    public void switchView() {
        WebView webView = (WebView) binding.webView;
        if (viewMode == 1) {
            readForm();
            String pretty = JSON.toJSONString(mail, SerializerFeature.PrettyFormat);
            webView.loadDataWithBaseURL(null, "<textarea id=\"json\" style=\"width:100%;height:100%\">"
                    + TextUtils.htmlEncode(pretty) + "</textarea>", "text/html", "utf-8", null);
            viewMode = 2;
            updateView();
        } else {
            webView.evaluateJavascript("document.getElementById('json').value", new EditResultCallback(this, 0));
        }
    }

    /** Writes the mail to its file; the list refreshes. */
    public void saveMail() {
        readForm();
        Utils.Companion.writeFile(this, mailPath, jsonText);
        ToastRunnable.saveSuccess.run();
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
