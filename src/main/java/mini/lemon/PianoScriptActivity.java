package mini.lemon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.actions.BaseImmersiveActivity;
import app.actions.IntentResultContract;
import app.actions.ListLoaderRunnable;
import app.actions.PianoScriptClickListener;
import app.actions.PianoScriptPageListener;
import app.actions.PianoScriptResultListener;
import app.actions.PianoScriptSaveCallback;
import app.actions.PianoScriptSavedCallback;
import app.actions.ScriptSaveCallback;
import app.binding.PagerBarBinding;
import app.http.HttpCallback;
import app.http.HttpClient;
import app.listener.ClickDispatcher;
import app.listeners.NoToastCallback;
import io.ak1.BubbleTabBar;
import mini.lemon.adapter.CloudScriptAdapter;
import mini.lemon.adapter.ItemTypeAdapter;
import mini.lemon.adapter.MixedItemAdapter;
import mini.lemon.entity.PianoScript;
import mini.lemon.entity.PianoScriptCloud;
import mini.lemon.entity.PianoScriptPage;
import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.LoadingPopup;
import mini.lemon.popup.MenuPopup;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.Utils;

/**
 * The piano scripts (activity_piano_script), four pages: the local scripts (one JSON file each in
 * localDir()), the user's cloud scripts (endpoint 26), the hot ones (27, paged) and the essence ones
 * (27 with essence).
 */
public class PianoScriptActivity extends BaseImmersiveActivity {
    public static final int classInitMarker = 0;
    public static final int defaultValue = 0;
    /**
     * The order matches the pages: the title of page n (as counted by setLoading) is TITLES[n -
     * 1].
     */
    private static final String[] TITLES = {"本地脚本", "我的脚本", "热门脚本", "精华脚本"};

    public PagerBarBinding binding;
    public PianoScriptPage pageInfo;
    /** The hot scripts' list, which loads more pages. */
    public BaseQuickAdapter adapter;
    public boolean loadingMore;
    /** The search popup's word, while the hot page shows what it finds. */
    public String keyword;
    public RecyclerView localRecyclerView;
    /** The pages' lists and loading views, in page order. */
    final RecyclerView[] lists = new RecyclerView[4];
    private final View[] loadingViews = new View[4];
    /** The editor, for a new script (PianoScriptPageListener) and for an edit (PianoScriptResultListener). */
    public ActivityResultLauncher<Intent> newScriptLauncher;
    public ActivityResultLauncher<Intent> editScriptLauncher;

    /** The folder of the local scripts: one PianoScript as JSON a file, named by its creation time. */
    public static String localDir() {
        // This is the internal app data path followed by "/psl".
        return PathUtils.getInternalAppDataPath() + "/psl";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_piano_script, null);
        setContentView(root);
        BubbleTabBar tabBar = root.findViewById(R.id.bubbleTabBar);
        ViewPager pager = root.findViewById(R.id.viewPager);
        binding = new PagerBarBinding(root, tabBar, root.findViewById(R.id.goBack), root.findViewById(R.id.openMenu),
                root.findViewById(R.id.searchBackpack), root.findViewById(R.id.title), pager);
        View[] pages = new View[4];
        for (int i = 0; i < 4; i++) {
            pages[i] = getLayoutInflater().inflate(R.layout.layout_recycler_view_loading_padding, pager, false);
            lists[i] = pages[i].findViewById(R.id.mRecyclerView);
            lists[i].setLayoutManager(new LinearLayoutManager(this));
            loadingViews[i] = pages[i].findViewById(R.id.loadingView);
        }
        localRecyclerView = lists[0];
        // With four pages and a limit of 3, every page stays attached, so the lists and loading
        // views built above stay live.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pages are built once in onCreate. destroyItem removes a page from its
                // parent, so it can be added again here.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.labelView.setText(TITLES[position]);
                tabBar.setSelected(position, false);
            }
        });
        tabBar.setOnBubbleClickListener(new PianoScriptResultListener(this));
        binding.centerPanel.setOnClickListener(new ClickDispatcher(this, 8));
        binding.rightPanel.setOnClickListener(new PianoScriptClickListener(this, 0));
        binding.bottomPanel.setOnClickListener(new PianoScriptClickListener(this, 1));
        // Launchers must be registered in onCreate, before the activity is started.
        newScriptLauncher = registerForActivityResult(new IntentResultContract(), new PianoScriptPageListener(this));
        editScriptLauncher = registerForActivityResult(new IntentResultContract(), new PianoScriptResultListener(this));
        // All four pages start loading at once, each showing its own loading view.
        reloadLocal();
        reloadCloud();
        loadPage(1);
        loadEssence();
    }

    /** Reads the local scripts' files on a thread; ListLoaderRunnable(kind 2) shows them. */
    public void loadLocal() {
        setLoading(1, true);
        new Thread(() -> {
            // Only ".json" files are read. Sorting by name descending puts the newest first when
            // the time-based names are of equal length.
            List<File> files = FileUtils.listFilesInDirWithFilter(localDir(), file -> file.getName().endsWith(".json"));
            Collections.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
            List<PianoScript> list = new ArrayList<>();
            for (File file : files) {
                // A file that cannot be read or parsed is skipped, and the rest are still shown.
                try {
                    PianoScript script = JSON.parseObject(FileIOUtils.readFile2String(file), PianoScript.class);
                    script.setPath(file.getAbsolutePath());
                    list.add(script);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The list is handed back to the UI thread, because views must not be touched from
            // this thread.
            ThreadUtils.runOnUiThread(new ListLoaderRunnable(this, list, 2));
        }).start();
    }

    /** A page of the hot scripts (of the search's results while keyword is set); while loadingMore, its rows are added to the list. */
    public void loadPage(int page) {
        HashMap<String, Object> query = new HashMap<>();
        query.put("page", page);
        if (keyword != null) {
            query.put("keyword", keyword);
        }
        // The page's loading view is shown only for a fresh load. While loading more, the rows
        // already shown stay visible.
        setLoading(3, !loadingMore);
        // Endpoint 27 serves the hot list; endpoint 9 is used while a search keyword is set.
        HttpClient.Companion.getNoToast(keyword == null ? 27 : 9, Utils.Companion.buildQueryString(query), new ListCallback(3) {
            @Override
            public void onData(String data) {
                pageInfo = JSON.parseObject(data, PianoScriptPage.class);
                // When loading more, rows are appended to the existing list. Otherwise the adapter
                // is replaced entirely, for example by a new search.
                if (loadingMore && adapter != null) {
                    adapter.addData(pageInfo.getPianoScriptList());
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    // The rows go into a fresh ArrayList owned by the adapter, which addData later
                    // grows.
                    adapter = new CloudScriptAdapter(new ArrayList<>(pageInfo.getPianoScriptList())) {
                        @Override
                        public void onCloudClick(PianoScriptCloud item, View view) {
                            useCloudScript(item);
                        }
                    };
                    adapter.getLoadMoreModule().setOnLoadMoreListener(new PianoScriptPageListener(PianoScriptActivity.this));
                    showList(3, adapter);
                }
                // This is cleared after every reply, so the next call replaces the list unless
                // loadingMore is set again.
                loadingMore = false;
            }

            @Override
            public void onFailure() {
                // super hides the hot page's loading view before the load-more state is dealt
                // with.
                super.onFailure();
                if (loadingMore && adapter != null) {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                loadingMore = false;
            }
        });
    }

    /** The search popup's word: the hot page shows what it finds, or all hot scripts for an empty word. */
    public void search(String text) {
        // The word is trimmed. A blank word becomes null, which returns the page to the plain hot
        // list.
        keyword = text.trim().isEmpty() ? null : text.trim();
        // Cleared so the results replace the list instead of being appended to it.
        loadingMore = false;
        ((ViewPager) binding.listView).setCurrentItem(2);
        loadPage(1);
    }

    /** The essence scripts: one page of them. */
    public void loadEssence() {
        // Only the first page is fetched; this list has no load-more.
        HashMap<String, Object> query = new HashMap<>();
        query.put("page", 1);
        query.put("essence", true);
        setLoading(4, true);
        HttpClient.Companion.getNoToast(27, Utils.Companion.buildQueryString(query), new ListCallback(4) {
            @Override
            public void onData(String data) {
                List list = JSON.parseObject(data, PianoScriptPage.class).getPianoScriptList();
                showList(4, new MixedItemAdapter(list, 5) {
                    @Override
                    public void onPianoScriptCloudClick(@NonNull PianoScriptCloud obj, @NonNull View v) {
                        useCloudScript(obj);
                    }
                });
            }
        });
    }

    public void reloadLocal() {
        loadLocal();
    }

    /** The user's cloud scripts; empty while nobody is logged in. */
    public void reloadCloud() {
        // With nobody logged in, an empty list is shown and no request is made.
        if (MyApplication.user == null) {
            showList(2, mineAdapter(new ArrayList<>()));
            return;
        }
        setLoading(2, true);
        HttpClient.Companion.getNoToastWithoutParam(26, new ListCallback(2) {
            @Override
            public void onData(String data) {
                showList(2, mineAdapter(JSON.parseArray(data, PianoScriptCloud.class)));
            }
        });
    }

    public void refreshScripts() {
        reloadCloud();
    }

    /** Shows or hides the loading view of a page (1 local, 2 mine, 3 hot, 4 essence). */
    public void setLoading(int page, boolean loading) {
        // The page is 1-based: 1 to 4. Page 0 or 5 throws ArrayIndexOutOfBoundsException.
        loadingViews[page - 1].setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private ItemTypeAdapter mineAdapter(List list) {
        return new ItemTypeAdapter(list, 11) {
            @Override
            public void onCloudClick(PianoScriptCloud item, View view) {
                showMenu(view, new MenuPopup(PianoScriptActivity.this, Arrays.asList("编辑脚本", "设为当前脚本")) {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            // The editor reads the script from MyApplication; "isCloud" tells it
                            // which field to use.
                            MyApplication.pianoScriptCloud = item;
                            editScript(true);
                        } else {
                            useCloudScript(item);
                        }
                    }
                });
            }

            @Override
            public void onCloudLongClick(PianoScriptCloud item) {
                confirm("确定删除该脚本吗？", () -> {
                    BasePopupView loading = new LoadingPopup(PianoScriptActivity.this, "正在删除..").show();
                    // The cloud list is reloaded only on success, while onFinish dismisses the
                    // popup in either case.
                    HttpClient.Companion.get(31, "?id=" + item.getId(), new HttpCallback() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtils.Companion.toast2("删除成功");
                            reloadCloud();
                        }

                        @Override
                        public void onFinish() {
                            loading.dismiss();
                        }
                    }, true);
                });
            }
        };
    }

    /** A local script's row: edit it, set it as the current script or upload it. */
    public void onLocalClick(PianoScript script, View view) {
        showMenu(view, new MenuPopup(this, Arrays.asList("编辑脚本", "设为当前脚本", "上传脚本")) {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    MyApplication.pianoScript = script;
                    editScript(false);
                } else if (position == 1) {
                    // The code is first made a String, so a null code becomes "null", and then
                    // JSON-quoted: abc becomes "\"abc\"".
                    ScriptSaveCallback.instance.onReceiveValue(JSON.toJSONString(String.valueOf(script.getCode())));
                } else {
                    HashMap<String, Object> form = new HashMap<>();
                    form.put("title", script.getTitle());
                    form.put("description", script.getDescription());
                    form.put("script", script.getCode());
                    BasePopupView loading = new LoadingPopup(PianoScriptActivity.this, "正在上传..").show();
                    HttpClient.Companion.post(29, Utils.Companion.buildFormBody(form),
                            new PianoScriptSavedCallback(PianoScriptActivity.this, loading), true);
                }
            }
        });
    }

    /** A long press on a local script's row: its file is deleted. */
    public void onLocalLongClick(PianoScript script) {
        confirm("确定删除该脚本吗？", () -> {
            // The path is the one loadLocal set when it read the file.
            FileUtils.delete(script.getPath());
            ToastUtils.Companion.toast2("删除成功");
            reloadLocal();
        });
    }

    /** Fetches a cloud script and sets it as the current one (PianoScriptSaveCallback). */
    public void useCloudScript(PianoScriptCloud script) {
        BasePopupView loading = new LoadingPopup(this, "正在获取脚本..").show();
        HttpClient.Companion.get(28, "?id=" + script.getId(), new PianoScriptSaveCallback(this, script.getId(), loading), true);
    }

    private void editScript(boolean isCloud) {
        editScriptLauncher.launch(new Intent(this, PianoScriptEditActivity.class)
                .putExtra("isEdit", true).putExtra("isCloud", isCloud));
    }

    private void showList(int page, BaseQuickAdapter listAdapter) {
        lists[page - 1].setAdapter(listAdapter);
        // The empty view is set after the adapter, so an empty list shows list_empty once loading
        // is hidden.
        listAdapter.setEmptyView(R.layout.list_empty);
        setLoading(page, false);
    }

    private static void showMenu(View anchor, BasePopupView menu) {
        PopupInfo info = new PopupInfo();
        // The menu opens at the clicked row and is destroyed on dismiss, so each click builds a
        // fresh menu.
        info.atView = anchor;
        info.isDestroyOnDismiss = true;
        menu.popupInfo = info;
        menu.show();
    }

    private void confirm(String question, Runnable action) {
        new DialogPopup(this, "提示", question, "关闭", "确认") {
            @Override
            public void close() {
                // The action runs after the dialog's own close() handling, on confirm only.
                super.close();
                action.run();
            }
        }.show();
    }

    /** A cloud list's request: a turned-down one shows the server's message and an empty page. */
    private abstract class ListCallback extends NoToastCallback {
        private final int page;

        ListCallback(int page) {
            this.page = page;
        }

        @Override
        public void onMessage(String msg, boolean ok) {
            if (!ok) {
                ToastUtils.Companion.toast2(msg);
                // A turned-down reply goes through onFailure, so overrides such as loadPage's also
                // run for it.
                onFailure();
            }
        }

        @Override
        public void onFailure() {
            // Only the page's loading view is hidden; the list keeps whatever it showed before.
            setLoading(page, false);
        }
    }
}
