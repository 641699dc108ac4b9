package mini.lemon;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lihang.ShadowLayout;
import com.tencent.mmkv.MMKV;

import app.actions.BaseImmersiveActivity;
import app.actions.ItemsClickListener;
import app.actions.ItemsNavClickListener;
import app.actions.ToastRunnable;
import app.actions.UiUpdateRunnable;
import app.binding.SwitcherFormBinding;
import app.http.HttpCallback;
import app.http.HttpClient;
import drawable.LoadingDrawable;
import java.util.ArrayList;
import java.util.List;
import kotlin.concurrent.ThreadsKt;
import mini.lemon.entity.Item;
import mini.lemon.entity.ItemCategory;
import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.InputDialogPopup;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.Utils;
import mini.lemon.utils.float_.MediaFloatService;

/** The item codes (activity_items), by category, page and search. */
public class ItemsActivity extends BaseImmersiveActivity {
    public static final int CLASS_INIT = 0;
    /** Items on one page. */
    static final int PAGE_SIZE = 100;

    public SwitcherFormBinding binding;
    public int page;
    public int pageCount;
    public List<ItemCategory> categories;
    /** Choosing an item for another screen ("isSelect"). */
    public boolean isSelectMode;

    private List<Item> items = new ArrayList<>();
    /** The category chosen (null: all) and the search text (empty: all). */
    private Integer categoryId;
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_items, null);
        setContentView(root);
        binding = new SwitcherFormBinding(root, findViewById(R.id.bLine), findViewById(R.id.bView),
                (ShadowLayout) findViewById(R.id.fyBtnC), (ShadowLayout) findViewById(R.id.fyBtnL),
                (ShadowLayout) findViewById(R.id.fyBtnR), (TextView) findViewById(R.id.fyText),
                (LinearLayout) findViewById(R.id.goBack), (ShadowLayout) findViewById(R.id.itemCategory),
                (ShadowLayout) findViewById(R.id.itemSearch), (ImageView) findViewById(R.id.loadImg),
                (LinearLayout) findViewById(R.id.loadingView), (RecyclerView) findViewById(R.id.mRecyclerView),
                (LinearLayout) findViewById(R.id.openMenu));
        isSelectMode = getIntent().getBooleanExtra("isSelect", false);
        binding.sidePanel.setOnClickListener(new ItemsClickListener(this, 0));
        binding.shadowTop.setOnClickListener(new ItemsClickListener(this, 1));
        findViewById(R.id.itemCategory).setOnClickListener(new ItemsClickListener(this, 2));
        binding.shadowSide.setOnClickListener(new ItemsNavClickListener(this, 0));
        findViewById(R.id.itemSearch).setOnClickListener(new ItemsNavClickListener(this, 1));
        findViewById(R.id.openMenu).setOnClickListener(new ItemsNavClickListener(this, 2));
        page = 1;
        setLoading(true);
        String path = cachePath();
        if (FileUtils.isFileExists(path) && MMKV.defaultMMKV().decodeInt("itemsVersion") >= MyApplication.config.getItemsVersion()) {
            ThreadsKt.thread(true, false, null, null, -1, () -> {
                showData(Utils.Companion.rc4Decrypt(FileIOUtils.readFile2String(path)));
                return null;
            });
        } else {
            HttpClient.Companion.getWithCallback(12, new HttpCallback() {
                @Override
                public void onSuccess(String data) {
                    FileIOUtils.writeFileFromString(path, Utils.Companion.rc4Encrypt(data));
                    MMKV.defaultMMKV().encode("itemsVersion", MyApplication.config.getItemsVersion());
                    showData(data);
                }

                @Override
                public void onFailure() {
                    ThreadUtils.runOnUiThread(() -> setLoading(false));
                }
            }, false);
        }
    }

    /** The item data (reply 12) kept in the app's files, RC4-encrypted, with MMKV "itemsVersion". */
    public static String cachePath() {
        return PathUtils.getInternalAppFilesPath() + "/items.txt";
    }

    /** Reads the item data ({"items":[…],"categories":[…]}) and shows its first page. */
    private void showData(String data) {
        try {
            JSONObject json = JSON.parseObject(data);
            List<Item> list = JSON.parseArray(json.getString("items"), Item.class);
            List<ItemCategory> categoryList = JSON.parseArray(json.getString("categories"), ItemCategory.class);
            ThreadUtils.runOnUiThread(() -> {
                items = list;
                categories = categoryList;
                loadPage();
            });
        } catch (Exception e) {
            e.printStackTrace();
            ThreadUtils.runOnUiThread(ToastRunnable.itemsError);
            ThreadUtils.runOnUiThread(() -> setLoading(false));
        }
    }

    /** Shows the page `page` of the items in the chosen category that match the search. */
    public void loadPage() {
        List<Item> shown = new ArrayList<>();
        for (Item item : items) {
            String name = item.getName() == null ? "" : item.getName();
            if ((categoryId == null || categoryId.equals(item.getCategoryId()))
                    && (name.contains(keyword) || String.valueOf(item.getId()).contains(keyword))) {
                shown.add(item);
            }
        }
        pageCount = Math.max(1, (shown.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page = Math.min(Math.max(page, 1), pageCount);
        List<Item> pageItems = shown.subList((page - 1) * PAGE_SIZE, Math.min(page * PAGE_SIZE, shown.size()));
        ThreadUtils.runOnUiThread(new UiUpdateRunnable(this, new ArrayList<>(pageItems), 2));
    }

    /** A category chosen in the category popup: its items from the first page. */
    public void selectCategory(ItemCategory category) {
        categoryId = category == null ? null : category.getId();
        keyword = "";
        page = 1;
        loadPage();
    }

    /** Search: asks the text; names and ids that contain it are shown, in every category. */
    public void onActionClick() {
        InputDialogPopup popup = new InputDialogPopup(this, "搜索", "名称或ID", "关闭", "搜索", InputType.TYPE_CLASS_TEXT) {
            @Override
            public void onInputSubmitted(String text, boolean empty) {
                dismiss();
                keyword = text.trim();
                categoryId = null;
                page = 1;
                loadPage();
            }
        };
        popup.show();
    }

    /** The menu's entries: 0 the creature codes, 1 the floating code window, 2 what the codes are for. */
    public void onMenuItem(int position) {
        if (position == 0) {
            startActivity(new Intent(this, OtherCodeActivity.class));
        } else if (position == 1) {
            if (Settings.canDrawOverlays(this)) {
                ServiceUtils.stopService(MediaFloatService.class);
                startService(new Intent(this, MediaFloatService.class));
            } else {
                ToastUtils.Companion.toast2("请先开启悬浮窗权限");
                startActivity(new Intent(this, PermissionActivity.class));
            }
        } else {
            new DialogPopup(this, "代码信息", "物品代码对应游戏版本：" + MyApplication.config.getItemsGameVersion(), "关闭", "确认").show();
        }
    }

    public void setLoading(boolean loading) {
        ((ImageView) binding.iconView).setImageDrawable(loading ? new LoadingDrawable(this) : null);
        ((View) binding.scrollView).setVisibility(loading ? View.VISIBLE : View.GONE);
        ((View) binding.webView).setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
