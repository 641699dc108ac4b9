package mini.lemon;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;

import app.actions.ActivityResultHandler;
import app.actions.BackpackEditActionListener2;
import app.actions.BackpackEditClickListener;
import app.actions.BackpackItemsLoader;
import app.actions.ItemDataCallback;
import app.actions.BaseImmersiveActivity;
import app.actions.IntentResultContract;
import app.binding.FilterFlowBinding;
import app.http.HttpClient;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.core.PopupInfo;
import com.nex3z.flowlayout.FlowLayout;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.concurrent.ThreadsKt;
import mini.lemon.entity.BackpackItem;
import mini.lemon.entity.Enchantment;
import mini.lemon.entity.Item;
import mini.lemon.popup.InputDialogPopup;
import mini.lemon.popup.MenuPopup;
import mini.lemon.utils.ToastUtils;

/**
 * A backpack slot's editor (activity_backpack_edit_item): item, count, durability, enchantments.
 * One slot (MyApplication.selectedItem, extras backpackItemPosition/backpackItemType), or a batch
 * edit of two whole bars (MyApplication.firstItemList/secondItemList, no extras).
 */
public class BackpackEditItemActivity extends BaseImmersiveActivity {
    public static final int classInitMarker = 0;
    /** Enchantments a slot may hold. */
    static final int MAX_ENCHANTMENTS = 5;

    public FilterFlowBinding binding;
    /** A batch edit's two bars. */
    public List<BackpackItem> firstItems;
    public List<BackpackItem> secondItems;
    /** A single slot's item. */
    public BackpackItem item;
    public int itemPosition;
    public int itemType;
    public List<Enchantment> enchantments;
    /** ItemsActivity, to choose an item. */
    public ActivityResultLauncher<Intent> itemsLauncher;
    public MMKV mmkv;

    /** The item data's names by id, once loaded. */
    private Map<Integer, String> itemNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_backpack_edit_item, null);
        setContentView(root);
        binding = new FilterFlowBinding(root, findViewById(R.id.clear), findViewById(R.id.editBackpackItemAdd),
                findViewById(R.id.editBackpackItemCount), findViewById(R.id.editBackpackItemCountMax),
                findViewById(R.id.editBackpackItemDurability), findViewById(R.id.editBackpackItemDurabilityMax),
                findViewById(R.id.editBackpackItemEnchantmentAdd), findViewById(R.id.editBackpackItemEnchantmentNoData),
                (FlowLayout) findViewById(R.id.editBackpackItemEnchantmentView), findViewById(R.id.editBackpackItemIcon),
                findViewById(R.id.editBackpackItemId), findViewById(R.id.editBackpackItemName),
                findViewById(R.id.editBackpackItemSave), findViewById(R.id.editBackpackItemSaveText),
                findViewById(R.id.editBackpackNumber), findViewById(R.id.enchantmentView1), findViewById(R.id.enchantmentView1Text),
                findViewById(R.id.enchantmentView2), findViewById(R.id.enchantmentView2Text),
                findViewById(R.id.enchantmentView3), findViewById(R.id.enchantmentView3Text),
                findViewById(R.id.enchantmentView4), findViewById(R.id.enchantmentView4Text),
                findViewById(R.id.enchantmentView5), findViewById(R.id.enchantmentView5Text),
                findViewById(R.id.goBack), findViewById(R.id.title));
        mmkv = MMKV.defaultMMKV();
        itemsLauncher = registerForActivityResult(new IntentResultContract(), new ActivityResultHandler(this, 2));
        // Batch mode is decided only by the absence of "backpackItemPosition"; an intent carrying
        // "backpackItemType" but no position is still treated as a batch edit.
        boolean batch = !getIntent().hasExtra("backpackItemPosition");
        if (batch) {
            firstItems = MyApplication.firstItemList;
            secondItems = MyApplication.secondItemList;
            // A batch edit starts with an empty enchantment list of its own; the bars' items are
            // not read into the fields here.
            enchantments = new ArrayList<>();
            binding.labelTen.setText("一键编辑");
        } else {
            item = MyApplication.selectedItem;
            // The default -1 would show "第0格", so the single-slot branch expects the position
            // extra to be present.
            itemPosition = getIntent().getIntExtra("backpackItemPosition", -1);
            itemType = getIntent().getIntExtra("backpackItemType", 1);
            // The position is shown 1-based, e.g. position 0 reads "第1格".
            binding.labelFour.setText("第" + (itemPosition + 1) + "格");
            // An empty slot leaves the id, count and durability fields blank and the icon as the
            // layout sets it.
            if (item.haveData()) {
                binding.inputThird.setText(String.valueOf(item.getId()));
                binding.inputTop.setText(String.valueOf(item.getCount()));
                binding.inputSecond.setText(String.valueOf(item.getDurability()));
                binding.labelTwo.setText(item.getTitle());
                showIcon(item.getId());
            }
        }
        // The watcher is attached after the slot's values are filled in, so loading a saved id
        // does not run showItem; the slot's own title stays until the id is edited.
        binding.inputThird.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                showItem();
            }
        });
        binding.layoutA.setOnClickListener(new BackpackEditClickListener(this, 0));
        binding.layoutE.setOnClickListener(new BackpackEditActionListener2(this, 0));
        binding.panelMiddle.setOnClickListener(new BackpackEditClickListener(this, 1));
        binding.shadowTop.setOnClickListener(new BackpackEditActionListener2(this, 1));
        // The same four views get different listener codes in batch and single mode, so both
        // branches must change together.
        binding.shadowFour.setOnClickListener(new BackpackEditActionListener2(this, batch ? 2 : 5));
        binding.panelTop.setOnClickListener(new BackpackEditClickListener(this, batch ? 2 : 5));
        binding.panelBottom.setOnClickListener(new BackpackEditClickListener(this, batch ? 3 : 4));
        binding.flowLayout.setOnClickListener(new BackpackEditActionListener2(this, batch ? 3 : 4));
        // showEnchantments only reads the list; a single slot shows the item's own enchantment
        // list.
        showEnchantments(batch ? enchantments : item.getEnchantmentList());
        String path = ItemsActivity.cachePath();
        // The cached item file is reused only while the stored "itemsVersion" is at least the
        // config's version; otherwise the data is fetched again and the path is handed to the
        // callback.
        if (FileUtils.isFileExists(path) && mmkv.decodeInt("itemsVersion") >= MyApplication.config.getItemsVersion()) {
            // Reading the cached file runs on a background thread rather than the UI thread.
            ThreadsKt.thread(true, false, null, null, -1, new BackpackItemsLoader(this, path));
        } else {
            HttpClient.Companion.getWithCallback(12, new ItemDataCallback(path, this), false);
        }
    }

    /** The item data (reply 12), for the ids' names and icons. */
    public void showItems(String data) {
        // The map is built on the calling thread and only the finished map is handed to the UI
        // thread, so itemNames is never seen half filled. A duplicate id keeps the later name.
        Map<Integer, String> names = new HashMap<>();
        for (Item i : JSON.parseArray(JSON.parseObject(data).getString("items"), Item.class)) {
            names.put(i.getId(), i.getName());
        }
        ThreadUtils.runOnUiThread(() -> {
            itemNames = names;
            // The name is filled only while the label is empty, so a title already shown for the
            // slot is not overwritten.
            if (binding.labelTwo.getText().length() == 0) {
                showItem();
            }
        });
    }

    /** The name and icon of the id typed. */
    private void showItem() {
        String text = binding.inputThird.getText().toString().trim();
        // At most nine digits always fits an int (999,999,999 at most), so parseInt cannot
        // overflow. Empty or other text becomes id 0, which has no name and gets the no-data icon.
        int id = text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
        String name = itemNames == null ? null : itemNames.get(id);
        binding.labelTwo.setText(name == null ? "" : name);
        showIcon(id);
    }

    private void showIcon(int id) {
        // Only positive ids load a remote icon, e.g. id 123 loads the icon base URL followed by
        // "123.png".
        if (id > 0) {
            Glide.with(this).load(MyApplication.config.getItemsIconUrl() + id + ".png").into(binding.iconView);
        } else {
            binding.iconView.setImageResource(R.mipmap.item_no_data);
        }
    }

    /** The enchantments, anchored at them: choosing one removes it. */
    public void showEnchantmentPopup(View anchor, List<Enchantment> list) {
        // An empty list opens no popup.
        if (list.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (Enchantment e : list) {
            names.add("删除：" + label(e));
        }
        MenuPopup popup = new MenuPopup(this, names) {
            @Override
            public void onItemClick(int position) {
                // position indexes names, which was built in list order, so the enchantment
                // removed is the one shown.
                list.remove(position);
                showEnchantments(list);
            }
        };
        PopupInfo options = new PopupInfo();
        options.atView = anchor;
        options.isDestroyOnDismiss = true;
        popup.popupInfo = options;
        popup.show();
    }

    /** Adds an enchantment, asked by its id, while there are fewer than five. */
    public void editEnchantments(List<Enchantment> list) {
        // The limit is checked before the dialog opens; each dialog adds at most one enchantment,
        // because it is dismissed after adding.
        if (list.size() >= MAX_ENCHANTMENTS) {
            ToastUtils.Companion.toast2("最多添加" + MAX_ENCHANTMENTS + "个附魔");
            return;
        }
        new InputDialogPopup(this, "添加附魔", "附魔ID", "关闭", "添加", InputType.TYPE_CLASS_NUMBER) {
            @Override
            public void onInputSubmitted(String text, boolean empty) {
                // The nine-digit rule keeps parseInt from overflowing; on bad input the dialog
                // stays open.
                if (!text.trim().matches("\\d{1,9}")) {
                    ToastUtils.Companion.toast2("请输入附魔ID");
                    return;
                }
                dismiss();
                Enchantment enchantment = new Enchantment();
                enchantment.setId(Integer.parseInt(text.trim()));
                list.add(enchantment);
                showEnchantments(list);
            }
        }.show();
    }

    private static String label(Enchantment e) {
        // A nameless enchantment is shown by its id, e.g. "附魔12". getName() must not return null.
        return e.getName().isEmpty() ? "附魔" + e.getId() : e.getName();
    }

    /** The five enchantment views show the list's, "暂无附魔" when it is empty. */
    private void showEnchantments(List<Enchantment> list) {
        // views and texts must stay index-aligned. Enchantments past the fifth are not shown.
        ShadowLayout[] views = {binding.shadowFive, binding.shadowSix, binding.shadowSeven, binding.shadowEight, binding.shadowNine};
        TextView[] texts = {binding.labelFive, binding.labelSix, binding.labelSeven, binding.labelEight, binding.labelNine};
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(i < list.size() ? View.VISIBLE : View.GONE);
            texts[i].setText(i < list.size() ? label(list.get(i)) : "");
        }
        binding.labelOne.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
