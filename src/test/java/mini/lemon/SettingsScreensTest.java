package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static mini.lemon.testing.FromMain.next;
import static mini.lemon.testing.FromMain.popup;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.io.File;

import mini.lemon.entity.Config;
import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.MenuPopup;
import mini.lemon.popup.SelectMnIdPopup;
import mini.lemon.popup.SmallMenuPopup;
import mini.lemon.popup.UpdatingPopup;
import mini.lemon.testing.AppTestBase;
import mini.lemon.testing.GameFolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Settings, game and player-id picking, permissions, about, the web page and the creature codes, from the main screen. */
public class SettingsScreensTest extends AppTestBase {
    /**
     * The tree URI the document picker hands back for Android/data; grantDataTree returns it as
     * the picker's result.
     */
    static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final MMKV prefs = MMKV.defaultMMKV();
    private GameFolder game;
    private MainActivity main;

    /** Two installs (the official one installed as an app), the official one with two maps. */
    @Before
    public void makeGames() {
        game = GameFolder.install("com.minitech.miniworld");
        GameFolder.install("com.minitech.miniworld.huawei");
        // Player "111" is in both maps and "222" only in map2, so the id picker lists two distinct
        // ids, not three.
        File map1 = game.map(1001, "湖边小屋", "小明", "一张地图", new byte[4]);
        File map2 = game.map(1002, "雪山", "小红", "另一张", new byte[4]);
        GameFolder.player(map1, "111", new byte[8]);
        GameFolder.player(map2, "222", new byte[8]);
        GameFolder.player(map2, "111", new byte[8]);
        // Only the official package is installed, so the huawei row shows its package name and
        // "未安装" instead of a label and a version.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.minitech.miniworld";
        info.versionName = "1.30.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "迷你世界";
        shadowOf(app.getPackageManager()).installPackage(info);
        prefs.encode("readAgreement", true);
        // A fresh Config per test, so a server address or setting from an earlier test is not
        // reused.
        MyApplication.config = new Config();
    }

    /**
     * The main screen is built lazily, so a test can change the folders or the server config
     * before start-up; setting main to null forces a new one.
     */
    private MainActivity main() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> !MyApplication.config.getAppServer().isEmpty());
        }
        return main;
    }

    private <T extends Activity> T open(int viewId, Class<T> screen) {
        main().findViewById(viewId).performClick();
        return next(main, screen);
    }

    /** The row of a shown list whose text view textId reads text. */
    static View row(RecyclerView rows, int textId, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text.equals(text(row, textId))) return row;
        }
        throw new AssertionError("no row " + text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The document-tree picker was asked for; the user grants Android/data. */
    static void grantDataTree(Activity activity) {
        // The picker opens on the document URI of Android/data, while the grant returns the
        // matching tree URI of the same path.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata",
                picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE)));
    }

    static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void choosingTheGameGrantsAndroidDataListsBothInstallsAndSavesThePick() {
        SettingsActivity settings = open(R.id.openMenu, SettingsActivity.class);
        settings.findViewById(R.id.selectGamePath).performClick();
        // rBtn confirms the explanation dialog; only then is the picker started.
        popup(settings, DialogPopup.class).findViewById(R.id.rBtn).performClick();
        grantDataTree(settings);
        // With the tree granted, settings goes on to start the game list for a result.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        SelectGameActivity select = Robolectric.buildActivity(SelectGameActivity.class, request.intent).setup().get();
        RecyclerView list = select.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getChildCount());
        View official = row(list, R.id.miniGameAppName, "迷你世界");
        assertEquals("版本：v1.30.0", text(official, R.id.miniGameVersion));
        assertEquals("官方", text(official, R.id.gameTypeTextView));
        View huawei = row(list, R.id.miniGameAppName, "com.minitech.miniworld.huawei");
        assertEquals("未安装", text(huawei, R.id.miniGameVersion));
        assertEquals("华为", text(huawei, R.id.gameTypeTextView));

        official.findViewById(R.id.listItem).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not pass a finished activity's result back, so its code and intent are
        // handed to settings by hand.
        shadowOf(settings).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("com.minitech.miniworld", prefs.decodeString("miniGamePackage"));
        assertEquals(game.root.getAbsolutePath(), prefs.decodeString("miniGamePath"));
        assertFalse(prefs.decodeBool("miniInAndroidData"));
        assertEquals("com.minitech.miniworld", text(settings, R.id.miniGamePackage));

        // The grant is kept: the next pick goes straight to the game list.
        settings.findViewById(R.id.selectGamePath).performClick();
        assertEquals(SelectGameActivity.class.getName(),
                shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void noGameInstallShowsTheListsEmptyView() {
        // Deleting the parent of the game root removes both installs, leaving the adapter's empty
        // view as the only child.
        com.blankj.utilcode.util.FileUtils.delete(game.root.getParentFile());
        SelectGameActivity select = Robolectric.buildActivity(SelectGameActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getChildCount());
        assertEquals("暂无数据", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void thePlayerIdIsPickedFromTheGamesMapsOrTyped() {
        prefs.encode("miniGamePath", game.root.getAbsolutePath());
        SettingsActivity settings = open(R.id.openMenu, SettingsActivity.class);
        settings.findViewById(R.id.miniId).performClick();
        // The popup is looked up only once contentView is visible; with no game set it stays
        // visible and no popup comes (see playerIdNeedsAGameFirst).
        waitFor(() -> settings.binding.contentView.getVisibility() == View.VISIBLE);
        SelectMnIdPopup popup = popup(settings, SelectMnIdPopup.class);
        RecyclerView ids = popup.findViewById(R.id.miniIdRecyclerView);
        // Two rows: "111" from both maps counts once, plus "222".
        assertEquals(2, ids.getChildCount());
        row(ids, R.id.itemText, "222").findViewById(R.id.itemView).performClick();
        assertEquals("222", prefs.decodeString("miniId"));
        assertEquals("222", text(settings, R.id.miniIdMenu));

        settings.findViewById(R.id.miniId).performClick();
        waitFor(() -> settings.binding.contentView.getVisibility() == View.VISIBLE);
        popup = popup(settings, SelectMnIdPopup.class);
        ((EditText) popup.findViewById(R.id.editText)).setText("  ");
        popup.findViewById(R.id.add).performClick();
        assertEquals("请输入迷你号", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.editText)).setText("333");
        popup.findViewById(R.id.add).performClick();
        assertEquals("333", text(settings, R.id.miniIdMenu));
        assertEquals("333", prefs.decodeString("miniId"));
    }

    @Test
    public void playerIdNeedsAGameFirst() {
        SettingsActivity settings = open(R.id.openMenu, SettingsActivity.class);
        settings.findViewById(R.id.miniId).performClick();
        assertEquals("请先设置平台", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.binding.contentView.getVisibility());
    }

    @Test
    public void theReplaceTypeMenuSavesAndShowsTheWay() {
        SettingsActivity settings = open(R.id.openMenu, SettingsActivity.class);
        settings.findViewById(R.id.replaceBackpackType).performClick();
        RecyclerView rows = popup(settings, SmallMenuPopup.class).findViewById(R.id.recyclerView);
        row(rows, R.id.text, "自定义方式").findViewById(R.id.listItem).performClick();
        // Picking "自定义方式" stores 1; the 0 passed is only the default for a missing key.
        assertEquals(1, prefs.decodeInt("miniBackpackReplaceType", 0));
        assertEquals("自定义方式", text(settings, R.id.replaceBackpackTypeText));
    }

    /**
     * The all-files grant is read from this app op, so setting its mode stands for the user
     * granting or refusing it.
     */
    private void allFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void permissionsOpenWhatTheyNameAndTheIconsShowTheGrants() {
        ShadowEnvironment.addExternalDir("emulated/0");
        // All-files access starts refused, so each of the three icons starts as ic_error.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        SettingsActivity settings = open(R.id.openMenu, SettingsActivity.class);
        settings.findViewById(R.id.settingsB4).performClick();
        ActivityController<PermissionActivity> screen =
                Robolectric.buildActivity(PermissionActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        PermissionActivity permissions = screen.get();
        for (int id : new int[]{R.id.permissionIcon1, R.id.permissionIcon2, R.id.permissionIcon3}) {
            assertEquals(R.drawable.ic_error, icon(permissions, id));
        }

        permissions.findViewById(R.id.permissionView1).performClick();
        ShadowActivity.IntentForResult allFiles = shadowOf(permissions).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", allFiles.intent.getAction());
        assertEquals("package:mini.lemon", allFiles.intent.getDataString());
        // The grant changes before the result arrives and the result is RESULT_CANCELED, so the
        // icon follows the real grant, not the result code.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(permissions).receiveResult(allFiles.intent, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.ic_success, icon(permissions, R.id.permissionIcon1));

        // utilcode's request screen opens the overlay settings; the icon shows the grant on coming back.
        permissions.findViewById(R.id.permissionView2).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("UtilsTransActivity"));
        ShadowSettings.setCanDrawOverlays(true);
        // The overlay icon refreshes on resume, so pausing and resuming plays the return from the
        // settings screen.
        screen.pause().resume();
        assertEquals(R.drawable.ic_success, icon(permissions, R.id.permissionIcon2));

        permissions.findViewById(R.id.permissionView3).performClick();
        popup(permissions, DialogPopup.class).findViewById(R.id.rBtn).performClick();
        grantDataTree(permissions);
        assertEquals(R.drawable.ic_success, icon(permissions, R.id.permissionIcon3));

        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:mini.lemon"));
        // Registers a handler for the details intent so it resolves in the test package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, new android.content.pm.ResolveInfo());
        permissions.findViewById(R.id.permissionView4).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(permissions).getNextStartedActivity().getAction());
    }

    @Test
    public void aboutChecksForUpdatesAndOpensHelpInTheWebPage() {
        AboutActivity about = open(R.id.menu7, AboutActivity.class);
        about.findViewById(R.id.aboutBtn1).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // A new appVersion takes effect only through a fresh Config and a rebuilt main screen,
        // which load the server config again.
        server.config().put("appVersion", "1.1");
        MyApplication.config = new Config();
        main = null;
        about = open(R.id.menu7, AboutActivity.class);
        about.findViewById(R.id.aboutBtn1).performClick();
        popup(about, UpdatingPopup.class);

        about.findViewById(R.id.aboutBtn3).performClick();
        assertEquals(server.baseUrl() + "page/officialWeb", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.aboutBtn2).performClick();
        WebActivity web = next(about, WebActivity.class);
        assertEquals(server.baseUrl() + "page/appHelp", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theWebPageReloadsOpensInTheBrowserAndCloses() {
        String url = server.baseUrl() + "page/pixelHelp";
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView page = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        web.findViewById(R.id.openMenu).performClick();
        // Menu rows by position: 0 reloads the page, 1 opens it in the browser.
        popup(web, MenuPopup.class).<RecyclerView>findViewById(R.id.recyclerView).getChildAt(0).performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());
        web.findViewById(R.id.openMenu).performClick();
        popup(web, MenuPopup.class).<RecyclerView>findViewById(R.id.recyclerView).getChildAt(1).performClick();
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        web.findViewById(R.id.goBack).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void otherCodesListTheCreaturesInTwoColumnsAndAClickCopiesTheCode() {
        OtherCodeActivity codes = open(R.id.mainG4, OtherCodeActivity.class);
        RecyclerView list = codes.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Four entries, laid out two per row.
        assertEquals(4, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View pig = row(list, R.id.itemName, "猪");
        assertEquals("3401", text(pig, R.id.itemId));
        pig.findViewById(R.id.itemView).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("3401", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCodesShowTheirToastWhenTheLoadFails() {
        main();
        // Set after main() has waited for the real server, so start-up cannot overwrite it; port 1
        // on localhost takes no connection, so the load fails.
        MyApplication.config.setAppServer("http://127.0.0.1:1/");
        OtherCodeActivity codes = open(R.id.mainG4, OtherCodeActivity.class);
        waitFor(() -> "发生错误".equals(ShadowToast.getTextOfLatestToast()));
        // The loading view is hidden on failure too, not only on success.
        assertEquals(View.GONE, codes.findViewById(R.id.loadingView).getVisibility());
    }
}
