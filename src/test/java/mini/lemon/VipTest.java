package mini.lemon;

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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import mini.lemon.entity.Config;
import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.PayPopup;
import mini.lemon.popup.PaySuccessPopup;
import mini.lemon.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** VIP membership: the VIP page and its purchase, its menu, and the orders; the payment is the backend stand-in's. */
public class VipTest extends AppTestBase {

    private MainActivity main;

    /**
     * Statics outlive a test under Robolectric, so the user and config are reset before each one.
     */
    @Before
    public void startApp() {
        MyApplication.user = null;
        MyApplication.config = new Config();
        MMKV.defaultMMKV().encode("readAgreement", true);
    }

    /** The app started, with openId logged in (none when null). */
    private void start(String openId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !MyApplication.config.getAppServer().isEmpty());
        // Null skips login, for the logged-out cases.
        if (openId != null) {
            main.login(openId, "小明", "", 1);
            waitFor(() -> MyApplication.user != null);
        }
    }

    /** Clicks view and builds the screen of the given class it started. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
        view.performClick();
        ShadowActivity shadow = shadowOf(from);
        // Intents for other screens are drained and dropped until one for the wanted class turns
        // up.
        for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) {
            if (screen.getName().equals(i.getComponent().getClassName())) {
                return Robolectric.buildActivity(screen, i).setup().get();
            }
        }
        throw new AssertionError(screen + " not started");
    }

    private static <T> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // From the last child back, so the newest popup of the type wins; null when none is shown.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static RecyclerView listOf(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Waits for exactly rows items and at least one laid-out child; an empty list counts its
        // empty view as the one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    private static int imageOf(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** On the VIP page: buys the first VIP type with the pay choice clicked, then comes back from the pay app. */
    private VipActivity buy(VipActivity vip, int payChoice) {
        listOf(vip, 3).getChildAt(0).performClick();
        PayPopup pay = popup(vip, PayPopup.class);
        pay.findViewById(payChoice).performClick();
        // A second purchase on the same page starts with the old payNo, so the wait needs a
        // different one.
        String before = vip.payNo;
        pay.findViewById(R.id.doPayBtn).performClick();
        // Paying dismisses the choice popup.
        assertNull(pay.getParent());
        waitFor(() -> vip.payNo != null && !vip.payNo.equals(before));
        WebView web = vip.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "pay?payNo=" + vip.payNo, shadowOf(web).getLastLoadedUrl());
        // The pay page hands over to the pay app (Robolectric loads no page), and the user comes back.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?payNo=" + vip.payNo);
        ShadowActivity.IntentForResult payApp = shadowOf(vip).getNextStartedActivityForResult();
        // The pay app's result code does not count; the page asks the user, and whether it is paid
        // comes from the server.
        shadowOf(vip).receiveResult(payApp.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付完成了吗？", text(vip.currentPopup, R.id.message));
        return vip;
    }

    @Test
    public void anUnpaidPurchaseLeavesTheOrderPendingAndTheUserNonVip() {
        start("buyer");
        VipActivity vip = open(main, main.findViewById(R.id.menu1), VipActivity.class);
        waitFor(() -> text(vip, R.id.userVipText).equals("非会员"));
        assertEquals("小明", text(vip, R.id.userName));
        View first = listOf(vip, 3).getChildAt(0);
        assertEquals("月度会员", text(first, R.id.textName));
        first.performClick();
        PayPopup pay = popup(vip, PayPopup.class);
        assertEquals("6.00", text(pay, R.id.textPrice));
        // The first pay type starts selected; choosing another moves the check mark to it.
        assertEquals(R.drawable.ic_checkbox_circle_line, imageOf(pay, R.id.payTypeIconView1));
        pay.findViewById(R.id.payTypeView3).performClick();
        assertEquals(R.drawable.ic_checkbox_circle_line, imageOf(pay, R.id.payTypeIconView3));
        assertEquals(R.drawable.ic_checkbox_blank_circle_line, imageOf(pay, R.id.payTypeIconView1));
        pay.dismiss();

        // rBtn answers that it is paid, but the server still has the order unpaid.
        buy(vip, R.id.payTypeView2).currentPopup.findViewById(R.id.rBtn).performClick();
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.user.getVip());
        assertEquals("非会员", text(vip, R.id.userVipText));
        assertNull(popup(vip, PaySuccessPopup.class));
    }

    @Test
    public void aPurchaseTheTestMarksPaidMakesTheUserVip() {
        start("buyer");
        VipActivity vip = buy(open(main, main.findViewById(R.id.menu1), VipActivity.class), R.id.payTypeView1);
        // Marks the order paid on the test server before the user confirms.
        assertTrue(server.markPaid(vip.payNo));
        vip.currentPopup.findViewById(R.id.rBtn).performClick();
        waitFor(() -> MyApplication.user.getVip());
        assertNotNull(popup(vip, PaySuccessPopup.class));
        assertTrue(text(vip, R.id.userVipText).startsWith("会员至"));
    }

    @Test
    public void theMenuOpensTheOrdersAndShowsTheVipNotes() {
        start("buyer");
        VipActivity vip = open(main, main.findViewById(R.id.menu1), VipActivity.class);
        vip.findViewById(R.id.openMenu).performClick();
        // The menu popup's class; its first entry opens the orders, the second shows the notes.
        RecyclerView menu = popup(vip, VipActivity$openMenu$1.class).findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // Two entries without ads; with showAd there are three and entry 1 becomes the VIP rights.
        assertEquals(2, menu.getChildCount());
        assertEquals("会员说明", text(menu.getChildAt(1), R.id.textView));
        menu.getChildAt(1).performClick();
        assertEquals("会员说明", text(popup(vip, DialogPopup.class), R.id.title));

        vip.findViewById(R.id.openMenu).performClick();
        RecyclerView again = popup(vip, VipActivity$openMenu$1.class).findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(open(vip, again.getChildAt(0), VipOrderActivity.class));
    }

    @Test
    public void withAdsTheMenuOffersFreeVipAndTheVipRights() {
        server.config().put("showAd", true);
        start(null);
        VipActivity vip = open(main, main.findViewById(R.id.menu1), VipActivity.class);
        vip.findViewById(R.id.openMenu).performClick();
        RecyclerView menu = popup(vip, VipActivity$openMenu$1.class).findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, menu.getChildCount());
        menu.getChildAt(1).performClick();
        assertEquals("会员权益", text(popup(vip, DialogPopup.class), R.id.title));
        vip.findViewById(R.id.openMenu).performClick();
        menu = popup(vip, VipActivity$openMenu$1.class).findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("免费开会员", text(menu.getChildAt(2), R.id.textView));
        menu.getChildAt(2).performClick();
        Intent web = shadowOf(vip).getNextStartedActivity();
        assertEquals(server.baseUrl() + "page/adUrl", web.getStringExtra("url"));
    }

    @Test
    public void theOrdersListTheUsersOrdersAndAPendingOneCanBeCheckedOnceTheTestPaysIt() {
        start("buyer");
        VipActivity vip = buy(open(main, main.findViewById(R.id.menu1), VipActivity.class), R.id.payTypeView2);
        String first = vip.payNo;
        // The first order, paid by payTypeView2, is marked paid: it lists second with ic_wechat
        // and code 200.
        server.markPaid(first);
        // The second, by payTypeView1, stays pending and lists first with ic_alipay and code 400.
        buy(vip, R.id.payTypeView1);
        VipOrderActivity orders = open(main, main.findViewById(R.id.menu2), VipOrderActivity.class);
        RecyclerView list = listOf(orders, 2);
        View pending = list.getChildAt(0);
        assertEquals("订单号：" + vip.payNo, text(pending, R.id.orderPayNoTextView));
        assertEquals("开通类型：月度会员", text(pending, R.id.oderVipTypeNameView));
        assertEquals("￥6.00", text(pending, R.id.orderPayMoneyView));
        assertFalse(text(pending, R.id.orderCreateTimeView).isEmpty());
        assertEquals(R.drawable.ic_alipay, imageOf(pending, R.id.orderPayTypeIcon));
        assertEquals(R.drawable.ic_order_400, imageOf(pending, R.id.orderPayCodeIcon));
        assertEquals(R.drawable.ic_wechat, imageOf(list.getChildAt(1), R.id.orderPayTypeIcon));
        assertEquals(R.drawable.ic_order_200, imageOf(list.getChildAt(1), R.id.orderPayCodeIcon));

        list.getChildAt(1).performClick();
        // A paid order opens no dialog.
        assertNull(popup(orders, DialogPopup.class));
        pending.performClick();
        popup(orders, DialogPopup.class).findViewById(R.id.rBtn).performClick();
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // Only after markPaid does the same check succeed and show the success popup.
        server.markPaid(vip.payNo);
        pending.performClick();
        popup(orders, DialogPopup.class).findViewById(R.id.rBtn).performClick();
        waitFor(() -> popup(orders, PaySuccessPopup.class) != null);
        // The list reloads after the success, and the top row turns to ic_order_200.
        RecyclerView reloaded = listOf(orders, 2);
        waitFor(() -> imageOf(reloaded.getChildAt(0), R.id.orderPayCodeIcon) == R.drawable.ic_order_200);
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyView() {
        start("newcomer");
        VipOrderActivity orders = open(main, main.findViewById(R.id.menu2), VipOrderActivity.class);
        RecyclerView list = listOf(orders, 1);
        assertEquals("暂无数据", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, orders.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void withoutLoginTheVipPageListsTheTypesButMakesNoOrder() {
        start(null);
        VipActivity vip = open(main, main.findViewById(R.id.menu1), VipActivity.class);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first toast so the next wait needs a new one.
        ShadowToast.reset();
        listOf(vip, 3).getChildAt(1).performClick();
        popup(vip, PayPopup.class).findViewById(R.id.doPayBtn).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // No order was made, neither in the page nor on the server.
        assertNull(vip.payNo);
        assertNull(server.lastPayNo());
    }
}
