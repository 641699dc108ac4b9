package mini.lemon;

import static mini.lemon.BackpackEditorTest.dataSize;
import static mini.lemon.BackpackEditorTest.nextStarted;
import static mini.lemon.BackpackEditorTest.popup;
import static mini.lemon.BackpackEditorTest.row;
import static mini.lemon.BackpackEditorTest.startApp;
import static mini.lemon.BackpackEditorTest.text;
import static mini.lemon.BackpackEditorTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.tencent.mmkv.MMKV;

import floating.FloatServiceHolder;
import mini.lemon.popup.DialogPopup;
import mini.lemon.testing.AppTestBase;
import mini.lemon.utils.Utils;
import mini.lemon.utils.float_.ItemsFloatService;
import mini.lemon.utils.float_.MediaFloatService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The item browser and the floating item window. */
public class ItemsBrowserTest extends AppTestBase {

    /**
     * Although the binding field is named webView, it holds the item RecyclerView.
     */
    private static RecyclerView list(ItemsActivity items) {
        return (RecyclerView) items.binding.webView;
    }

    private static ItemsActivity openItems() {
        ItemsActivity items = Robolectric.buildActivity(ItemsActivity.class).setup().get();
        // Items load asynchronously, and the adapter is set only once they have arrived.
        waitFor(() -> list(items).getAdapter() != null);
        return items;
    }

    private static void menu(ItemsActivity items, int entry) {
        items.findViewById(R.id.openMenu).performClick();
        RecyclerView menu = popup(items).findViewById(R.id.recyclerView);
        row(menu, entry).findViewById(R.id.listItem).performClick();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip and throws if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void browserPagesFiltersByCategoryAndSearchAndCopiesAnId() {
        startApp();
        ItemsActivity items = openItems();
        // All 8 items fit on one page, so the title is "1/1" and both paging controls refuse:
        // shadowTop goes to the next page, shadowSide to the previous one.
        assertEquals(8, dataSize(list(items)));
        assertEquals("1/1", items.binding.titleView.getText().toString());
        items.binding.shadowTop.performClick();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        items.binding.shadowSide.performClick();
        assertEquals("已是第一页", ShadowToast.getTextOfLatestToast());

        items.findViewById(R.id.itemCategory).performClick();
        RecyclerView categories = popup(items).findViewById(R.id.mRecyclerView);
        // Category row 2 narrows the list to two items.
        row(categories, 2).findViewById(R.id.itemView).performClick();
        assertEquals(2, dataSize(list(items)));
        assertEquals("苹果", text(row(list(items), 0), R.id.itemName));

        items.findViewById(R.id.itemSearch).performClick();
        ViewGroup search = popup(items);
        // A one-character search matches four items, and tapping a row copies that item's id.
        type(search, R.id.text, "石");
        search.findViewById(R.id.rBtn).performClick();
        assertEquals(4, dataSize(list(items)));
        row(list(items), 0).findViewById(R.id.itemView).performClick();
        assertEquals("104", clipboard());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        menu(items, 0);
        assertEquals(OtherCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu(items, 2);
        assertTrue(text(popup(items), R.id.message).endsWith("1.0"));
        assertTrue(popup(items) instanceof DialogPopup);
    }

    @Test
    public void itemDataIsReadFromTheCacheUntilTheServersVersionIsNewer() {
        startApp();
        // The cache is written through the app's own RC4 helper so the browser can read it back;
        // it holds one item stored under local version 1.
        FileIOUtils.writeFileFromString(ItemsActivity.cachePath(),
                Utils.Companion.rc4Encrypt("{\"items\":[{\"id\":7,\"name\":\"旧物品\",\"categoryId\":1}],\"categories\":[]}"));
        MMKV.defaultMMKV().encode("itemsVersion", 1);
        ItemsActivity items = openItems();
        assertEquals(1, dataSize(list(items)));

        // A server version of 2 forces a refetch: the server's 8 items replace the cache, the
        // stored version follows, and the cache file is rewritten.
        server.config().put("itemsVersion", 2);
        startApp();
        items = openItems();
        assertEquals(8, dataSize(list(items)));
        assertEquals(2, MMKV.defaultMMKV().decodeInt("itemsVersion"));
        assertTrue(Utils.Companion.rc4Decrypt(FileIOUtils.readFile2String(ItemsActivity.cachePath())).contains("面包"));
    }

    /** The bubble tapped; the panel service it starts, if any, is created as Android would. */
    private static ServiceController<ItemsFloatService> tapBubble(MediaFloatService bubble) {
        bubble.getFloatView().performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Returns null when the tap started no service, as when it only hid or showed a running
        // panel.
        return started == null ? null : Robolectric.buildService(ItemsFloatService.class, started).create().startCommand(0, 1);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void floatingButtonStartsShowsHidesAndRestartsTheItemPanel() {
        startApp();
        ItemsActivity items = openItems();
        // Without the overlay permission, the menu entry toasts and sends the user to
        // PermissionActivity instead of starting the bubble.
        ShadowSettings.setCanDrawOverlays(false);
        menu(items, 1);
        assertEquals("请先开启悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(true);
        menu(items, 1);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<MediaFloatService> bubbleService = Robolectric.buildService(MediaFloatService.class, start).create().startCommand(0, 1);
        MediaFloatService bubble = bubbleService.get();
        View button = bubble.getFloatView();
        // A second start command must reuse the bubble view, not add another.
        bubbleService.startCommand(0, 2);
        assertSame(button, bubble.getFloatView());
        ServiceController<ItemsFloatService> controller = tapBubble(bubble);
        ItemsFloatService panel = controller.get();
        View panelView = panel.getFloatView();
        controller.startCommand(0, 2);
        assertSame(panelView, panel.getFloatView());
        // The holder keeps the running panel so bubble taps can toggle it; destroy clears it
        // again.
        assertSame(panel, FloatServiceHolder.itemsFloatService);
        RecyclerView panelList = (RecyclerView) panel.getBinding().recyclerTop;
        waitFor(() -> panelList.getAdapter() != null);
        assertEquals(8, dataSize(panelList));

        // A drag of +30, +40 from (100, 100) must leave the window params at (80, 140).
        touch(panel.getBinding().contentPanel, MotionEvent.ACTION_DOWN, 100, 100);
        touch(panel.getBinding().contentPanel, MotionEvent.ACTION_MOVE, 130, 140);
        touch(panel.getBinding().contentPanel, MotionEvent.ACTION_UP, 130, 140);
        assertEquals(80, panel.getLayoutParams().x);
        assertEquals(140, panel.getLayoutParams().y);
        panel.getBinding().footerView.performClick();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        ((EditText) panel.getBinding().actionView).setText("苹果");
        // recyclerMiddle runs the search for the text typed into actionView.
        panel.getBinding().recyclerMiddle.performClick();
        assertEquals(1, dataSize(panelList));
        row(panelList, 0).findViewById(R.id.itemView).performClick();
        assertEquals("12001", clipboard());

        // With the panel up, a tap hides it and starts nothing, and the next tap shows it again.
        assertNull(tapBubble(bubble));
        assertEquals(View.GONE, panel.getFloatView().getVisibility());
        tapBubble(bubble);
        assertEquals(View.VISIBLE, panel.getFloatView().getVisibility());

        // Drains stop records left by earlier steps, so the next read is the one the title click
        // caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null) {
        }
        panel.getBinding().titleView.performClick();
        assertEquals(ItemsFloatService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // After destroy the holder is empty; the first tap starts nothing and the second starts a
        // new panel instance.
        controller.destroy();
        assertNull(FloatServiceHolder.itemsFloatService);
        assertNull(tapBubble(bubble));
        assertTrue(tapBubble(bubble).get() != panel);
        bubbleService.destroy();
        // Destroying the bubble service must detach its view from the window.
        assertFalse(button.isAttachedToWindow());

        // Started without the overlay permission, the panel shows nothing and stops cleanly.
        ShadowSettings.setCanDrawOverlays(false);
        // Passes as long as create, start and destroy do not throw.
        Robolectric.buildService(ItemsFloatService.class).create().startCommand(0, 1).destroy();
    }
}
