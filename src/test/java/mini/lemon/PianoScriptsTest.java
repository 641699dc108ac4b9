package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.http.HttpCallback;
import app.http.HttpClient;
import io.ak1.BubbleTabBar;
import mini.lemon.entity.PianoScript;
import mini.lemon.entity.PianoScriptCloud;
import mini.lemon.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The piano scripts' screen: its pages, the local and cloud scripts, the editor, the tutorial. */
public class PianoScriptsTest extends PianoTestBase {

    private static final String LOCAL = "{\"title\":\"练习\",\"description\":\"音阶\",\"code\":\"{1,2}:500\"}";

    /**
     * The list is the adapter's own data for the page (0 local, 1 cloud, 2 hot, 3 featured).
     */
    private List data(int page) {
        return ((BaseQuickAdapter) scripts.lists[page].getAdapter()).getData();
    }

    private PianoScriptEditActivity openEditor(Intent intent) {
        PianoScriptEditActivity editor = Robolectric.buildActivity(PianoScriptEditActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/piano_script_edit.html", shadowOf(editor.binding.webView).getLastLoadedUrl());
        ShadowWebView web = shadowOf(editor.binding.webView);
        // The shadow WebView never finishes a page by itself, so onPageFinished is called here to
        // let the editor set up the page.
        web.getWebViewClient().onPageFinished(editor.binding.webView, web.getLastLoadedUrl());
        idle();
        return editor;
    }

    /** The editor's menu entry, answered with the page's code as JavaScript would give it. */
    private static void readCode(PianoScriptEditActivity editor, String entry, String code) {
        editor.findViewById(R.id.btn7).performClick();
        click(editor.getWindow().getDecorView(), entry);
        ShadowWebView web = shadowOf(editor.binding.webView);
        assertEquals("getValue()", web.getLastEvaluatedJavascript());
        // The callback gets the value JSON-encoded, as evaluateJavascript hands over a string
        // result.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(JSON.toJSONString(code));
        idle();
    }

    private static void saveAs(PianoScriptEditActivity editor, String title) {
        View decor = editor.getWindow().getDecorView();
        ((EditText) decor.findViewById(R.id.editTitle)).setText(title);
        click(decor, "保存");
    }

    @Test
    public void tabsSwitchPagesWithTheirTitlesAndHotScriptsLoadMorePagesUntilTheEndAndAreSearched() {
        login();
        // The count is kept in an array so the callbacks can change it.
        int[] uploaded = {0};
        for (int i = 0; i < 10; i++) {
            HashMap<String, Object> form = new HashMap<>();
            form.put("title", "曲" + i);
            form.put("script", "{1}");
            HttpClient.Companion.post(29, Utils.Companion.buildFormBody(form), new HttpCallback() {
                @Override
                public void onSuccess(String data) {
                    uploaded[0]++;
                }
            }, true);
        }
        // All ten uploads finish before the screen opens, so the hot page sees them.
        waitFor(() -> uploaded[0] == 10);
        openScripts();
        ViewPager pager = (ViewPager) scripts.binding.listView;
        scripts.findViewById(R.id.type3).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("热门脚本", scripts.binding.labelView.getText().toString());
        pager.setCurrentItem(3);
        assertEquals("精华脚本", scripts.binding.labelView.getText().toString());
        assertEquals(R.id.type4, ((BubbleTabBar) scripts.binding.iconView).oldBubble.getId());
        assertEquals(1, data(3).size());
        assertEquals("小星星", ((TextView) row(3, 0).findViewById(R.id.title)).getText().toString());

        // The first hot page holds 10 scripts. Scrolling to its end loads the rest, 12 in all, and
        // marks the list as ended.
        assertEquals(10, data(2).size());
        assertFalse(scripts.pageInfo.getEnd());
        scripts.lists[2].scrollToPosition(10);
        waitFor(() -> data(2).size() == 12);
        assertTrue(scripts.pageInfo.getEnd());
        scripts.lists[2].scrollToPosition(12);
        idle();
        // Scrolling past the end loads nothing more and leaves the status at End.
        assertEquals(LoadMoreStatus.End, scripts.adapter.getLoadMoreModule().getLoadMoreStatus());

        pager.setCurrentItem(0);
        scripts.findViewById(R.id.searchBackpack).performClick();
        idle();
        ViewGroup popup = (ViewGroup) find(scripts.getWindow().getDecorView(), "搜索脚本").getParent();
        while (!(popup instanceof PianoScriptActivity$initView$5$1)) popup = (ViewGroup) popup.getParent();
        ((EditText) popup.findViewById(R.id.text)).setText("曲3");
        popup.findViewById(R.id.rBtn).performClick();
        waitFor(() -> data(2).size() == 1);
        // A search shows its results on the hot page (2), whichever page was open.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("曲3", ((PianoScriptCloud) data(2).get(0)).getTitle());
    }

    @Test
    public void localScriptsAreListedAndARowIsSetAsTheCurrentScriptOrDeletedOnALongPress() {
        String path = PianoScriptActivity.localDir() + "/1.json";
        FileIOUtils.writeFileFromString(path, LOCAL);
        openScripts();
        View row = row(0, 0);
        assertEquals("练习", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("简介：音阶", ((TextView) row.findViewById(R.id.message)).getText().toString());
        row.performClick();
        click(scripts.getWindow().getDecorView(), "设为当前脚本");
        // "{1,2}:500" becomes one 500 ms rule per key: "1:500,2:500".
        assertEquals("1:500,2:500", MyApplication.scriptRules);
        assertEquals("设置成功", toast());

        row.performLongClick();
        click(scripts.getWindow().getDecorView(), "确认");
        waitFor(() -> data(0).isEmpty());
        assertFalse(new File(path).exists());
    }

    @Test
    public void aNewScriptIsWrittenWithTheTokenButtonsSavedAndEditedAgain() {
        openScripts();
        menu("新建脚本");
        Intent toEditor = nextStarted();
        PianoScriptEditActivity editor = openEditor(toEditor);
        ShadowWebView web = shadowOf(editor.binding.webView);
        // When the page has finished, the editor calls setJavaView() on it.
        assertEquals("javascript:setJavaView()", web.getLastLoadedUrl());
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
                R.id.btn1f, R.id.btn2f, R.id.btn3f, R.id.btn4f, R.id.btn5f, R.id.btn6f};
        String[] tokens = {":250", "{}", ":750", "|", "/", ":", ")", ":500", ":1000", ";", ",", "("};
        for (int i = 0; i < buttons.length; i++) {
            editor.findViewById(buttons[i]).performClick();
            // Each button inserts its token at the page's cursor through insertValue.
            assertEquals("javascript:insertValue(\"" + tokens[i] + "\")", web.getLastLoadedUrl());
        }
        readCode(editor, "保存脚本", "");
        // Empty code is refused before any title is asked for.
        assertEquals("请先编写代码", toast());
        readCode(editor, "保存脚本", "{1}:500\n{2}");
        click(editor.getWindow().getDecorView(), "保存");
        // Saving without a title is refused.
        assertEquals("请输入标题", toast());
        saveAs(editor, "新曲");
        assertTrue(editor.isFinishing());
        // The editor's result is handed back to the scripts screen by hand, since the two run as
        // separate activities here.
        shadowOf(scripts).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> data(0).size() == 1);
        assertEquals("{1}:500\n{2}", ((PianoScript) data(0).get(0)).getCode());

        row(0, 0).performClick();
        click(scripts.getWindow().getDecorView(), "编辑脚本");
        PianoScriptEditActivity again = openEditor(nextStarted());
        // An edit loads the saved code into the page, with its newline escaped for JavaScript.
        assertEquals("setValue(\"{1}:500\\n{2}\")", shadowOf(again.binding.webView).getLastEvaluatedJavascript());
        readCode(again, "保存脚本", "{3}");
        assertEquals("新曲", ((EditText) again.getWindow().getDecorView().findViewById(R.id.editTitle)).getText().toString());
        click(again.getWindow().getDecorView(), "保存");
        List<File> files = FileUtils.listFilesInDir(PianoScriptActivity.localDir());
        // The edit writes over the same file instead of adding a second one, and the title is
        // kept.
        assertEquals(1, files.size());
        assertEquals("{3}", JSON.parseObject(FileIOUtils.readFile2String(files.get(0)), PianoScript.class).getCode());
    }

    @Test
    public void theEditorSetsItsCodeAsTheCurrentScriptAndRefusesBadCode() {
        openScripts();
        menu("新建脚本");
        PianoScriptEditActivity editor = openEditor(nextStarted());
        readCode(editor, "设置为当前脚本", "{1}:x");
        assertEquals("脚本发生错误，请检查代码", toast());
        // Bad code leaves the current script unset.
        assertNull(MyApplication.scriptRules);
        readCode(editor, "设置为当前脚本", "{1,2,3}:500;{4}");
        // "{1,2,3}:500;{4}" gives "1:500,2:500,3:500,4:1000".
        assertEquals("1:500,2:500,3:500,4:1000", MyApplication.scriptRules);
        assertEquals("设置成功", toast());
    }

    @Test
    public void cloudScriptsAreUploadedUsedEditedAndDeleted() {
        login();
        FileIOUtils.writeFileFromString(PianoScriptActivity.localDir() + "/1.json", LOCAL);
        openScripts();
        View decor = scripts.getWindow().getDecorView();
        row(0, 0).performClick();
        click(decor, "上传脚本");
        // An upload puts the script on the cloud page (1).
        waitFor(() -> data(1).size() == 1);
        assertEquals("保存成功", toast());

        row(1, 0).performClick();
        click(decor, "设为当前脚本");
        // The cloud script is set as the current script after a reply, so the test waits for the
        // rules.
        waitFor(() -> MyApplication.scriptRules != null);
        assertEquals("1:500,2:500", MyApplication.scriptRules);

        row(1, 0).performClick();
        click(decor, "编辑脚本");
        Intent toEditor = nextStarted();
        PianoScriptEditActivity editor = openEditor(toEditor);
        assertEquals("setValue(\"{1,2}:500\")", shadowOf(editor.binding.webView).getLastEvaluatedJavascript());
        readCode(editor, "保存脚本", "{2}:250");
        click(editor.getWindow().getDecorView(), "保存");
        waitFor(editor::isFinishing);
        assertEquals("保存成功", toast());
        shadowOf(scripts).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> "{2}:250".equals(((PianoScriptCloud) data(1).get(0)).getScript()));
        // Setting the cloud script as current counted one use, and the edit kept that count.
        assertEquals(1, ((PianoScriptCloud) data(1).get(0)).getUse());

        row(2, 0).performClick();
        waitFor(() -> MyApplication.scriptRules.startsWith("1:500,1:500,5:500"));

        row(1, 0).performLongClick();
        click(decor, "确认");
        waitFor(() -> data(1).isEmpty());
        assertEquals("删除成功", toast());
    }

    @Test
    public void theTutorialOpensTheScriptHelpPage() {
        openScripts();
        menu("使用教程");
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The tutorial opens WebActivity on the backend's script help page.
        assertEquals(server.baseUrl() + "page/pianoScriptHelp", web.getStringExtra("url"));
    }
}
