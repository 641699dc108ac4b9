package mini.lemon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.tencent.mmkv.MMKV;
import mini.lemon.entity.BackpackItem;
import mini.lemon.testing.AppTestBase;
import mini.lemon.testing.GameFolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The backpack screen, reached from the main screen (or, to use a backpack, from the map editor's "backpack" button). */
@Config(qualifiers = "h1000dp")
public class BackpackActivityTest extends AppTestBase {

    /** A player file: a header, then the 44-byte position record (type 12, X 10, then 20 and -5). */
    private static final byte[] PLAYER = ConvertUtils.hexString2Bytes("0102" + "12000000" + "e8030000" + "d0070000" + "0bfeffff" + "00".repeat(28));
    private MainActivity main;
    private File player;

    @Before
    public void start() {
        // The user is static and outlives a test, so it is cleared to start logged out.
        MyApplication.user = null;
        // Stored as read, so the test starts with the agreement already accepted.
        MMKV.defaultMMKV().encode("readAgreement", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Server-bound steps below need the config the main screen fetches at start.
        waitFor(() -> !MyApplication.config.getAppServer().isEmpty());
        File map = GameFolder.install("com.minitech.miniworld").map(1001, "地图", "作者", "简介", new byte[1]);
        // The file name "123" is the player id that miniId must match before a backpack can be
        // used.
        player = GameFolder.player(map, "123", PLAYER);
        // Saved under the millis as file name, so the first one is bpl/1000.json.
        local(1000, "工具背包", 11001);
        local(2000, "食物背包", 12001);
    }

    private static void local(long millis, String title, int item) {
        // Built by concatenation, so a title or description must not contain a quote.
        FileIOUtils.writeFileFromString(PathUtils.getInternalAppDataPath() + "/bpl/" + millis + ".json", "{\"title\":\"" + title
                + "\",\"description\":\"d\",\"backpack\":{\"exp\":5,\"shortcutBar\":[{\"id\":" + item + ",\"count\":1}]}}");
    }

    private BackpackActivity open() {
        main.findViewById(R.id.mainC1).performClick();
        // Robolectric only records the started intent, so the screen is built from it by hand.
        return Robolectric.buildActivity(BackpackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** As the map editor opens it. */
    private BackpackActivity openSelect() {
        // The map folder is two levels above the player file.
        Intent intent = new Intent(main, BackpackActivity.class).putExtra("isSelect", true).putExtra("miniMapPath", player.getParentFile().getParent());
        return Robolectric.buildActivity(BackpackActivity.class, intent).setup().get();
    }

    private void login() {
        main.login("bpUser", "nick", "", 1);
        waitFor(() -> MyApplication.user != null);
    }

    private static Intent editor(Activity activity) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        // Drains the queue of for-result starts up to the editor's, or returns null if the editor
        // was never started.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent().getClassName().equals(BackpackEditActivity.class.getName())) return next.intent;
        }
        return null;
    }

    private static int rows(RecyclerView list) {
        // Gives -1 before an adapter is set, so a wait for 0 rows cannot pass on a list that is
        // not set up yet.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private static View find(View view, String text) {
        // Depth first: the first view in child order whose text matches exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view showing the text (or its clickable ancestor). */
    private static void click(View root, String text) {
        // Runs pending posts first, so a popup or list just shown is laid out and can be found.
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View window(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The popup shown last. */
    private static View popup(Activity activity) {
        ViewGroup decor = (ViewGroup) window(activity);
        // A popup is added as the decor view's last child, so the newest is last.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private static void toast(String text) {
        // Waits because the toast follows background work; an older toast with the same text would
        // already pass.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void upload(BackpackActivity activity, String title) {
        // Counted first, so the wait below needs exactly one new row whatever was there.
        int count = rows(activity.cloudRecyclerView);
        click(activity.localRecyclerView, title);
        click(popup(activity), "上传");
        waitFor(() -> rows(activity.cloudRecyclerView) == count + 1);
    }

    @Test
    public void tabsAndPagerFollowEachOtherAndSetTheTitle() {
        BackpackActivity activity = open();
        ViewPager pager = (ViewPager) activity.binding.tabSix;
        // Clicking a tab label moves the pager; 热门背包 is page 2.
        click((View) activity.binding.tabOne, "热门背包");
        assertEquals(2, pager.getCurrentItem());
        assertEquals("热门背包", ((TextView) activity.binding.tabFive).getText().toString());
        assertEquals(View.VISIBLE, activity.binding.tabFour.getVisibility());
        assertEquals(View.GONE, activity.binding.tabTwo.getVisibility());
        // Moving the pager moves the tab selection the other way: page 3 selects tabOne's child 3.
        pager.setCurrentItem(3);
        assertEquals("备份背包", ((TextView) activity.binding.tabFive).getText().toString());
        assertTrue(((ViewGroup) activity.binding.tabOne).getChildAt(3).isSelected());
        assertEquals(View.VISIBLE, activity.binding.tabTwo.getVisibility());
    }

    @Test
    public void localBackpacksAreListedAndDeleteRemovesFileAndRow() {
        BackpackActivity activity = open();
        // Opened logged out, the screen asks for a login.
        toast("请先登录");
        waitFor(() -> rows(activity.localRecyclerView) == 2);
        assertNotNull(find(activity.localRecyclerView, "食物背包"));
        click(activity.localRecyclerView, "工具背包");
        click(popup(activity), "删除");
        click(popup(activity), "确认");
        assertFalse(new File(PathUtils.getInternalAppDataPath() + "/bpl/1000.json").exists());
        assertEquals(1, rows(activity.localRecyclerView));
        assertNull(find(activity.localRecyclerView, "工具背包"));
    }

    @Test
    public void cloudBackpacksUploadedAreListedSavedLocallyEditedAndDeleted() {
        login();
        BackpackActivity activity = open();
        // A fresh user's cloud list loads empty.
        waitFor(() -> rows(activity.cloudRecyclerView) == 0);
        upload(activity, "工具背包");
        click(activity.cloudRecyclerView, "工具背包");
        click(popup(activity), "保存到本地");
        toast("保存成功");
        // Two seeded files plus the saved copy.
        assertEquals(3, FileUtils.listFilesInDir(PathUtils.getInternalAppDataPath() + "/bpl").size());
        waitFor(() -> rows(activity.localRecyclerView) == 3);

        click(activity.cloudRecyclerView, "工具背包");
        click(popup(activity), "编辑");
        Intent[] edit = new Intent[1];
        waitFor(() -> (edit[0] = editor(activity)) != null);
        assertTrue(edit[0].getBooleanExtra("isEditCloudBackpack", false));
        // The cloud backpack being edited is kept in MyApplication.cloudBackpack, and its item
        // 11001 comes from the uploaded 工具背包.
        assertEquals(11001, MyApplication.cloudBackpack.getBackpack().getShortcutBar().get(0).getId());

        click(activity.cloudRecyclerView, "工具背包");
        click(popup(activity), "删除");
        click(popup(activity), "确认");
        waitFor(() -> rows(activity.cloudRecyclerView) == 0);
    }

    @Test
    public void hotBackpacksArePagedToTheEndShowHeatAndAreSearched() {
        login();
        BackpackActivity uploader = open();
        waitFor(() -> rows(uploader.cloudRecyclerView) == 0);
        
        // With the server's two, nine uploads make eleven hot backpacks, more than the first page,
        // so scrolling must load the rest.
        for (int i = 0; i < 9; i++) upload(uploader, "食物背包");
        // A new screen, so the hot list is loaded after the uploads.
        BackpackActivity activity = open();
        waitFor(() -> rows(activity.hotRecyclerView) >= 10);
        assertEquals(View.VISIBLE, ((View) find(activity.hotRecyclerView, "新手背包").getParent()).findViewById(R.id.downloadImg).getVisibility());
        assertEquals(View.GONE, ((View) find(activity.hotRecyclerView, "建筑背包").getParent()).findViewById(R.id.downloadImg).getVisibility());
        activity.hotRecyclerView.scrollToPosition(10);
        // The scroll to the end loads the eleventh row.
        waitFor(() -> rows(activity.hotRecyclerView) == 11);
        activity.hotRecyclerView.scrollToPosition(11);
        // With nothing left to load, the load-more state ends at End.
        waitFor(() -> activity.adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);

        activity.binding.tabFour.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) popup(activity).findViewById(R.id.text)).setText("建筑");
        // Searching 建筑 leaves only the server's 建筑背包.
        click(popup(activity), "搜索");
        waitFor(() -> rows(activity.hotRecyclerView) == 1);
        assertNotNull(find(activity.hotRecyclerView, "建筑背包"));
    }

    @Test
    public void detailsShowAHotBackpacksFieldsAndBars() {
        BackpackActivity activity = open();
        // The server's two hot backpacks, the only ones while nothing is uploaded.
        waitFor(() -> rows(activity.hotRecyclerView) == 2);
        click(activity.hotRecyclerView, "新手背包");
        // The click started the details screen; Robolectric only recorded it.
        Activity details = Robolectric.buildActivity(BackpackDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> find(window(details), "经验：10") != null);
        // Each field is shown with its label as one exact text.
        for (String text : new String[]{"新手背包", "简介：石斧、石镐和面包", "ID：1", "使用次数：1200", "上帝权限：关闭"}) {
            assertNotNull(text, find(window(details), text));
        }
        // The three bars hold 2, 1 and 0 entries for this backpack.
        assertEquals(2, rows(details.findViewById(R.id.mRecyclerView)));
        assertEquals(1, rows(details.findViewById(R.id.mRecyclerView1)));
        assertEquals(0, rows(details.findViewById(R.id.mRecyclerView2)));

        // A row that showed an item, bound again to an empty slot, shows no count.
        RecyclerView bar = details.findViewById(R.id.mRecyclerView);
        RecyclerView.ViewHolder holder = bar.findViewHolderForAdapterPosition(0);
        assertEquals("1", ((TextView) holder.itemView.findViewById(R.id.text)).getText().toString());
        ((BackpackItem) ((BaseQuickAdapter) bar.getAdapter()).getData().get(0)).clear();
        // Rebinds the reused row after clearing its item; the count text must go blank, not keep
        // "1".
        bar.getAdapter().bindViewHolder(holder, 0);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void usingALocalBackpackBacksUpAndRewritesThePlayerFileAndABackupRestoresIt() throws Exception {
        login();
        // The player id must match the player file's name, "123".
        MMKV.defaultMMKV().encode("miniId", "123");
        BackpackActivity activity = openSelect();
        waitFor(() -> rows(activity.localRecyclerView) == 2);
        click(activity.localRecyclerView, "工具背包");
        click(popup(activity), "使用");
        toast("使用成功");
        // Kept to compare against the restore at the end.
        byte[] first = Files.readAllBytes(player.toPath());
        String text = new String(first, StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("\"backpack\": ") && text.contains("\"id\":11001"));
        // The 2-byte header is replaced by the backpack JSON, and the 44-byte position record
        // stays at the end untouched.
        assertTrue(text.endsWith(new String(PLAYER, StandardCharsets.ISO_8859_1).substring(2)));

        // Reset so the wait below sees the second use's toast, not the first one's.
        ShadowToast.reset();
        click(activity.localRecyclerView, "食物背包");
        click(popup(activity), "使用");
        toast("使用成功");
        text = new String(Files.readAllBytes(player.toPath()), StandardCharsets.ISO_8859_1);
        // A second use replaces the backpack key; it does not add another.
        assertEquals(text.indexOf("\"backpack\": "), text.lastIndexOf("\"backpack\": "));
        assertTrue(text.contains("\"id\":12001") && !text.contains("\"id\":11001"));

        // Each use took one backup.
        waitFor(() -> rows(activity.backupRecyclerView) == 2);
        // The first row found is the backup made before the second use, since restoring it gives
        // back the bytes after the first use.
        click(activity.backupRecyclerView, "迷你号123");
        click(popup(activity), "确认");
        toast("恢复成功");
        assertArrayEquals(first, Files.readAllBytes(player.toPath()));
    }

    @Test
    public void usingAHotBackpackTheCustomWayAsksThePlayerAndPositionAndCountsTheUse() throws Exception {
        login();
        // Replace type 1 is the custom way, which asks for the player and the position.
        MMKV.defaultMMKV().encode("miniBackpackReplaceType", 1);
        BackpackActivity activity = openSelect();
        waitFor(() -> rows(activity.hotRecyclerView) == 2);
        click(activity.hotRecyclerView, "新手背包");
        // The popup lists the map's player ids.
        waitFor(() -> find(popup(activity), "123") != null);
        click(popup(activity), "123");
        // Prefilled from the record: 1000 is shown as 10.
        assertEquals("10", ((EditText) popup(activity).findViewById(R.id.editView2)).getText().toString());
        ((EditText) popup(activity).findViewById(R.id.editView2)).setText("7");
        ((EditText) popup(activity).findViewById(R.id.editView1)).setText("8");
        ((EditText) popup(activity).findViewById(R.id.editView3)).setText("-");
        click(popup(activity), "确认");
        // "-" is not a number, so the popup stays open with an error.
        assertEquals("格式化坐标值出错", ShadowToast.getTextOfLatestToast());
        ((EditText) popup(activity).findViewById(R.id.editView3)).setText("-9");
        click(popup(activity), "确认");
        // The toast only appears once the file has been rewritten.
        toast("使用成功");
        String hex = app.codec.TextCodec.readFileAsHex(activity, player.getPath());
        // Values are stored times 100 as little-endian ints: 7 to 700 (bc020000), 8 to 800
        // (20030000), -9 to -900 (7cfcffff).
        assertTrue(hex.endsWith("12000000" + "bc020000" + "20030000" + "7cfcffff" + "00".repeat(28)));
        // 12002 is an item of 新手背包.
        assertTrue(new String(Files.readAllBytes(player.toPath()), StandardCharsets.UTF_8).contains("\"id\":12002"));

        BackpackActivity again = open();
        // The use is counted: heat 1200 becomes 1201.
        waitFor(() -> find(again.hotRecyclerView, "热度 1201℃") != null);
    }

    @Test
    public void useNeedsAMapAPlayerIdAndItsFile() {
        // Opened from the main screen, no map is chosen.
        BackpackActivity activity = open();
        waitFor(() -> rows(activity.localRecyclerView) == 2);
        click(activity.localRecyclerView, "工具背包");
        click(popup(activity), "使用");
        toast("请先在地图编辑中选择地图");

        BackpackActivity select = openSelect();
        waitFor(() -> rows(select.localRecyclerView) == 2);
        click(select.localRecyclerView, "工具背包");
        click(popup(select), "使用");
        toast("请先设置迷你号");
        // No player file 999 exists in the map.
        MMKV.defaultMMKV().encode("miniId", "999");
        click(select.localRecyclerView, "工具背包");
        click(popup(select), "使用");
        toast("不存在999的背包");
    }

    @Test
    public void createAndEditOpenTheEditorAndItsResultRefreshesTheList() {
        BackpackActivity activity = open();
        waitFor(() -> rows(activity.localRecyclerView) == 2);
        activity.binding.tabTwo.performClick();
        // The editor is only recorded, so the file it would save is written by hand and its result
        // handed back.
        Intent create = editor(activity);
        local(3000, "新背包", 100);
        // Result type 1 reloads the local list, as a local save returns.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().putExtra("type", 1));
        waitFor(() -> rows(activity.localRecyclerView) == 3);

        click(activity.localRecyclerView, "工具背包");
        click(popup(activity), "编辑");
        Intent edit = editor(activity);
        assertTrue(edit.getBooleanExtra("isEditBackpack", false));
        // Editing passes the local file's path, not its content.
        assertEquals(PathUtils.getInternalAppDataPath() + "/bpl/1000.json", edit.getStringExtra("backpackLocalPath"));
    }
}
