package mini.lemon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.actions.ActivityResultHandler;
import app.actions.BaseImmersiveActivity;
import app.actions.IntentResultContract;
import app.actions.UiUpdateRunnable2;
import app.binding.PagerBarBinding;
import app.listener.ClickDispatcher;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import mini.lemon.entity.MiniMail;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.Utils;

/**
 * A save's mails (activity_mail). The game keeps them in its acm folder, `<game>/data/acm`: one
 * file a mail, its text the mail's JSON ({"title", "content", "have_read", "have_taken",
 * "items": [{"id", "count"}]}). This class alone knows that layout.
 */
public class MailActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;
    public static final int clinitMarker = 0;

    public PagerBarBinding binding;
    /** The mail editor; its save comes back through ActivityResultHandler(this, 3). */
    public ActivityResultLauncher<Intent> editLauncher;
    /** The paths of the mails listed, in the list's order. */
    public ArrayList<String> mailPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_mail, null);
        setContentView(root);
        binding = new PagerBarBinding(root, (LinearLayout) findViewById(R.id.add),
                (LinearLayout) findViewById(R.id.goBack), (ImageView) findViewById(R.id.loadImg),
                (LinearLayout) findViewById(R.id.loadingView), (RecyclerView) findViewById(R.id.mRecyclerView),
                (TextView) findViewById(R.id.title));
        binding.rightPanel.setOnClickListener(new ClickDispatcher(this, 5));
        editLauncher = registerForActivityResult(new IntentResultContract(), new ActivityResultHandler(this, 3));
        refreshMails();
    }

    /** The acm folder of the game chosen (a document tree's path joins with %2F). */
    public static String acmPath(String gamePath) {
        return gamePath.startsWith("content") ? gamePath + "%2Fdata%2Facm" : gamePath + "/data/acm";
    }

    private static String mailPath(String acmPath, String name) {
        return acmPath + (acmPath.startsWith("content") ? "%2F" : "/") + name;
    }

    public void refreshMails() {
        String gamePath = MMKV.defaultMMKV().decodeString("miniGamePath");
        if (gamePath == null) {
            ToastUtils.Companion.toast2("请先设置平台");
            finish();
            return;
        }
        showLoading(true);
        String acmPath = acmPath(gamePath);
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            ArrayList<String> names = new ArrayList<>();
            if (acmPath.startsWith("content")) {
                DocumentFile dir = DocumentFile.fromTreeUri(this, Uri.parse(acmPath));
                for (DocumentFile file : dir == null ? new DocumentFile[0] : dir.listFiles()) {
                    if (file.isFile()) names.add(file.getName());
                }
            } else {
                File[] files = new File(acmPath).listFiles(file -> file.isFile());
                for (File file : files == null ? new File[0] : files) names.add(file.getName());
            }
            Collections.sort(names);
            ArrayList<String> paths = new ArrayList<>();
            ArrayList<MiniMail> mails = new ArrayList<>();
            for (String name : names) {
                String path = mailPath(acmPath, name);
                MiniMail mail = new MiniMail();
                mail.setJsonStr(Utils.Companion.readFileText(this, path));
                try {
                    JSONObject json = JSON.parseObject(mail.getJsonStr());
                    mail.setHaveRead(json.getBooleanValue("have_read"));
                    String title = json.getString("title");
                    if (title != null && !title.isEmpty()) mail.setTitle(title);
                } catch (Exception e) {
                    // not a mail's JSON: listed unread under the fallback title
                }
                paths.add(path);
                mails.add(mail);
            }
            mailPaths = paths;
            runOnUiThread(new UiUpdateRunnable2(this, mails, acmPath));
            return Unit.INSTANCE;
        });
    }

    public void showLoading(boolean loading) {
        binding.bottomPanel.setVisibility(loading ? View.VISIBLE : View.GONE);
        ((View) binding.listView).setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /** Opens the mail at position of the list in the editor. */
    public void openMail(MiniMail mail, int position) {
        MyApplication.instance.pendingMail = mail;
        editLauncher.launch(new Intent(this, MailEditActivity.class).putExtra("mailPath", mailPaths.get(position)), null);
    }

    /** Writes a new mail in the acm folder. */
    public void newMail(String acmPath) {
        MyApplication.instance.pendingMail = null;
        String path = mailPath(acmPath, System.currentTimeMillis() + ".json");
        editLauncher.launch(new Intent(this, MailEditActivity.class).putExtra("mailPath", path), null);
    }
}
