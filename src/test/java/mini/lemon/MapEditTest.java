package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static mini.lemon.testing.FromMain.next;
import static mini.lemon.testing.FromMain.popup;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.PathUtils;
import com.tencent.mmkv.MMKV;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import mini.lemon.entity.MiniMap;
import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.EditDatePopup;
import mini.lemon.popup.EditModePopup;
import mini.lemon.popup.EditRunePopup;
import mini.lemon.popup.InputDialogPopup;
import mini.lemon.popup.InputXYZPopup;
import mini.lemon.popup.SelectMnIdPopup;
import mini.lemon.popup.SmallMenuPopup;
import mini.lemon.popup.VipToastPopup;
import mini.lemon.testing.AppTestBase;
import mini.lemon.testing.GameFolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The map editor and the rune editor, reached from the main screen's map card and Select map, over a made game folder. */
public class MapEditTest extends AppTestBase {
    static final String RUNE1 = "{\"itemid\": 11618, \"runeid\": 1305, \"val0\": 1500, \"val1\": 300}";
    static final String RUNE2 = "{\"itemid\": 11621, \"runeid\": 1101, \"val0\": 20, \"val1\": 5}";
    /** The position record (type 0): x 100, then 64 and -20, each int32 LE of value*100, then 32 zero bytes. */
    static final String XYZ = "10270000" + "00190000" + "30f8ffff";
    static final String WGLOBAL = "22776f726c6474696d65223a20" + "00000000" + "2274696d65666c6f77223a20" + "01"
            + "2267616d656d6f6465223a20" + "02" + "227372636d6f6465223a20" + "00";

    private File map;
    private File player;
    private MainActivity main;

    @Before
    public void makeGame() throws Exception {
        // The user is static, so it is reset here to keep one test's login from carrying into the
        // next.
        MyApplication.user = null;
        // the game's folder on the device's own (per-test) external storage, not under the host's "/"
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GameFolder game = GameFolder.install("com.minitech.miniworld");
        map = game.map(10001, "湖边小屋", "小明", "一张地图", ConvertUtils.hexString2Bytes(WGLOBAL));
        player = GameFolder.player(map, "12345", playerFile("00000000"));
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(map, "thumb.png"));
        // Both keys are written before any activity is built in openMap, so the app finds this
        // folder the first time it reads them.
        MMKV.defaultMMKV().encode("miniGamePath", game.root.getAbsolutePath());
        MMKV.defaultMMKV().encode("readAgreement", true);
    }

    /** Two runes, then the 44-byte position record, starting with head (4 bytes, as hex). */
    static byte[] playerFile(String head) {
        // Each rune ends in a "\0" byte. ISO-8859-1 turns each char of this ASCII text into
        // exactly one byte.
        byte[] runes = ("PL" + RUNE1 + "\0" + RUNE2 + "\0").getBytes(StandardCharsets.ISO_8859_1);
        // Both branches give 44 bytes. With head 00000000 nothing is put in front, so the
        // coordinates start the record: 12 bytes plus 32 zero bytes. Any other head comes first
        // and the zero padding loses its 4 bytes: 4 + 12 + 28.
        String record = head.equals("00000000") ? XYZ + "0".repeat(64) : head + XYZ + "0".repeat(56);
        // The runes and the record are joined as hex and turned back into one byte array, so the
        // record follows the last rune's "\0" directly.
        return ConvertUtils.hexString2Bytes(ConvertUtils.bytes2HexString(runes) + record);
    }

    /** Main screen → map card → Select map → the map's row → the map editor. */
    private EditMapActivity openMap() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The map card is clicked only after the config holds an app server address.
        waitFor(() -> !MyApplication.config.getAppServer().isEmpty());
        main.findViewById(R.id.mainC3).performClick();
        SelectMapActivity select = next(main, SelectMapActivity.class);
        RecyclerView list = select.findViewById(R.id.mRecyclerView);
        // The map list fills in after the screen opens, so the test waits for the one row of the
        // installed map.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("湖边小屋", ((TextView) row.findViewById(R.id.mapTitle)).getText().toString());
        // The row's icon has to be a bitmap decoded from the map's thumb.png.
        assertTrue(((ImageView) row.findViewById(R.id.mapIcon)).getDrawable() instanceof BitmapDrawable);
        row.findViewById(R.id.listItem).performClick();
        return next(select, EditMapActivity.class);
    }

    private void login(String openId, boolean vip) {
        if (vip) server.markVip(openId);
        main.login(openId, "nick", "", 1);
        waitFor(() -> MyApplication.user != null);
    }

    /** Clicks the row of a shown menu (SmallMenuPopup) whose text is text. */
    static void choose(Activity activity, String text) {
        SmallMenuPopup menu = popup(activity, SmallMenuPopup.class);
        // If text is not in the menu, at is -1 and no view holder is found.
        int at = menu.getStringList().indexOf(text);
        RecyclerView rows = menu.findViewById(R.id.recyclerView);
        // The row at is scrolled to and laid out before the lookup. A row that is off screen has
        // no view holder.
        rows.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.findViewHolderForAdapterPosition(at).itemView;
        assertEquals(text, ((TextView) row.findViewById(R.id.text)).getText().toString());
        row.findViewById(R.id.listItem).performClick();
    }

    static void type(View popup, int id, String text) {
        ((EditText) popup.findViewById(id)).setText(text);
    }

    static String hex(File file) {
        // The hex is lowercase (false), matching how the constants in this test are written.
        return ConvertUtils.bytes2HexString(FileIOUtils.readFile2BytesByStream(file), false);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void selectMapListsTheGamesMapAndItsEditorShowsItThenBackCloses() {
        EditMapActivity edit = openMap();
        MiniMap chosen = edit.miniMap;
        assertEquals("小明", chosen.getAuthor());
        assertEquals("一张地图", chosen.getDescribe());
        assertEquals(map.getAbsolutePath(), chosen.getMapPath());
        assertEquals("湖边小屋", ((TextView) edit.findViewById(R.id.miniMapName)).getText().toString());
        // The path name is "w" followed by the map id 10001.
        assertEquals("w10001", ((TextView) edit.findViewById(R.id.miniMapPathName)).getText().toString());
        assertEquals(8, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.miniMapIcon)).getDrawable()).getBitmap().getWidth());
        TextView size = edit.findViewById(R.id.miniMapSize);
        // The size is filled in later, so the test waits for its "大小：" prefix first.
        waitFor(() -> size.getText().toString().startsWith("大小："));
        // The size shown is the sum of the three files in the map: wglobal.fb, the player file and
        // thumb.png.
        assertEquals("大小：" + ConvertUtils.byte2FitMemorySize(
                new File(map, "wglobal.fb").length() + player.length() + new File(map, "thumb.png").length()), size.getText().toString());

        edit.findViewById(R.id.goBack).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void thePlayerIdIsChosenFromThePlayerFilesOfTheMap() {
        EditMapActivity edit = openMap();
        edit.findViewById(R.id.setMiniId).performClick();
        RecyclerView ids = popup(edit, SelectMnIdPopup.class).findViewById(R.id.miniIdRecyclerView);
        assertEquals(1, ids.getChildCount());
        assertEquals("12345", ((TextView) ids.getChildAt(0).findViewById(R.id.itemText)).getText().toString());
        ids.getChildAt(0).findViewById(R.id.itemView).performClick();
        // Choosing a row stores the player id under "miniId", which the map's other tools read.
        assertEquals("12345", MMKV.defaultMMKV().decodeString("miniId"));
    }

    @Test
    public void thePositionIsReadFromThePlayerFileAndWrittenBack() {
        EditMapActivity edit = openMap();
        // The id is stored after the editor opens but before the click, because the click reads
        // it.
        MMKV.defaultMMKV().encode("miniId", "12345");
        edit.findViewById(R.id.mapGn2).performClick();
        InputXYZPopup xyz = popup(edit, InputXYZPopup.class);
        assertEquals("100", xyz.editX.getText().toString());
        assertEquals("64", xyz.editZ.getText().toString());
        // The second stored value (64) shows in editZ and the third (-20) in editY.
        assertEquals("-20", xyz.editY.getText().toString());
        xyz.editX.setText("-5");
        xyz.findViewById(R.id.btn2).performClick();
        assertEquals("修改成功", toast());
        // x -5.00 = -500 = 0cfeffff (two's complement, little-endian); the rest of the file is kept
        assertTrue(hex(player).endsWith("0cfeffff" + XYZ.substring(8) + "0".repeat(64)));
        // The length is unchanged, so the edit overwrites bytes in place and never inserts.
        assertEquals(playerFile("00000000").length, player.length());
    }

    @Test
    public void positionNeedsAPlayerIdItsFileAndWholeNumbersAndFindsARecordOfType1() {
        EditMapActivity edit = openMap();
        View button = edit.findViewById(R.id.mapGn2);
        button.performClick();
        // With no id stored the popup does not open. An id that has no player file gets the next
        // message.
        assertEquals("请先设置迷你号", toast());
        MMKV.defaultMMKV().encode("miniId", "99999");
        button.performClick();
        assertEquals("不存在99999的背包", toast());

        MMKV.defaultMMKV().encode("miniId", "12345");
        // Head 12000000 comes before the coordinates, and the popup shows its type as 1 in
        // editView2.
        GameFolder.write(player, playerFile("12000000"));
        button.performClick();
        InputXYZPopup xyz = popup(edit, InputXYZPopup.class);
        assertEquals("1", ((EditText) xyz.findViewById(R.id.editView2)).getText().toString());
        assertEquals("100", xyz.editX.getText().toString());
        xyz.editZ.setText("");
        xyz.findViewById(R.id.btn2).performClick();
        // An empty field is refused.
        assertEquals("请输入完整坐标数值", toast());
        xyz.editZ.setText("1.5");
        xyz.findViewById(R.id.btn2).performClick();
        // A fraction such as 1.5 is refused, so only whole numbers are accepted.
        assertEquals("格式化坐标值出错", toast());
        xyz.editZ.setText("0");
        xyz.findViewById(R.id.btn2).performClick();
        // z 0 replaces only the second int. The head, x, the third int and the padding are kept.
        assertTrue(hex(player).endsWith("12000000" + XYZ.substring(0, 8) + "00000000" + XYZ.substring(16) + "0".repeat(56)));
    }

    @Test
    public void backpackOpensTheBackpackListInSelectModeForTheMap() {
        EditMapActivity edit = openMap();
        edit.findViewById(R.id.mapGn1).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(BackpackActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isSelect", false));
        // The backpack list opens in select mode on this map's folder.
        assertEquals(map.getAbsolutePath(), intent.getStringExtra("miniMapPath"));
    }

    /** Map editor → runes: the rune editor on the player file. */
    private EditRuneActivity openRunes() {
        EditMapActivity edit = openMap();
        MMKV.defaultMMKV().encode("miniId", "12345");
        edit.findViewById(R.id.mapGn3).performClick();
        EditRuneActivity runes = next(edit, EditRuneActivity.class);
        // The rune editor works on the file of the stored player id 12345.
        assertEquals(player.getAbsolutePath(), runes.runePath);
        return runes;
    }

    static RecyclerView runeList(EditRuneActivity runes) {
        RecyclerView list = runes.findViewById(R.id.mRecyclerView);
        // The runes load after the screen opens. Two rows means both runes of playerFile were
        // read.
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void runesListsTheRunesOfThePlayerFile() {
        RecyclerView list = runeList(openRunes());
        View first = list.getChildAt(0);
        assertEquals("低级攻击符文宝石", text(first, R.id.runeName));
        // The second part of the text is the name looked up for the runeid.
        assertEquals("属性Id：1305（弓箭伤害）", text(first, R.id.runeIdName));
        assertEquals("加成1：1500", text(first, R.id.runeVal0));
        assertEquals("加成2：300", text(first, R.id.runeVal1));
        assertEquals("属性Id：1101（击退）", text(list.getChildAt(1), R.id.runeIdName));
        assertNotNull(((ImageView) first.findViewById(R.id.runeIcon)).getDrawable());
    }

    @Test
    public void renameEditsTheDescriptionFileThroughTheBackendAfterABackup() {
        EditMapActivity edit = openMap();
        login("mapper", false);
        // The description file sits in wdesc beside the map's folder and is named after the map's
        // path name.
        File desc = new File(map.getParentFile(), "wdesc/w10001.fb");
        byte[] old = FileIOUtils.readFile2BytesByStream(desc);
        edit.findViewById(R.id.mapGn4).performClick();
        InputDialogPopup input = popup(edit, InputDialogPopup.class);
        type(input, R.id.text, "林间木屋");
        input.findViewById(R.id.rBtn).performClick();
        // The popup leaves its parent once the rename is done, so the file is checked only after
        // that.
        waitFor(() -> input.getParent() == null);

        // The name, author and description are joined by "\0". Only the name changes.
        assertEquals("林间木屋\0小明\0一张地图", new String(FileIOUtils.readFile2BytesByStream(desc), StandardCharsets.UTF_8));
        File backup = new File(PathUtils.getInternalAppDataPath(), "wdesc/w10001.fb");
        // The backup in the app's internal data holds the file as it was before the rename.
        assertEquals(new String(old, StandardCharsets.UTF_8), FileIOUtils.readFile2String(backup));
        assertEquals("修改成功", toast());
    }

    @Test
    public void dateTimeAndGameModeChangeWglobalThroughTheBackend() {
        EditMapActivity edit = openMap();
        login("mapper", false);
        File wglobal = new File(map, "wglobal.fb");
        edit.findViewById(R.id.mapGn5).performClick();
        EditDatePopup date = popup(edit, EditDatePopup.class);
        date.findViewById(R.id.dateEditType).performClick();
        choose(edit, "时间静止");
        // The chosen option is shown on the date popup.
        assertEquals("时间静止", text(date, R.id.dateEditTypeText));
        type(date, R.id.dateEdit, "6000");
        date.findViewById(R.id.btn2).performClick();
        // 6000 = 0x1770, little-endian; the clock stopped
        waitFor(() -> hex(wglobal).contains("223a20" + "70170000" + "2274696d65666c6f77223a20" + "00"));

        edit.findViewById(R.id.mapGn6).performClick();
        EditModePopup mode = popup(edit, EditModePopup.class);
        mode.findViewById(R.id.btn2).performClick();
        // Confirming without a chosen mode is refused.
        assertEquals("请选择模式", toast());
        mode.findViewById(R.id.dateEditType).performClick();
        choose(edit, "模式 03");
        mode.findViewById(R.id.btn2).performClick();
        // the new mode, and the map's own (02) kept for "recover"
        waitFor(() -> hex(wglobal).endsWith("2267616d656d6f6465223a20" + "03" + "227372636d6f6465223a20" + "02"));
        assertEquals("修改成功", toast());
    }

    @Test
    public void aVipEditsARuneWithTheIdPickerAndMaxAndTheListRefreshes() {
        EditRuneActivity runes = openRunes();
        // The login comes after the rune screen opens but before the rune's click, which checks
        // it.
        login("runer", true);
        runeList(runes).getChildAt(0).findViewById(R.id.listItem).performClick();
        EditRunePopup edit = popup(runes, EditRunePopup.class);
        // The id picker needs the rune names, which arrive later, so the test waits for more than
        // 100 of them.
        waitFor(() -> edit.getRuneNames().size() > 100);
        edit.findViewById(R.id.editType).performClick();
        choose(runes, "1301-弓箭伤害");
        assertEquals("1301", text(edit, R.id.edit1));
        assertEquals("弓箭伤害", text(edit, R.id.editTypeText));
        edit.findViewById(R.id.maxEdit2).performClick();
        // The max button fills the first value with 9999.
        assertEquals("9999", text(edit, R.id.edit2));
        edit.findViewById(R.id.btn2).performClick();

        RecyclerView list = runes.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 2 && text(list.getChildAt(0), R.id.runeVal0).equals("加成1：9999"));
        assertEquals("属性Id：1301（弓箭伤害）", text(list.getChildAt(0), R.id.runeIdName));
        // Only the first rune changes (runeid 1301, val0 9999). Its val1 300 and the whole second
        // rune after the "\0" are kept.
        assertTrue(new String(FileIOUtils.readFile2BytesByStream(player), StandardCharsets.ISO_8859_1)
                .contains("{\"itemid\": 11618, \"runeid\": 1301, \"val0\": 9999, \"val1\": 300}\0" + RUNE2));
    }

    @Test
    public void runeEditingIsForVipsOnlyAndTheMenuShowsTheHelp() {
        EditRuneActivity runes = openRunes();
        View rune = runeList(runes).getChildAt(0).findViewById(R.id.listItem);
        rune.performClick();
        // When no one is logged in, the click only shows this hint.
        assertEquals(runes.getString(R.string.main_hint_3), toast());
        login("plain", false);
        rune.performClick();
        // A logged-in user who is not a VIP gets the VIP popup instead of the editor.
        popup(runes, VipToastPopup.class);

        runes.findViewById(R.id.openMenu).performClick();
        RecyclerView menu = popup(runes, mini.lemon.popup.MenuPopup.class).findViewById(R.id.recyclerView);
        menu.getChildAt(0).findViewById(R.id.listItem).performClick();
        DialogPopup help = popup(runes, DialogPopup.class);
        assertEquals("修改说明", text(help, R.id.title));
        assertFalse(text(help, R.id.message).isEmpty());
    }
}
