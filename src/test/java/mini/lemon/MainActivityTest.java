package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import mini.lemon.entity.Config;
import mini.lemon.testing.AppTestBase;
import mini.lemon.testing.StartApp;
import mini.lemon.view.SlideSideMenuTransitionLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.VendorStub;

/** The app's start from its launcher Activity: agreement, config, main screen, logins, account. */
public class MainActivityTest extends AppTestBase {

    /** The app's statics outlive a test in Robolectric's sandbox: none logged in, no config, before and after. */
    @Before
    @After
    public void freshApp() {
        MyApplication.user = null;
        MyApplication.config = new Config();
    }

    /** A start after the agreement was accepted; returns once the server's config has been handled. */
    private MainActivity start() throws Exception {
        MMKV.defaultMMKV().encode("readAgreement", true);
        MainActivity main = StartApp.launch();
        waitFor(() -> MyApplication.mainActivity == null);
        return main;
    }

    /** Lets replies still under way land (half a second). */
    private static void settle() {
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The sign-in service's page: types the account and allows the app. */
    private static void signIn(String account) {
        // The stub's sign-in page is a dialog that appears asynchronously, so the test waits until
        // it shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog page = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) page.findViewById(android.R.id.input)).setText(account);
        page.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void chooseLogin(MainActivity main, int service) {
        main.findViewById(R.id.loginView).performClick();
        main.findViewById(service).performClick();
    }

    @Test
    public void firstStartAsksForTheAgreementOnceAndFetchesTheConfig() throws Exception {
        MainActivity main = StartApp.launch();
        // rBtn accepts the agreement, and the acceptance is stored, so the next launch shows no
        // prompt.
        main.findViewById(R.id.rBtn).performClick();
        assertNull(main.findViewById(R.id.rBtn));
        waitFor(() -> MyApplication.mainActivity == null);
        // The fetched config points the app server at the stub.
        assertEquals(server.baseUrl(), MyApplication.config.getAppServer());

        assertNull(StartApp.launch().findViewById(R.id.rBtn));
    }

    @Test
    public void configShowsTheUpdateWhoseButtonOpensTheDownloadElseANewNoticeOnce() throws Exception {
        // A server version above the app's "1.0" brings up the update popup instead of the notice.
        server.config().put("appVersion", "1.1");
        MMKV.defaultMMKV().encode("readAgreement", true);
        MainActivity main = StartApp.launch();
        waitFor(() -> main.findViewById(R.id.downloadBtn) != null);
        main.findViewById(R.id.downloadBtn).performClick();
        // The download button opens the configured page through a view intent.
        assertEquals(server.baseUrl() + "page/downloadUrl", shadowOf(main).getNextStartedActivity().getDataString());

        server.config().put("appVersion", "1.0");
        server.config().put("appShowNotice", true);
        // With no update, a notice with a new version shows once; after haveRead it is skipped on
        // the next start.
        server.config().put("appNoticeVersion", 2);
        MainActivity next = start();
        next.findViewById(R.id.haveRead).performClick();
        assertNull(next.findViewById(R.id.haveRead));
        assertNull(start().findViewById(R.id.haveRead));
    }

    @Test
    public void sideMenuTogglesAndEachEntryOpensWhatItStandsFor() throws Exception {
        MainActivity main = start();
        SlideSideMenuTransitionLayout menu = main.findViewById(R.id.sideMenu);
        Drawable icon = ((ImageView) main.findViewById(R.id.menuImg)).getDrawable();
        main.findViewById(R.id.menuBtn).performClick();
        assertTrue(menu.isOpen());
        // The menu icon changes while the menu is open.
        assertNotSame(icon, ((ImageView) main.findViewById(R.id.menuImg)).getDrawable());
        main.findViewById(R.id.menuBtn).performClick();
        assertFalse(menu.isOpen());

        // views and screens are parallel arrays: the i-th view must start the i-th screen, so both
        // must stay the same length and order.
        int[] views = {R.id.mainC1, R.id.mainC2, R.id.mainC3, R.id.mainC4, R.id.mainG1, R.id.mainG2, R.id.mainG3, R.id.mainG4,
                R.id.openMenu, R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu7};
        Class<?>[] screens = {BackpackActivity.class, ItemsActivity.class, SelectMapActivity.class, MailActivity.class,
                PianoScriptActivity.class, ModActivity.class, XshActivity.class, OtherCodeActivity.class, SettingsActivity.class,
                VipActivity.class, VipOrderActivity.class, PermissionActivity.class, WebActivity.class, AboutActivity.class};
        for (int i = 0; i < views.length; i++) {
            main.findViewById(views[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == WebActivity.class) assertEquals(server.baseUrl() + "page/appHelp", started.getStringExtra("url"));
        }
        main.findViewById(R.id.menu6).performClick();
        // menu6 opens a link that ends in the group key; menu5 with an equal version only toasts.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith(MyApplication.config.getQqGroupKey()));
        main.findViewById(R.id.menu5).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.infoView).performClick();
        assertEquals(MyApplication.config.getAppNotice(), text(main, R.id.contentTextView));
    }

    @Test
    public void qqLoginShowsTheUserAndTheNextStartLogsInAgain() throws Exception {
        MainActivity main = start();
        chooseLogin(main, R.id.onTencentLogin);
        signIn("小柠檬");
        waitFor(() -> MyApplication.user != null);
        assertEquals("小柠檬", text(main, R.id.nickname));
        assertNull(main.findViewById(R.id.onTencentLogin));

        // Clearing only the user stands for a restart, and the stored token logs in again.
        MyApplication.user = null;
        MainActivity next = start();
        waitFor(() -> MyApplication.user != null);
        assertEquals("小柠檬", text(next, R.id.nickname));

        MyApplication.user = null;
        // A token saved 8 days ago (8 × 86,400,000 ms) must not log in; settle() gives any late
        // reply time to prove otherwise.
        MMKV.defaultMMKV().encode("loginTokenTime", System.currentTimeMillis() - 8 * 86_400_000L);
        start();
        settle();
        assertNull(MyApplication.user);
    }

    @Test
    public void xiaomiAndKuaishouLoginsGoThroughTheirAccountServers() throws Exception {
        VendorStub vendor = VendorStub.start();
        try {
            MainActivity main = start();
            chooseLogin(main, R.id.onXiaomiLogin);
            signIn("米粉");
            waitFor(() -> MyApplication.user != null);
            assertEquals("米粉", text(main, R.id.nickname));

            main.logout();
            chooseLogin(main, R.id.onKuaishouLogin);
            signIn("老铁");
            waitFor(() -> MyApplication.user != null);
            assertEquals("老铁", text(main, R.id.nickname));
            // The last login was through Kuaishou, and it is stored as loginType 2.
            assertEquals(2, MMKV.defaultMMKV().decodeInt("loginType"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the vendor stub running.
            vendor.stop();
        }
    }

    @Test
    public void huaweiLoginTakesTheAccountFromItsSignInScreen() throws Exception {
        MainActivity main = start();
        chooseLogin(main, R.id.onHuaweiLogin);
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent screen = shadowOf(main).getNextStartedActivityForResult().intent;
        // The sign-in screen returns the account in its unionId and displayName extras.
        shadowOf(main).receiveResult(screen, Activity.RESULT_OK, new Intent().putExtra("unionId", "hw-1").putExtra("displayName", "花粉"));
        waitFor(() -> MyApplication.user != null);
        assertEquals("花粉", text(main, R.id.nickname));
    }

    @Test
    public void failedSignInsShowTheirToastAndCloseThePopup() throws Exception {
        MainActivity main = start();
        chooseLogin(main, R.id.onTencentLogin);
        // An empty account makes the sign-in fail with its toast and closes the login popup.
        signIn("");
        waitFor(() -> "获取登录信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(main.findViewById(R.id.onTencentLogin));

        chooseLogin(main, R.id.onXiaomiLogin);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "取消登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(main.findViewById(R.id.onXiaomiLogin));
        assertNull(MyApplication.user);
    }

    @Test
    public void accountPopupShowsTheUserAndLogOutForgetsTheLogin() throws Exception {
        MainActivity main = start();
        main.login("qq-openid", "柠檬", "", 1);
        waitFor(() -> MyApplication.user != null);
        main.findViewById(R.id.loginView).performClick();
        ViewGroup screen = (ViewGroup) main.getWindow().getDecorView();
        // The account popup is the last view added to the decor.
        View popup = screen.getChildAt(screen.getChildCount() - 1);
        // The account has number 1 and is not VIP.
        assertEquals("编号：1 / 非会员", ((TextView) popup.findViewById(R.id.userVipText)).getText().toString());

        main.findViewById(R.id.logout).performClick();
        assertNull(MyApplication.user);
        assertEquals("点击登录", text(main, R.id.nickname));
        // After logout, a new start must not log in again.
        start();
        settle();
        assertNull(MyApplication.user);
    }
}
