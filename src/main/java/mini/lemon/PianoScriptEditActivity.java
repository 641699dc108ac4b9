package mini.lemon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;

import app.actions.BaseImmersiveActivity;
import app.actions.PianoInsertClickListener;
import app.actions.PianoScriptWebViewClient;
import app.actions.ScriptHost;
import app.binding.PianoScriptEditBinding;
import mini.lemon.entity.PianoScript;
import mini.lemon.utils.ToastUtils;

/**
 * The piano script editor (activity_piano_script_edit): the app's editor page (assets/EDITOR) in a
 * WebView, its token buttons and its menu. Extras: isEdit (MyApplication.pianoScript, or
 * pianoScriptCloud when isCloud, is edited), else a new script.
 */
public class PianoScriptEditActivity extends BaseImmersiveActivity implements ScriptHost {
    public static final int initMarker = 0;
    public static final int classInitMarker = 0;
    public static final String EDITOR = "piano_script_edit.html";
    /** The editor page's getter of the code, whose result goes to EditResultCallback / ScriptSaveCallback. */
    public static final String GET_CODE = "getValue()";

    public PianoScriptEditBinding binding;
    public boolean isEdit;
    public boolean isCloud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_piano_script_edit, null);
        setContentView(root);
        binding = new PianoScriptEditBinding(root, root.findViewById(R.id.btn1), root.findViewById(R.id.btn1f),
                root.findViewById(R.id.btn2), root.findViewById(R.id.btn2f), root.findViewById(R.id.btn3),
                root.findViewById(R.id.btn3f), root.findViewById(R.id.btn4), root.findViewById(R.id.btn4f),
                root.findViewById(R.id.btn5), root.findViewById(R.id.btn5f), root.findViewById(R.id.btn6),
                root.findViewById(R.id.btn6f), root.findViewById(R.id.btn7), root.findViewById(R.id.goBack),
                (WebView) root.findViewById(R.id.webView));
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isCloud = getIntent().getBooleanExtra("isCloud", false);
        binding.goBack.setOnClickListener(new PianoInsertClickListener(this, 0));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new PianoScriptWebViewClient(binding.webView, this));
        binding.webView.loadUrl("file:///android_asset/" + EDITOR);
    }

    /** The back button. */
    public void performAction() {
        finish();
    }

    /** Writes a local script to its file (path), then returns to the list, which reloads the local scripts. */
    public void saveLocal(PianoScript script, String path) {
        script.setPath(path);
        FileIOUtils.writeFileFromString(path, JSON.toJSONString(script));
        ToastUtils.Companion.toast2("保存成功");
        setResult(Activity.RESULT_OK, new Intent().putExtra("type", 1));
        finish();
    }
}
