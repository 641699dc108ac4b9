package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.Consumer;

import app.http.HttpCallback;
import app.http.HttpClient;
import mini.lemon.entity.Backpack;
import mini.lemon.entity.BackpackCloud;
import mini.lemon.entity.BackpackItem;
import mini.lemon.entity.BackpackLocal;
import mini.lemon.popup.VipToastPopup;
import mini.lemon.testing.AppTestBase;
import mini.lemon.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The backpack editor, the slot editor and its batch mode, launched as the backpack list does. */
public class BackpackEditorTest extends AppTestBase {

    /** The app started (agreement read) with the server's config in. */
    static MainActivity startApp() {
        // A new config, so the wait below needs this start's fetch.
        MyApplication.config = new mini.lemon.entity.Config();
        MyApplication.user = null;
        MMKV.defaultMMKV().encode("readAgreement", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !MyApplication.config.getAppServer().isEmpty());
        return main;
    }

    static void login(MainActivity main, String openId) {
        // Cleared first, so the wait sees this login's user, not an earlier one.
        MyApplication.user = null;
        main.login(openId, "nick", "", 1);
        waitFor(() -> MyApplication.user != null);
    }

    static void idle() {
        // Runs main-looper tasks due within 100 ms, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The popup shown last over the screen. */
    static ViewGroup popup(Activity activity) {
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The newest popup is the decor view's last child.
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        // The application's queue catches starts from any activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static int dataSize(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The row of a list, laid out. */
    static View row(RecyclerView list, int index) {
        idle();
        // The index counts laid-out children, which matches the adapter position only while the
        // list is at its top.
        return list.getChildAt(index);
    }

    /** The editor's first page, the shortcut bar. */
    static RecyclerView shortcuts(BackpackEditActivity editor) {
        // Child 0 of the pager is taken to be the shortcut bar page.
        return (RecyclerView) ((ViewPager) editor.binding.webView).getChildAt(0);
    }

    /**
     * Only onSuccess is handled; this waits until it sets the reply.
     */
    static String request(Consumer<HttpCallback> send) {
        String[] reply = new String[1];
        send.accept(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                reply[0] = data;
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void newBackpackIsSavedLocallyOnceTitledAndEditedAgain() {
        // No extras: a new backpack.
        BackpackEditActivity editor = Robolectric.buildActivity(BackpackEditActivity.class).setup().get();
        ViewPager pager = (ViewPager) editor.binding.webView;
        // shadowTertiary goes to page 2, shadowSecondary back to page 1.
        editor.binding.shadowTertiary.performClick();
        assertEquals(2, pager.getCurrentItem());
        editor.binding.shadowSecondary.performClick();
        assertEquals(1, pager.getCurrentItem());

        ((View) editor.binding.listView).performClick();
        // The save popup.
        ViewGroup save = popup(editor);
        save.findViewById(R.id.okBtn).performClick();
        // Without a title nothing is saved.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(save, R.id.editTitle, "我的背包");
        type(save, R.id.editDescription, "简介");
        // 99999999999 is past the int range and is refused.
        type(save, R.id.editExp, "99999999999");
        save.findViewById(R.id.okBtn).performClick();
        assertEquals("请输入正确的经验值", ShadowToast.getTextOfLatestToast());
        // No save has been made yet, so even the bpl folder is missing and listFiles gives null.
        assertNull(new File(PathUtils.getInternalAppDataPath(), "bpl").listFiles());
        type(save, R.id.editExp, "120");
        save.findViewById(R.id.switchGod).performClick();
        save.findViewById(R.id.okBtn).performClick();

        File[] files = new File(PathUtils.getInternalAppDataPath(), "bpl").listFiles();
        assertEquals(1, files.length);
        BackpackLocal saved = JSON.parseObject(FileIOUtils.readFile2String(files[0]), BackpackLocal.class);
        assertEquals("我的背包", saved.getTitle());
        assertEquals(120, saved.getBackpack().getExp());
        assertTrue(saved.getBackpack().getGod());
        // A new backpack has 8 shortcut slots.
        assertEquals(8, saved.getBackpack().getShortcutBar().size());
        // Result type 1 marks a local save.
        assertEquals(1, shadowOf(editor).getResultIntent().getIntExtra("type", 0));
        assertTrue(editor.isFinishing());

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), BackpackEditActivity.class)
                .putExtra("isEditBackpack", true).putExtra("backpackLocalPath", files[0].getPath());
        BackpackEditActivity again = Robolectric.buildActivity(BackpackEditActivity.class, edit).setup().get();
        ((View) again.binding.listView).performClick();
        save = popup(again);
        assertEquals("我的背包", text(save, R.id.editTitle));
        assertEquals("120", text(save, R.id.editExp));
        type(save, R.id.editTitle, "改名");
        save.findViewById(R.id.okBtn).performClick();
        // Saving an edit rewrites the same file instead of adding one.
        assertEquals(1, new File(PathUtils.getInternalAppDataPath(), "bpl").listFiles().length);
        assertTrue(FileIOUtils.readFile2String(files[0]).contains("改名"));
    }

    @Test
    public void cloudBackpackEditIsSavedThroughTheBackend() {
        login(startApp(), "cloudUser");
        HashMap<String, Object> form = new HashMap<>();
        form.put("title", "云背包");
        form.put("description", "d");
        form.put("backpack", JSON.toJSONString(new Backpack()));
        // The post's reply parses as the new cloud backpack, whose id is read again below.
        BackpackCloud cloud = JSON.parseObject(request(cb -> HttpClient.Companion.post(17, Utils.Companion.buildFormBody(form), cb, true)), BackpackCloud.class);
        cloud.setBackpack(new Backpack());
        // The editor takes a cloud backpack from MyApplication.cloudBackpack, not from the intent.
        MyApplication.cloudBackpack = cloud;

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), BackpackEditActivity.class)
                .putExtra("isEditBackpack", true).putExtra("isEditCloudBackpack", true);
        BackpackEditActivity editor = Robolectric.buildActivity(BackpackEditActivity.class, edit).setup().get();
        ((View) editor.binding.listView).performClick();
        ViewGroup save = popup(editor);
        assertEquals("云背包", text(save, R.id.editTitle));
        type(save, R.id.editExp, "77");
        save.findViewById(R.id.okBtn).performClick();
        waitFor(editor::isFinishing);
        // Result type 2 marks a cloud save.
        assertEquals(2, shadowOf(editor).getResultIntent().getIntExtra("type", 0));
        Backpack stored = JSON.parseObject(request(cb -> HttpClient.Companion.get(16, "?id=" + cloud.getId(), cb, true)), Backpack.class);
        assertEquals(77, stored.getExp());
        // The backpack bar has 30 slots.
        assertEquals(30, stored.getBackpackBar().size());
    }

    @Test
    public void slotGetsTheItemAVipUserPicksInTheBrowserAndTheBarShowsIt() {
        MainActivity main = startApp();
        // Marked before the login, so the user logs in as a VIP.
        server.markVip("vipUser");
        login(main, "vipUser");
        BackpackEditActivity editor = Robolectric.buildActivity(BackpackEditActivity.class).setup().get();
        row(shortcuts(editor), 0).findViewById(R.id.itemView).performClick();
        // The slot the click chose; kept to check that it is edited in place.
        BackpackItem slot = MyApplication.selectedItem;
        Intent slotIntent = nextStarted();
        BackpackEditItemActivity item = Robolectric.buildActivity(BackpackEditItemActivity.class, slotIntent).setup().get();
        item.binding.layoutE.performClick();
        item.binding.panelMiddle.performClick();

        item.binding.shadowTop.performClick();
        Intent pick = nextStarted();
        // The item browser is opened to pick an item.
        assertTrue(pick.getBooleanExtra("isSelect", false));
        ItemsActivity items = Robolectric.buildActivity(ItemsActivity.class, pick).setup().get();
        RecyclerView list = (RecyclerView) items.binding.webView;
        // The browser lists 8 items.
        waitFor(() -> dataSize(list) == 8);
        row(list, 0).findViewById(R.id.itemView).performClick();
        assertTrue(items.isFinishing());
        // Robolectric does not deliver results, so the browser's result is handed to the slot
        // editor by hand.
        shadowOf(item).receiveResult(pick, Activity.RESULT_OK, shadowOf(items).getResultIntent());
        assertEquals("100", item.binding.inputThird.getText().toString());
        // The name arrives later than the id.
        waitFor(() -> "草块".contentEquals(item.binding.labelTwo.getText()));

        item.binding.shadowFour.performClick();
        assertTrue(item.isFinishing());
        // The slot editor's result goes back to the backpack editor, which updates the same slot
        // object.
        shadowOf(editor).receiveResult(slotIntent, Activity.RESULT_OK, shadowOf(item).getResultIntent());
        assertEquals(100, slot.getId());
        assertEquals(200, slot.getCount());
        assertEquals(9999, slot.getDurability());
        assertEquals("Id：100", text(row(shortcuts(editor), 0), R.id.backpackItemId));
        assertEquals("草块", text(row(shortcuts(editor), 0), R.id.backpackItemName));
    }

    @Test
    public void pickingAnItemNeedsALoggedInVipUser() {
        MainActivity main = startApp();
        MyApplication.selectedItem = new BackpackItem();
        Intent intent = new Intent(main, BackpackEditItemActivity.class).putExtra("backpackItemPosition", 0);
        BackpackEditItemActivity item = Robolectric.buildActivity(BackpackEditItemActivity.class, intent).setup().get();
        item.binding.shadowTop.performClick();
        // Logged out: the login hint.
        assertEquals(item.getString(R.string.main_hint_3), ShadowToast.getTextOfLatestToast());

        login(main, "plainUser");
        item.binding.shadowTop.performClick();
        // Logged in without VIP: the VIP popup, and no browser starts.
        assertTrue(popup(item) instanceof VipToastPopup);
        assertNull(nextStarted());
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void slotTakesAtMostFiveEnchantmentsLosesOneChosenAndClearEmptiesIt() {
        BackpackItem slot = new BackpackItem();
        slot.setId(104);
        MyApplication.selectedItem = slot;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackpackEditItemActivity.class)
                .putExtra("backpackItemPosition", 3).putExtra("backpackItemType", 2);
        BackpackEditItemActivity item = Robolectric.buildActivity(BackpackEditItemActivity.class, intent).setup().get();
        // Adds enchantments 1 to 5.
        for (int i = 1; i <= 5; i++) {
            item.binding.panelBottom.performClick();
            ViewGroup add = popup(item);
            type(add, R.id.text, String.valueOf(i));
            add.findViewById(R.id.rBtn).performClick();
        }
        assertEquals(5, slot.getEnchantmentList().size());
        assertEquals("附魔5", item.binding.labelNine.getText().toString());
        // A sixth is refused.
        item.binding.panelBottom.performClick();
        assertEquals("最多添加5个附魔", ShadowToast.getTextOfLatestToast());

        item.binding.flowLayout.performClick();
        RecyclerView menu = popup(item).findViewById(R.id.recyclerView);
        // Removing row 1 (id 2) leaves ids 1, 3, 4, 5, so index 1 is now id 3.
        row(menu, 1).findViewById(R.id.listItem).performClick();
        assertEquals(4, slot.getEnchantmentList().size());
        assertEquals(3, slot.getEnchantmentList().get(1).getId());
        assertEquals(View.GONE, item.binding.shadowNine.getVisibility());

        // Clearing empties the slot and its enchantments; the result still carries the position
        // and type it was opened with.
        item.binding.panelTop.performClick();
        assertFalse(slot.haveData());
        assertTrue(slot.getEnchantmentList().isEmpty());
        Intent result = shadowOf(item).getResultIntent();
        assertEquals(3, result.getIntExtra("backpackItemPosition", -1));
        assertEquals(2, result.getIntExtra("backpackItemType", -1));
    }

    /** The editor's menu "一键编辑" with the id and count typed, saved and its result handed back. */
    private static void batchEdit(BackpackEditActivity editor, String id) {
        ((View) editor.binding.sideLayout).performClick();
        // Row 0 of the menu is "一键编辑".
        RecyclerView menu = popup(editor).findViewById(R.id.recyclerView);
        row(menu, 0).findViewById(R.id.listItem).performClick();
        Intent batch = nextStarted();
        BackpackEditItemActivity item = Robolectric.buildActivity(BackpackEditItemActivity.class, batch).setup().get();
        // inputThird is the id, inputTop the count.
        item.binding.inputThird.setText(id);
        item.binding.inputTop.setText("64");
        item.binding.shadowFour.performClick();
        assertTrue(item.isFinishing());
        shadowOf(editor).receiveResult(batch, Activity.RESULT_OK, shadowOf(item).getResultIntent());
    }

    @Test
    public void batchEditFillsEveryShortcutAndBackpackSlotAndAnEmptyIdClearsThem() {
        BackpackEditActivity editor = Robolectric.buildActivity(BackpackEditActivity.class).setup().get();
        batchEdit(editor, "104");
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{editor.shortcutBarAdapter, editor.backpackBarAdapter}) {
            for (Object slot : ((BaseQuickAdapter<?, ?>) adapter).getData()) {
                assertEquals(104, ((BackpackItem) slot).getId());
                assertEquals(64, ((BackpackItem) slot).getCount());
            }
        }
        // The equip bar is left as it was.
        assertFalse(((BackpackItem) ((BaseQuickAdapter<?, ?>) editor.equipBarAdapter).getData().get(0)).haveData());
        // Row 7 is the last of the 8 shortcut slots, so the fill reaches the end.
        assertEquals("Id：104", text(row(shortcuts(editor), 7), R.id.backpackItemId));

        // An empty id clears every slot.
        batchEdit(editor, "");
        for (Object slot : ((BaseQuickAdapter<?, ?>) editor.backpackBarAdapter).getData()) {
            assertFalse(((BackpackItem) slot).haveData());
        }
        // An empty slot is labelled 未添加.
        assertEquals("未添加", text(row(shortcuts(editor), 7), R.id.backpackItemName));

        // A row bound to an item, then at once (its icon still loading) to an empty slot, keeps the empty look.
        RecyclerView bar = shortcuts(editor);
        RecyclerView.Adapter adapter = editor.shortcutBarAdapter;
        RecyclerView.ViewHolder filled = bar.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder emptied = bar.findViewHolderForAdapterPosition(1);
        BackpackItem slot = (BackpackItem) ((BaseQuickAdapter<?, ?>) adapter).getData().get(1);
        ((BackpackItem) ((BaseQuickAdapter<?, ?>) adapter).getData().get(0)).setId(105);
        // Both rows get an item, so both start an icon load.
        slot.setId(105);
        adapter.bindViewHolder(filled, 0);
        adapter.bindViewHolder(emptied, 1);
        // Cleared and rebound while its load may still be pending.
        slot.clear();
        adapter.bindViewHolder(emptied, 1);
        ImageView loaded = filled.itemView.findViewById(R.id.backpackItemIcon);
        // Once row 0's icon is in, row 1's load has had the same time.
        waitFor(() -> loaded.getDrawable() != null && shadowOf(loaded.getDrawable()).getCreatedFromResId() != R.mipmap.add);
        ImageView icon = emptied.itemView.findViewById(R.id.backpackItemIcon);
        // The late icon must not land on the emptied row.
        assertEquals(R.mipmap.add, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
