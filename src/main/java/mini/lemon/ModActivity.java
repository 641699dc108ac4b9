package mini.lemon;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.core.PopupInfo;
import com.tencent.mmkv.MMKV;

import java.io.File;

import app.actions.BaseImmersiveActivity;
import app.actions.ClickRouter;
import app.actions.ModDownloadRequest;
import app.binding.ListItemBinding;
import app.http.HttpClient;
import app.listener.ClickDispatcher;
import app.listeners.NoToastCallback;
import mini.lemon.adapter.ItemTypeAdapter;
import mini.lemon.entity.ModFile;
import mini.lemon.popup.LoadingPopup;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.Utils;

/** The mods to download (activity_mod): a click installs one into the chosen game's mods folder. */
public class ModActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;

    public ListItemBinding binding;
    public String gamePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_mod, null);
        setContentView(root);
        binding = new ListItemBinding(root, (LinearLayout) findViewById(R.id.goBack), (ImageView) findViewById(R.id.loadImg),
                (LinearLayout) findViewById(R.id.loadingView), (RecyclerView) findViewById(R.id.mRecyclerView),
                findViewById(R.id.openMenu), 0);
        binding.centerPanel.setOnClickListener(new ClickDispatcher(this, 6));
        ((View) binding.extraView).setOnClickListener(new ClickRouter(this, 1));
        // gamePath is the stored document-tree URI string of the chosen game folder, or null when
        // none is set. download() checks for null before anything else.
        gamePath = MMKV.defaultMMKV().decodeString("miniGamePath");
        HttpClient.Companion.getNoToastWithoutParam(7, new NoToastCallback() {
            @Override
            public void onMessage(String msg, boolean ok) {
                if (!ok) ToastUtils.Companion.toast2(msg);
            }

            @Override
            public void onData(String data) {
                // Kind 1 of ItemTypeAdapter. A row's click reaches bindMod, which starts the
                // download of that row's mod.
                ItemTypeAdapter adapter = new ItemTypeAdapter(JSON.parseArray(data, ModFile.class), 1) {
                    @Override
                    public void bindMod(ModFile mod) {
                        download(mod);
                    }
                };
                binding.recyclerList.setAdapter(adapter);
                binding.recyclerList.setLayoutManager(new LinearLayoutManager(ModActivity.this));
                // An empty reply list shows list_empty instead of a blank list.
                adapter.setEmptyView(R.layout.list_empty);
                binding.rightPanel.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                binding.rightPanel.setVisibility(View.GONE);
            }
        });
    }

    /** Downloads the mod's zip and installs it (ModDownloadRequest, ModDownloadCallback). */
    public void download(ModFile mod) {
        // Without a chosen game folder there is nowhere to copy the mod to, so nothing is
        // requested.
        if (gamePath == null) {
            ToastUtils.Companion.toast2("请先设置平台");
            return;
        }
        LoadingPopup popup = new LoadingPopup(this, "正在获取下载地址..");
        PopupInfo options = new PopupInfo();
        // Neither a touch outside nor Back can close the popup while the address is fetched.
        // ModDownloadRequest is handed the popup.
        options.isDestroyOnDismiss = true;
        options.isDismissOnTouchOutside = false;
        options.isDismissOnBackPressed = false;
        popup.popupInfo = options;
        popup.show();
        // The query is "?id=" followed by the mod's id, for example "?id=42".
        HttpClient.Companion.get(8, "?id=" + mod.getId(), new ModDownloadRequest(this, popup, popup), true);
    }

    /** Copies the mod files at path into the game folder, a document tree. */
    public static void copyModsToDocument(ModActivity activity, String path) {
        // "%2F" is an encoded "/", so the target is the mods folder inside the gamePath tree. For
        // example, "...%2Fgame" becomes "...%2Fgame%2Fmods".
        Utils.Companion.copyDirectory(activity, new File(path), Uri.parse(activity.gamePath + "%2Fmods"));
    }
}
