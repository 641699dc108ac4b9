package mini.lemon;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.concurrent.ThreadsKt;

import app.actions.BaseImmersiveActivity;
import app.actions.EditMapClickListener2;
import app.actions.EditMapNameSaveCallback;
import app.actions.EditMapSaveCallback;
import app.actions.ImageInterface;
import app.actions.UiUpdateRunnable;
import app.binding.ProfileBinding;
import app.codec.TextCodec;
import app.http.HttpCallback;
import app.http.HttpClient;
import com.blankj.utilcode.util.ConvertUtils;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;
import mini.lemon.entity.MiniMap;
import mini.lemon.popup.EditDatePopup;
import mini.lemon.popup.EditModePopup;
import mini.lemon.popup.InputDialogPopup;
import mini.lemon.popup.SelectMnIdPopup;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.Utils;

/** A map's editor (activity_edit_map): backpack, position, runes, name, time and mode. */
public class EditMapActivity extends BaseImmersiveActivity {
    public static final int initMarker = 0;
    public static final int CLASS_INIT = 0;

    public ProfileBinding binding;
    public MiniMap miniMap;
    public MMKV kv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_edit_map, null);
        setContentView(root);
        binding = new ProfileBinding(root, findViewById(R.id.goBack), (ShadowLayout) findViewById(R.id.mapGn1),
                (ShadowLayout) findViewById(R.id.mapGn2), (ShadowLayout) findViewById(R.id.mapGn3),
                (ShadowLayout) findViewById(R.id.mapGn4), (ShadowLayout) findViewById(R.id.mapGn5),
                (ShadowLayout) findViewById(R.id.mapGn6), (ImageView) findViewById(R.id.miniMapIcon),
                (TextView) findViewById(R.id.miniMapName), (TextView) findViewById(R.id.miniMapPathName),
                (TextView) findViewById(R.id.miniMapSize), (LinearLayout) findViewById(R.id.setMiniId));
        kv = MMKV.defaultMMKV();
        miniMap = (MiniMap) getIntent().getSerializableExtra("miniMap");
        Bitmap icon = null;
        // With no extras, or no binder under "miniMapIcon", there is no icon. A failed remote call
        // also leaves it null, and the default map image is shown.
        IBinder iconBinder = getIntent().getExtras() == null ? null : getIntent().getExtras().getBinder("miniMapIcon");
        if (iconBinder != null) {
            try {
                icon = new ImageInterface.Stub.Proxy(iconBinder).fetchImage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (icon != null) {
            binding.imageHeader.setImageBitmap(icon);
        } else {
            binding.imageHeader.setImageResource(R.mipmap.def_map);
        }
        // miniMap must be in the intent; a missing extra fails here.
        binding.textView.setText(miniMap.getTitle());
        ((TextView) binding.captionView).setText(miniMap.getMapPathName());
        // size() walks the whole folder tree, so it runs on a background thread and only the
        // formatted result goes back to the UI thread.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            String size = ConvertUtils.byte2FitMemorySize(size(folder(this, miniMap.getMapPath())));
            runOnUiThread(new UiUpdateRunnable(this, size, 1));
            return null;
        });
        binding.secondaryLayout.setOnClickListener(new EditMapClickListener2(this, 0));
        binding.shadowPrimary.setOnClickListener(new EditMapClickListener2(this, 1));
        binding.shadowSecondary.setOnClickListener(new EditMapClickListener2(this, 2));
        binding.shadowTertiary.setOnClickListener(new EditMapClickListener2(this, 3));
        ((ShadowLayout) binding.listView).setOnClickListener(v -> showRename());
        ((ShadowLayout) binding.sideLayout).setOnClickListener(v -> show(new EditDatePopup(this) {
            @Override
            public void confirmDate(String dateHex, boolean allow) {
                // wglobal.fb is read when the date is confirmed, so the hex sent is the file as it
                // is then.
                HashMap<String, Object> form = form(wglobalPath());
                form.put("dateHex", dateHex);
                form.put("allow", allow);
                request(22, form, new EditMapSaveCallback(EditMapActivity.this, this));
            }
        }));
        ((ShadowLayout) binding.sideImage).setOnClickListener(v -> show(new EditModePopup(this) {
            @Override
            public void onModeSelected(boolean enabled, String value) {
                // Nothing is sent until a mode is chosen.
                if (!enabled) {
                    ToastUtils.Companion.toast2("请选择模式");
                    return;
                }
                HashMap<String, Object> form = form(wglobalPath());
                form.put("mode", value);
                request(23, form, new EditMapSaveCallback(EditMapActivity.this, this));
            }
        }));
        binding.footerLayout.setOnClickListener(v -> showMiniIds());
    }

    /** The player ids of the map's player files roles/u<id>.p; the one chosen is kept as "miniId". */
    private void showMiniIds() {
        List<String> ids = new ArrayList<>();
        DocumentFile roles = folder(this, SelectMapActivity.child(miniMap.getMapPath(), "roles"));
        if (roles.isDirectory()) {
            for (DocumentFile file : roles.listFiles()) {
                String name = file.getName();
                // Only names like u<digits>.p count, and the id is the digits, e.g. "u12345.p"
                // gives "12345". Other files in roles are ignored.
                if (name != null && name.matches("u\\d+\\.p")) ids.add(name.substring(1, name.length() - 2));
            }
        }
        show(new SelectMnIdPopup(this, ids) {
            @Override
            public void onIdSelected(String id) {
                kv.encode("miniId", id);
                dismiss();
            }
        });
    }

    /** The map's title in its description file, through the backend; the file is backed up first (EditMapNameSaveCallback). */
    private void showRename() {
        String descPath = descPath();
        // the name as the file holds it now (decodeNames gives the title last)
        ArrayList names = TextCodec.decodeNames(this, descPath);
        // The map's listed title is used when the description file gives no names.
        String title = names.isEmpty() ? miniMap.getTitle() : (String) names.get(names.size() - 1);
        show(new InputDialogPopup(this, "修改名称", title, "关闭", "确认", InputType.TYPE_CLASS_TEXT) {
            @Override
            public void onInputSubmitted(String text, boolean empty) {
                if (empty) {
                    ToastUtils.Companion.toast2("请输入名称");
                    return;
                }
                HashMap<String, Object> form = form(descPath);
                // The backend gets the title as read from the file alongside the file's hex, not
                // the title as listed.
                form.put("oldText", title);
                form.put("newText", text);
                // The callback gets the same hex that was sent, read once by form().
                request(21, form, new EditMapNameSaveCallback(EditMapActivity.this, (String) form.get("hex"), descPath, this));
            }
        });
    }

    /** The map's description file: <data>/wdesc/w<id>.fb, beside the map's folder <data>/w<id>. */
    private String descPath() {
        String mapPath = miniMap.getMapPath();
        // The cut is made at the last separator: an encoded "%2F" for a content tree path, "/" for
        // a file path. For example "/a/data/w123" gives "/a/data".
        String data = mapPath.substring(0, mapPath.lastIndexOf(mapPath.startsWith("content") ? "%2F" : "/"));
        return SelectMapActivity.child(SelectMapActivity.child(data, "wdesc"), miniMap.getMapPathName() + ".fb");
    }

    private String wglobalPath() {
        return SelectMapActivity.child(miniMap.getMapPath(), "wglobal.fb");
    }

    /** A request form holding the file at path, as hex. */
    private HashMap<String, Object> form(String path) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("hex", TextCodec.readFileAsHex(this, path));
        return form;
    }

    static void request(int urlEnum, HashMap<String, Object> form, HttpCallback callback) {
        HttpClient.Companion.post(urlEnum, Utils.Companion.buildFormBody(form), callback, true);
    }

    static void show(BasePopupView popup) {
        new XPopup.Builder(popup.getContext()).isDestroyOnDismiss(true).asCustom(popup).show();
    }

    /** The folder at path: a document of the granted tree for a content path, else a plain folder. */
    static DocumentFile folder(Context context, String path) {
        // A content path is opened through the storage access framework as a tree document. Any
        // other path is a plain file.
        return path.startsWith("content") ? DocumentFile.fromTreeUri(context, Uri.parse(path)) : DocumentFile.fromFile(new File(path));
    }

    private static long size(DocumentFile file) {
        // A file counts its length; a folder sums its children recursively, and an empty folder
        // counts 0.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        for (DocumentFile child : file.listFiles()) size += size(child);
        return size;
    }
}
