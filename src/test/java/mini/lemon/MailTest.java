package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bitvale.switcher.SwitcherX;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mini.lemon.testing.AppTestBase;
import mini.lemon.testing.FromMain;
import mini.lemon.testing.GameFolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mail screens, from the main screen, over a made game folder holding two mails. */
public class MailTest extends AppTestBase {
    /**
     * The game's mail folder, with one JSON file per mail.
     */
    private File acm;
    private MainActivity main;
    private MailActivity mails;
    private Intent request;

    @Before
    public void twoMails() {
        // Storage is reported as mounted so the app can reach the made game folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GameFolder game = GameFolder.install("com.minitech.miniworld");
        acm = new File(game.root, "data/acm");
        write("1.json", "{\"title\":\"欢迎\",\"content\":\"欢迎来到游戏\",\"have_read\":true,\"have_taken\":false,\"items\":[]}");
        write("2.json", "{\"title\":\"奖励\",\"content\":\"每日奖励\",\"have_read\":false,\"have_taken\":false,"
                + "\"items\":[{\"id\":100,\"count\":1},{\"id\":104,\"count\":2}]}");
        // The app finds the game through this stored path, and with no user logged in the
        // VIP-gated actions start locked.
        MMKV.defaultMMKV().encode("miniGamePath", game.root.getAbsolutePath());
        MyApplication.user = null;
        main = FromMain.start();
        mails = FromMain.open(main, main.findViewById(R.id.mainC4), MailActivity.class);
        // Both mails are rendered before each test begins.
        waitFor(() -> list().getChildCount() == 2);
    }

    @Test
    public void listsTheMailsWithTitleAndReadIcon() {
        assertEquals(List.of("欢迎", "奖励"), titles());
        // Mail 1 has have_read true and shows the open icon; mail 2 has false and shows the closed
        // one.
        assertEquals(R.drawable.ic_mail_open_line, shadowOf(icon(0).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_mail_line, shadowOf(icon(1).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void opensAMailBackLeavesItAndSaveWritesItAndRefreshesTheList() throws Exception {
        String before = read("2.json");
        MailEditActivity editor = edit(row(1));
        assertEquals("奖励", text(editor.binding.fieldTwo));
        assertEquals("每日奖励", text(editor.binding.fieldOne));
        assertFalse(((SwitcherX) editor.binding.switcherB).isChecked());
        // Leaving without saving must keep the file byte for byte as it was.
        editor.binding.detailPanel.performClick();
        back(editor);
        assertEquals(before, read("2.json"));

        editor = edit(row(1));
        ((EditText) editor.binding.fieldTwo).setText("双倍奖励");
        ((View) editor.binding.switcherA).performClick();
        ((View) editor.binding.switcherB).performClick();
        // shadowTop saves; switches A and B set have_taken and have_read, and both were turned on
        // above.
        editor.binding.shadowTop.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = JSON.parseObject(read("2.json"));
        assertEquals("双倍奖励", saved.getString("title"));
        assertTrue(saved.getBooleanValue("have_taken"));
        assertTrue(saved.getBooleanValue("have_read"));
        // The attachments are untouched by the edit.
        assertEquals(2, saved.getJSONArray("items").size());
        back(editor);
        // The saved result refreshes the list, and the icon turns open because have_read is now
        // true.
        waitFor(() -> titles().contains("双倍奖励"));
        assertEquals(R.drawable.ic_mail_open_line, shadowOf(icon(1).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aNewMailStartsEmptyAndSaveAddsIt() {
        // centerPanel is the add control, and a new mail starts with an empty title and no
        // attachments.
        MailEditActivity editor = edit(mails.binding.centerPanel);
        assertEquals("", text(editor.binding.fieldTwo));
        assertEquals("附件：0个", editor.binding.titleView.getText().toString());
        ((EditText) editor.binding.fieldTwo).setText("新邮件");
        ((EditText) editor.binding.fieldOne).setText("你好");
        editor.binding.shadowTop.performClick();
        back(editor);
        waitFor(() -> list().getChildCount() == 3);
        assertTrue(titles().contains("新邮件"));
        // The new mail becomes a third file in the folder.
        assertEquals(3, acm.list().length);
    }

    @Test
    public void aVipAttachesAPickedItemWithItsCountAndTheListPopupRemovesOne() throws Exception {
        // The stub marks the account VIP before login, so the user arrives as VIP.
        server.markVip("mailVip");
        main.login("mailVip", "nick", "", 1);
        waitFor(() -> MyApplication.user != null);
        MailEditActivity editor = edit(row(1));
        assertEquals("附件：2个", editor.binding.titleView.getText().toString());
        editor.binding.shadowPanel.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ItemsActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isSelect", false));
        // The picker answers with item id 101, and the editor then asks for its count in a popup.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectId", 101));
        // Runs posted work so the count popup exists before typing into it.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = editor.getWindow().getDecorView();
        ((EditText) decor.findViewById(R.id.text)).setText("5");
        decor.findViewById(R.id.rBtn).performClick();
        assertEquals("附件：3个", editor.binding.titleView.getText().toString());

        editor.binding.shadowSide.performClick();
        // Row 2 is the new attachment, after the two read from the file.
        View added = FromMain.popupRow(editor, 2);
        assertEquals("物品：101", ((TextView) added.findViewById(R.id.itemName)).getText().toString());
        assertEquals("数量：5", ((TextView) added.findViewById(R.id.itemCount)).getText().toString());
        // Removing row 0 (id 100) leaves 104 then 101, in that order, as the saved array checks.
        FromMain.popupRow(editor, 0).performClick();
        assertEquals("附件：2个", editor.binding.titleView.getText().toString());
        editor.binding.shadowTop.performClick();
        assertEquals(JSON.parseArray("[{\"id\":104,\"count\":2},{\"id\":101,\"count\":5}]"),
                JSON.parseObject(read("2.json")).getJSONArray("items"));
    }

    @Test
    public void addingAnItemNeedsALoginThenVip() {
        MailEditActivity editor = edit(row(0));
        editor.binding.shadowPanel.performClick();
        // Without a login a toast appears; logged in but not VIP, a buy-VIP popup appears and no
        // picker starts.
        assertEquals(editor.getString(R.string.main_hint_3), ShadowToast.getTextOfLatestToast());
        main.login("plainUser", "nick", "", 1);
        waitFor(() -> MyApplication.user != null);
        editor.binding.shadowPanel.performClick();
        assertNotNull(editor.getWindow().getDecorView().findViewById(R.id.buyVip));
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void theJsonViewShowsTheMailFormattedAndItsEditReachesTheSavedFile() throws Exception {
        MailEditActivity editor = edit(row(0));
        WebView web = (WebView) editor.binding.webView;
        editor.binding.sidePanel.performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, ((View) editor.binding.scrollView).getVisibility());
        assertEquals(View.GONE, editor.binding.shadowTop.getVisibility());
        // The mail is shown pretty-printed with tab indents and HTML-escaped quotes.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("\n\t&quot;title&quot;:&quot;欢迎&quot;,"));

        // the page answers its text (a JS string value, quoted and escaped) when asked
        editor.binding.sidePanel.performClick();
        // The second click asks the page for its text instead of toggling the view directly.
        assertEquals("document.getElementById('json').value", shadowOf(web).getLastEvaluatedJavascript());
        // Truncated JSON fails to parse, so a toast appears and the JSON view stays open.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(JSON.toJSONString("{\"title\":"));
        assertEquals("格式化Json失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, web.getVisibility());

        editor.binding.sidePanel.performClick();
        // Valid JSON refills the form, switch A follows have_taken, and the form view returns.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(JSON.toJSONString("{\"title\":\"改过\",\"have_taken\":true}"));
        assertEquals("改过", text(editor.binding.fieldTwo));
        assertTrue(((SwitcherX) editor.binding.switcherA).isChecked());
        assertEquals(View.VISIBLE, ((View) editor.binding.scrollView).getVisibility());
        editor.binding.shadowTop.performClick();
        JSONObject saved = JSON.parseObject(read("1.json"));
        assertEquals("改过", saved.getString("title"));
        assertTrue(saved.getBooleanValue("have_taken"));
    }

    @Test
    public void noMailsShowTheEmptyViewBadTextTheFallbackTitleAndNoGameItsToast() {
        new File(acm, "1.json").delete();
        new File(acm, "2.json").delete();
        mails.refreshMails();
        // The empty view is a single row that has no mailTitle.
        waitFor(() -> list().getChildCount() == 1 && row(0).findViewById(R.id.mailTitle) == null);
        assertEquals("暂无数据", ((TextView) ((ViewGroup) row(0)).getChildAt(0)).getText().toString());

        // An unparseable file is still listed, under the fallback title.
        write("3.json", "not a mail");
        mails.refreshMails();
        waitFor(() -> titles().equals(List.of("未知标题")));

        // With no game path, the screen toasts and finishes at once.
        MMKV.defaultMMKV().encode("miniGamePath", (String) null);
        MailActivity none = Robolectric.buildActivity(MailActivity.class).setup().get();
        assertEquals("请先设置平台", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    private RecyclerView list() {
        return (RecyclerView) mails.binding.listView;
    }

    private View row(int index) {
        return list().getChildAt(index);
    }

    private ImageView icon(int index) {
        return row(index).findViewById(R.id.mailIcon);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            TextView title = row(i).findViewById(R.id.mailTitle);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Clicks a row or "add" and starts the editor it asked for. */
    private MailEditActivity edit(View click) {
        click.performClick();
        // Kept so back() can deliver the editor's result against this request.
        request = shadowOf(mails).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(MailEditActivity.class, request).setup().get();
    }

    /** The editor has finished: its result goes back to the list. */
    private void back(MailEditActivity editor) {
        assertTrue(editor.isFinishing());
        // Hands the editor's result to the list, as a return from the editor would.
        shadowOf(mails).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private static String text(Object edit) {
        return ((EditText) edit).getText().toString();
    }

    private void write(String name, String json) {
        GameFolder.write(new File(acm, name), json.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(acm, name).toPath()), StandardCharsets.UTF_8);
    }
}
