package mini.lemon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.actions.ActivityResultHandler;
import app.actions.BackpackEditActionListener;
import app.actions.BackpackEditMenuListener;
import app.actions.BaseImmersiveActivity;
import app.actions.IntentResultContract;
import app.actions.ResultCallbackAdapter;
import app.binding.ProfileBinding;
import app.http.HttpCallback;
import app.http.HttpClient;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lihang.ShadowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mini.lemon.adapter.BackpackItemAdapter;
import mini.lemon.adapter.BackpackPagerAdapter;
import mini.lemon.adapter.EmptyItemAdapter;
import mini.lemon.entity.Backpack;
import mini.lemon.entity.BackpackCloud;
import mini.lemon.entity.BackpackItem;
import mini.lemon.entity.BackpackLocal;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.Utils;

/**
 * A backpack's editor (activity_backpack_edit): shortcut bar, backpack bar and equipment. New
 * (no extras), a local one ("isEditBackpack" and "backpackLocalPath", its bpl/*.json file) or the
 * cloud one in MyApplication.cloudBackpack ("isEditBackpack" and "isEditCloudBackpack"). Saving
 * returns "type" 1 (local) or 2 (cloud) to the backpack list.
 */
public class BackpackEditActivity extends BaseImmersiveActivity {
    public static final int clinitMarker = 0;
    /** Slots of the shortcut bar, the backpack bar and the equipment. */
    static final int[] BAR_SIZES = {8, 30, 5};

    public ProfileBinding binding;
    /** Editing a backpack that exists ("isEditBackpack"). */
    public boolean editMode;
    /** A cloud backpack ("isEditCloudBackpack"). */
    public boolean fromCloud;
    public BackpackCloud backpackCloud;
    public BackpackLocal backpackLocal;
    /** The lists of the three bars; a batch edit changes the first two. */
    public RecyclerView.Adapter shortcutBarAdapter;
    public RecyclerView.Adapter backpackBarAdapter;
    public RecyclerView.Adapter equipBarAdapter;

    private Backpack backpack;
    /** BackpackEditItemActivity for one slot, and for a batch edit. */
    private ActivityResultLauncher<Intent> itemLauncher;
    private ActivityResultLauncher<Intent> batchLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_backpack_edit, null);
        setContentView(root);
        binding = new ProfileBinding(root, findViewById(R.id.bView), findViewById(R.id.be1), findViewById(R.id.be2),
                findViewById(R.id.be3), findViewById(R.id.be4), findViewById(R.id.beImg1), findViewById(R.id.beImg2),
                findViewById(R.id.beImg3), findViewById(R.id.goBack), findViewById(R.id.openMenu),
                findViewById(R.id.title), (ViewPager) findViewById(R.id.viewPager));
        itemLauncher = registerForActivityResult(new IntentResultContract(), new ActivityResultHandler(this, 1));
        batchLauncher = registerForActivityResult(new IntentResultContract(), new ResultCallbackAdapter(this, 0));
        editMode = getIntent().getBooleanExtra("isEditBackpack", false);
        fromCloud = getIntent().getBooleanExtra("isEditCloudBackpack", false);
        String localPath = getIntent().getStringExtra("backpackLocalPath");
        if (editMode && fromCloud) {
            backpackCloud = MyApplication.cloudBackpack;
            backpack = backpackCloud.getBackpack();
        } else if (editMode && localPath != null) {
            backpackLocal = JSON.parseObject(FileIOUtils.readFile2String(localPath), BackpackLocal.class);
            backpackLocal.setPath(localPath);
            backpack = backpackLocal.getBackpack();
        } else {
            editMode = false;
            backpack = new Backpack();
        }
        backpack.setShortcutBar(slots(backpack.getShortcutBar(), BAR_SIZES[0]));
        backpack.setBackpackBar(slots(backpack.getBackpackBar(), BAR_SIZES[1]));
        backpack.setEquipBar(slots(backpack.getEquipBar(), BAR_SIZES[2]));
        shortcutBarAdapter = new EmptyItemAdapter((List<BackpackItem>) backpack.getShortcutBar()) {
            @Override
            public void onItemClick(BackpackItem item, int index) {
                editItem(item, index, 1);
            }
        };
        backpackBarAdapter = new EmptyItemAdapter((List<BackpackItem>) backpack.getBackpackBar()) {
            @Override
            public void onItemClick(BackpackItem item, int index) {
                editItem(item, index, 2);
            }
        };
        equipBarAdapter = new BackpackItemAdapter((List<BackpackItem>) backpack.getEquipBar()) {
            @Override
            public void onItemClick(BackpackItem item, int index) {
                editItem(item, index, 3);
            }
        };
        ArrayList<View> pages = new ArrayList<>();
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{shortcutBarAdapter, backpackBarAdapter, equipBarAdapter}) {
            RecyclerView page = new RecyclerView(this);
            page.setLayoutManager(new GridLayoutManager(this, 4));
            page.setAdapter(adapter);
            pages.add(page);
        }
        ViewPager pager = (ViewPager) binding.webView;
        pager.setAdapter(new BackpackPagerAdapter(pages));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        binding.footerLayout.setOnClickListener(new BackpackEditActionListener(this, 1));
        ((View) binding.listView).setOnClickListener(new BackpackEditActionListener(this, 0));
        binding.shadowSecondary.setOnClickListener(new BackpackEditActionListener(this, 2));
        binding.shadowPrimary.setOnClickListener(new BackpackEditMenuListener(this, 1));
        binding.shadowTertiary.setOnClickListener(new BackpackEditMenuListener(this, 2));
        ((View) binding.sideLayout).setOnClickListener(new BackpackEditMenuListener(this, 0));
        selectTab(0);
    }

    /** The bar's slots, filled up with empty ones to its size. */
    private static List<BackpackItem> slots(List<BackpackItem> bar, int size) {
        List<BackpackItem> list = new ArrayList<>(bar);
        while (list.size() < size) {
            list.add(new BackpackItem());
        }
        return list;
    }

    /** Marks the tab of the page shown. */
    public void selectTab(int tab) {
        ShadowLayout[] tabs = {binding.shadowPrimary, binding.shadowSecondary, binding.shadowTertiary};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setLayoutBackground(getResources().getColor(i == tab ? R.color.shadow_background_color_true : R.color.shadow_background_color));
        }
    }

    /** A slot tapped: BackpackEditItemActivity edits it in place (type 1 shortcut, 2 backpack, 3 equipment). */
    private void editItem(BackpackItem item, int index, int type) {
        MyApplication.selectedItem = item;
        itemLauncher.launch(new Intent(this, BackpackEditItemActivity.class)
                .putExtra("backpackItemPosition", index).putExtra("backpackItemType", type), null);
    }

    /** The menu's "一键编辑": every slot of the shortcut and backpack bars at once. */
    public void batchEdit() {
        MyApplication.firstItemList = (List<BackpackItem>) backpack.getShortcutBar();
        MyApplication.secondItemList = (List<BackpackItem>) backpack.getBackpackBar();
        batchLauncher.launch(new Intent(this, BackpackEditItemActivity.class), null);
    }

    /** The save popup's answers: a new or local backpack goes to bpl/*.json, a cloud one to the backend (18). */
    public void saveBackpack(String title, String description, int exp, boolean god) {
        backpack.setExp(exp);
        backpack.setGod(god);
        if (editMode && fromCloud) {
            HashMap<String, Object> form = new HashMap<>();
            form.put("id", backpackCloud.getId());
            form.put("title", title);
            form.put("description", description);
            form.put("backpack", JSON.toJSONString(backpack));
            HttpClient.Companion.post(18, Utils.Companion.buildFormBody(form), new HttpCallback() {
                @Override
                public void onSuccess(String data) {
                    ThreadUtils.runOnUiThread(() -> finishSaved(2));
                }
            }, true);
            return;
        }
        BackpackLocal local = backpackLocal != null ? backpackLocal : new BackpackLocal();
        if (local.getPath() == null) {
            String dir = PathUtils.getInternalAppDataPath() + "/bpl";
            FileUtils.createOrExistsDir(dir);
            local.setPath(dir + "/" + new Date().getTime() + ".json");
        }
        local.setTitle(title);
        local.setDescription(description);
        local.setBackpack(backpack);
        FileIOUtils.writeFileFromString(local.getPath(), JSON.toJSONString(local));
        finishSaved(1);
    }

    private void finishSaved(int type) {
        ToastUtils.Companion.toast2("保存成功");
        setResult(RESULT_OK, new Intent().putExtra("type", type));
        finish();
    }
}
