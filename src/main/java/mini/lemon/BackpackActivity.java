package mini.lemon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.actions.ActionRunnable;
import app.actions.ActivityResultHandler;
import app.actions.BackpackClickListener;
import app.actions.BackpackListener;
import app.actions.BackpackPageListener;
import app.actions.BackpackRefreshCallback;
import app.actions.BackpackSaveCallback2;
import app.actions.BaseImmersiveActivity;
import app.actions.IntentResultContract;
import app.actions.ListLoaderRunnable;
import app.actions.ScriptHost;
import app.actions.UiUpdateRunnable;
import app.binding.TabBarBinding;
import app.codec.TextCodec;
import app.http.HttpCallback;
import app.http.HttpClient;
import app.listener.ClickDispatcher;
import app.listeners.NoToastCallback;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.tencent.mmkv.MMKV;
import io.ak1.BubbleTabBar;
import mini.lemon.adapter.BackpackPagerAdapter;
import mini.lemon.adapter.CloudAdapter;
import mini.lemon.adapter.MixedItemAdapter;
import mini.lemon.entity.Backpack;
import mini.lemon.entity.BackpackBackups;
import mini.lemon.entity.BackpackCloud;
import mini.lemon.entity.BackpackLocal;
import mini.lemon.entity.BackpackPage;
import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.LoadingPopup;
import mini.lemon.popup.MenuPopup;
import mini.lemon.popup.ReplaceBackpackPopup;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.Utils;

/** The backpacks (activity_backpack): local, cloud, hot and backed-up ones, in four pages. */
public class BackpackActivity extends BaseImmersiveActivity implements ScriptHost {
    public static final int defaultValue = 0;

    public TabBarBinding binding;
    /** The hot backpacks' last page. */
    public BackpackPage pageInfo = new BackpackPage();
    public boolean loadingMore;
    /** The hot backpacks' list. */
    public BaseQuickAdapter adapter;
    public RecyclerView localRecyclerView;
    public RecyclerView backupRecyclerView;
    /** BackpackEditActivity for a new or local backpack. */
    public ActivityResultLauncher<Intent> editLauncher;
    /** BackpackEditActivity for a cloud backpack. */
    public ActivityResultLauncher<Intent> editBackpackLauncher;
    /** Opened by the map editor ("isSelect"): a backpack used here goes into the map at miniMapPath. */
    public boolean isSelect;
    public String miniMapPath;
    /** The hot list's search word; null lists them all. */
    public String keyword;
    /** The backups' files, in the order of the backups' list. */
    public final List<File> backupFiles = new ArrayList<>();
    public RecyclerView cloudRecyclerView;
    public RecyclerView hotRecyclerView;
    private final View[] pages = new View[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_backpack, null);
        setContentView(root);
        binding = new TabBarBinding(root, findViewById(R.id.add), findViewById(R.id.bubbleTabBar), findViewById(R.id.goBack),
                findViewById(R.id.searchBackpack), findViewById(R.id.title), findViewById(R.id.viewPager));
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        miniMapPath = getIntent().getStringExtra("miniMapPath");
        editLauncher = registerForActivityResult(new IntentResultContract(), new BackpackListener(this));
        editBackpackLauncher = registerForActivityResult(new IntentResultContract(), new ActivityResultHandler(this, 0));
        binding.tabThree.setOnClickListener(new BackpackClickListener(this, 0));
        binding.tabTwo.setOnClickListener(new BackpackClickListener(this, 1));
        binding.tabFour.setOnClickListener(new ClickDispatcher(this, 2));
        binding.tabFour.setVisibility(View.GONE);
        ((BubbleTabBar) binding.tabOne).setOnBubbleClickListener(new BackpackListener(this));
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pages[i] = getLayoutInflater().inflate(R.layout.layout_recycler_view_loading_padding, null);
            views.add(pages[i]);
        }
        localRecyclerView = pages[0].findViewById(R.id.mRecyclerView);
        cloudRecyclerView = pages[1].findViewById(R.id.mRecyclerView);
        hotRecyclerView = pages[2].findViewById(R.id.mRecyclerView);
        backupRecyclerView = pages[3].findViewById(R.id.mRecyclerView);
        cloudRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        hotRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ViewPager pager = (ViewPager) binding.tabSix;
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new BackpackPagerAdapter(views));
        pager.addOnPageChangeListener(new BackpackPageListener(this));
        refreshLocalBackpacks();
        refreshBackpack();
        loadPage(1);
        loadBackups();
    }

    /** Shows the popup, below the anchor if one is given. */
    public BasePopupView show(BasePopupView popup, View anchor) {
        PopupInfo options = new PopupInfo();
        options.isDestroyOnDismiss = true;
        options.atView = anchor;
        popup.popupInfo = options;
        popup.show();
        return popup;
    }

    /** Loads a page of the hot backpacks (of the search's results while keyword is set). */
    public void loadPage(int page) {
        if (!loadingMore) {
            setLoading(3, true);
        }
        HashMap<String, Object> query = new HashMap<>();
        query.put("page", page);
        if (keyword != null) {
            query.put("keyword", keyword);
        }
        HttpClient.Companion.getNoToast(keyword == null ? 14 : 15, Utils.Companion.buildQueryString(query), new NoToastCallback() {
            @Override
            public void onMessage(String msg, boolean ok) {
                if (!ok) {
                    ToastUtils.Companion.toast2(msg);
                    onFailure();
                }
            }

            @Override
            public void onData(String data) {
                pageInfo = JSON.parseObject(data, BackpackPage.class);
                if (loadingMore) {
                    adapter.addData(pageInfo.getBackpackList());
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter = new CloudAdapter(new ArrayList(pageInfo.getBackpackList())) {
                        @Override
                        public void onCloudClick(BackpackCloud cloud, View view) {
                            if (isSelect) {
                                fetch(cloud, 200);
                            } else {
                                startActivity(new Intent(BackpackActivity.this, BackpackDetailActivity.class)
                                        .putExtra("backpackCloud", JSON.toJSONString(cloud)));
                            }
                        }
                    };
                    adapter.getLoadMoreModule().setOnLoadMoreListener(new BackpackListener(BackpackActivity.this));
                    hotRecyclerView.setAdapter(adapter);
                    adapter.setEmptyView(R.layout.list_empty);
                }
                loadingMore = false;
                setLoading(3, false);
            }

            @Override
            public void onFailure() {
                if (loadingMore) {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                loadingMore = false;
                setLoading(3, false);
            }
        });
    }

    /** The search popup's word: the hot list shows what it finds, or all backpacks for an empty word. */
    public void search(String text) {
        keyword = text.trim().isEmpty() ? null : text.trim();
        loadingMore = false;
        loadPage(1);
    }

    /** The editor saved a local backpack. */
    public void onResultTypeOne() {
        refreshLocalBackpacks();
    }

    /** The editor saved a cloud backpack. */
    public void onResultTypeTwo() {
        refreshBackpack();
    }

    /** Reloads the user's cloud backpacks. */
    public void refreshBackpack() {
        if (MyApplication.user == null) {
            ToastUtils.Companion.toast2(getString(R.string.main_hint_3));
            return;
        }
        setLoading(2, true);
        HttpClient.Companion.getNoToastWithoutParam(13, new NoToastCallback() {
            @Override
            public void onMessage(String msg, boolean ok) {
                if (!ok) {
                    ToastUtils.Companion.toast2(msg);
                    onFailure();
                }
            }

            @Override
            public void onData(String data) {
                MixedItemAdapter cloudAdapter = new MixedItemAdapter(JSON.parseArray(data, BackpackCloud.class), 2) {
                    @Override
                    public void onBackpackCloudClick(BackpackCloud cloud, View view) {
                        show(new MenuPopup(BackpackActivity.this, List.of("使用", "编辑", "保存到本地", "删除")) {
                            @Override
                            public void onItemClick(int position) {
                                if (position < 3) {
                                    fetch(cloud, position == 0 ? 200 : position);
                                } else {
                                    onBackpackCloudLongClick(cloud);
                                }
                            }
                        }, view);
                    }

                    @Override
                    public void onBackpackCloudLongClick(BackpackCloud cloud) {
                        confirm("确定删除云端背包" + cloud.getTitle() + "吗？", () -> HttpClient.Companion.get(19, "?id=" + cloud.getId(),
                                new BackpackRefreshCallback(BackpackActivity.this, loading("正在删除...")), true));
                    }
                };
                cloudRecyclerView.setAdapter(cloudAdapter);
                cloudAdapter.setEmptyView(R.layout.list_empty);
                setLoading(2, false);
            }

            @Override
            public void onFailure() {
                setLoading(2, false);
            }
        });
    }

    /** Fetches a cloud backpack's content for BackpackSaveCallback2: 200 use, 1 edit, 2 save locally. */
    public void fetch(BackpackCloud cloud, int type) {
        String description = cloud.getDescription() == null ? "" : cloud.getDescription();
        HttpClient.Companion.get(16, "?id=" + cloud.getId(), new BackpackSaveCallback2(cloud.getId(), cloud.getTitle(), description, type,
                this, loading("加载中，请稍后...")), true);
    }

    /** Reads the local backpacks, bpl/*.json, newest first. */
    public void refreshLocalBackpacks() {
        setLoading(1, true);
        new Thread(() -> {
            List<BackpackLocal> list = new ArrayList<>();
            for (File file : FileUtils.listFilesInDir(PathUtils.getInternalAppDataPath() + "/bpl", (a, b) -> b.getName().compareTo(a.getName()))) {
                BackpackLocal local = JSON.parseObject(FileIOUtils.readFile2String(file), BackpackLocal.class);
                local.setPath(file.getAbsolutePath());
                list.add(local);
            }
            ThreadUtils.runOnUiThread(new UiUpdateRunnable(this, list, 0));
        }).start();
    }

    /** A local backpack's menu: use, edit, upload, delete. */
    public void openLocalMenu(MixedItemAdapter localAdapter, BackpackLocal local, View anchor) {
        show(new MenuPopup(this, List.of("使用", "编辑", "上传", "删除")) {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    useBackpack(local.getBackpack());
                } else if (position == 1) {
                    editLauncher.launch(new Intent(BackpackActivity.this, BackpackEditActivity.class).putExtra("isEditBackpack", true)
                            .putExtra("backpackLocalPath", local.getPath()), null);
                } else if (position == 2) {
                    HashMap<String, Object> form = new HashMap<>();
                    form.put("title", local.getTitle());
                    form.put("description", local.getDescription());
                    form.put("backpack", JSON.toJSONString(local.getBackpack()));
                    HttpClient.Companion.post(17, Utils.Companion.buildFormBody(form),
                            new BackpackRefreshCallback(BackpackActivity.this, loading("正在上传...")), true);
                } else {
                    confirm("确定删除本地背包" + local.getTitle() + "吗？", () -> {
                        FileUtils.delete(local.getPath());
                        localAdapter.remove(local);
                    });
                }
            }
        }, anchor);
    }

    /** Reads the backups of the game's player files, bpb/*.json, newest first. */
    public void loadBackups() {
        setLoading(4, true);
        new Thread(() -> {
            List<BackpackBackups> list = new ArrayList<>();
            List<File> files = FileUtils.listFilesInDir(PathUtils.getInternalAppDataPath() + "/bpb", (a, b) -> b.getName().compareTo(a.getName()));
            for (File file : files) {
                list.add(JSON.parseObject(FileIOUtils.readFile2String(file), BackpackBackups.class));
            }
            ThreadUtils.runOnUiThread(() -> {
                backupFiles.clear();
                backupFiles.addAll(files);
                new ListLoaderRunnable(this, list, 0).run();
            });
        }).start();
    }

    /** Puts the backpack into the player file of the map chosen in the map editor, the way the settings say. */
    public void useBackpack(Backpack backpack) {
        if (miniMapPath == null) {
            ToastUtils.Companion.toast2("请先在地图编辑中选择地图");
        } else if (MMKV.defaultMMKV().decodeInt("miniBackpackReplaceType", 0) == 1) {
            doUseZdy(backpack);
        } else {
            String miniId = MMKV.defaultMMKV().decodeString("miniId");
            if (miniId == null) {
                ToastUtils.Companion.toast2("请先设置迷你号");
            } else {
                replaceBackpack(backpack, miniId, false);
            }
        }
    }

    /** The custom way: the player ids of the map's player files are offered, then the position asked. */
    public void doUseZdy(Backpack backpack) {
        new Thread(() -> {
            List<String> names = new ArrayList<>();
            if (miniMapPath.startsWith("content")) {
                DocumentFile roles = DocumentFile.fromTreeUri(this, Uri.parse(miniMapPath + "%2Froles"));
                for (DocumentFile file : roles == null ? new DocumentFile[0] : roles.listFiles()) {
                    names.add(file.getName());
                }
            } else {
                for (File file : FileUtils.listFilesInDir(miniMapPath + "/roles")) {
                    names.add(file.getName());
                }
            }
            List<String> ids = new ArrayList<>();
            for (String name : names) {
                Matcher matcher = Pattern.compile("u(\\d+)\\.p").matcher(String.valueOf(name));
                if (matcher.matches()) {
                    ids.add(matcher.group(1));
                }
            }
            ThreadUtils.runOnUiThread(new ActionRunnable(this, ids, backpack, 0));
        }).start();
    }

    /**
     * Backs up the player's file, then has the backend write the backpack into it (endpoint 25); askXYZ
     * first asks the player's new position (the 24 hex chars that InputXYZPopup reads in the last 44 bytes).
     */
    public void replaceBackpack(Backpack backpack, String miniId, boolean askXYZ) {
        String name = "/roles/u" + miniId + ".p";
        String path = miniMapPath + (miniMapPath.startsWith("content") ? name.replace("/", "%2F") : name);
        if (!TextCodec.fileExists(this, path)) {
            ToastUtils.Companion.toast2("不存在" + miniId + "的背包");
            return;
        }
        String hex = TextCodec.readFileAsHex(this, path);
        if (!askXYZ || hex.length() < 88) {
            apply(backpack, miniId, path, hex, hex);
            return;
        }
        String record = hex.substring(hex.length() - 88);
        int at = hex.length() - 88 + (record.matches("(12|14|16|18)000000.*") ? 8 : 0);
        show(new ReplaceBackpackPopup(this, hex.substring(at, at + 24)) {
            @Override
            public void onReplaceConfirmed(String xyz) {
                dismiss();
                apply(backpack, miniId, path, hex, hex.substring(0, at) + xyz + hex.substring(at + 24));
            }
        }, null);
    }

    private void apply(Backpack backpack, String miniId, String path, String oldHex, String hex) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("hex", hex);
        form.put("backpack", JSON.toJSONString(backpack));
        BasePopupView popup = loading("正在使用背包...");
        HttpClient.Companion.post(25, Utils.Companion.buildFormBody(form), new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                BackpackBackups backup = new BackpackBackups();
                backup.setTitle("迷你号" + miniId);
                backup.setDescription(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " 使用背包前的存档");
                backup.setPath(path);
                backup.setBackpack(oldHex);
                FileIOUtils.writeFileFromString(PathUtils.getInternalAppDataPath() + "/bpb/" + System.currentTimeMillis() + ".json",
                        JSON.toJSONString(backup));
                TextCodec.writeHexToFile(BackpackActivity.this, path, data);
                ToastUtils.Companion.toast2("使用成功");
                loadBackups();
            }

            @Override
            public void onFinish() {
                popup.dismiss();
            }
        }, true);
    }

    /** Puts a backup back into the game's file. */
    public void restoreBackup(BackpackBackups backup) {
        confirm("确定将" + backup.getTitle() + "的存档恢复到这个备份吗？", () -> {
            TextCodec.writeHexToFile(this, backup.getPath(), backup.getBackpack());
            ToastUtils.Companion.toast2("恢复成功");
        });
    }

    public BasePopupView loading(String text) {
        return show(new LoadingPopup(this, text), null);
    }

    /** Asks before the action runs. */
    public void confirm(String content, Runnable action) {
        show(new DialogPopup(this, "提示", content, "关闭", "确认") {
            @Override
            public void close() {
                dismiss();
                action.run();
            }
        }, null);
    }

    /** page 1..4: local, cloud, hot, backups. */
    public void setLoading(int page, boolean loading) {
        pages[page - 1].findViewById(R.id.loadingView).setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
