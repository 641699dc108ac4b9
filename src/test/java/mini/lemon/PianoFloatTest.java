package mini.lemon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.List;

import mini.lemon.utils.float_.PianoScriptFloatService;
import mini.lemon.utils.float_.PianoScriptKeySetFloatService;
import mini.lemon.utils.float_.PianoScriptPlayService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;
import org.robolectric.shadows.ShadowSettings;

/** The piano floating tool, its key-position window and the player that taps the keys. */
public class PianoFloatTest extends PianoTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<PianoScriptFloatService> bar;

    /** The tool opened from the screen's menu. */
    private PianoScriptFloatService openBar() {
        // The overlay permission is granted before the menu entry, so the tool starts instead of
        // sending the user to PermissionActivity.
        ShadowSettings.setCanDrawOverlays(true);
        openScripts();
        menu("开启悬浮工具");
        // The service is built from the intent the screen started, so it gets the same extras.
        bar = Robolectric.buildService(PianoScriptFloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        return bar.get();
    }

    private String lastAction() {
        List<android.content.Intent> sent = shadowOf(app).getBroadcastIntents();
        // The action sent last is the "action" extra of the latest broadcast.
        return sent.get(sent.size() - 1).getStringExtra("action");
    }

    private static void drag(View view, int dx, int dy) {
        long now = SystemClock.uptimeMillis();
        // A down at 0,0, then a move and an up at dx,dy, all at one time. Only the distance
        // matters.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx, dy, 0));
        idle();
    }

    private static void wait(int ms) {
        // This moves the main looper's clock forward by ms and runs what falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertTap(GestureDispatch tap, int stroke, float x, float y) {
        RectF at = new RectF();
        tap.description().getStroke(stroke).getPath().computeBounds(at, true);
        // A tap's path starts at its point, so the left and top of its bounds are that point's x
        // and y.
        assertEquals(x, at.left, 0);
        assertEquals(y, at.top, 0);
    }

    @Test
    public void theFloatingToolAsksForTheOverlayThenPlaysPausesStopsMovesAndCloses() {
        openScripts();
        menu("开启悬浮工具");
        assertEquals("请先开启悬浮窗权限", toast());
        // Without the overlay permission the menu sends the user to PermissionActivity.
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());

        PianoScriptFloatService tool = openBar();
        assertEquals(app.getString(R.string.accessibility_tip), toast());
        assertTrue(tool.floatView.isAttachedToWindow());
        View window = tool.floatView;
        bar.startCommand(0, 2);
        // A second start command keeps the same window, and a single receiver stays registered.
        assertSame(window, tool.floatView);
        assertEquals(1, shadowOf(app).getReceiversForIntent(new android.content.Intent("mini_lemon_script_float_event_listener")).size());
        View play = tool.binding.tabContainer;
        View stop = tool.binding.tabTwo;
        play.performClick();
        assertEquals("start", lastAction());
        assertTrue(tool.isOn);
        // While playing, the button shows the pause icon. After a pause it shows the play icon
        // again.
        assertEquals(R.mipmap.pause_large_icon_round, shadowOf(((ImageView) tool.binding.tabFive).getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals("pause", lastAction());
        assertFalse(tool.isOn);
        assertEquals(R.mipmap.play_large_icon_round, shadowOf(((ImageView) tool.binding.tabFive).getDrawable()).getCreatedFromResId());
        stop.performClick();
        // Stopping when nothing runs only gives this message and sends no "stop".
        assertEquals("未运行脚本", toast());
        play.performClick();
        stop.performClick();
        assertEquals("stop", lastAction());
        assertFalse(tool.isOn);

        drag(tool.binding.tabFour, 30, 40);
        // A drag of 30,40 gives 80,140, so the window started at 50,100.
        assertEquals(80, tool.layoutParams.x);
        assertEquals(140, tool.layoutParams.y);

        menu("关闭悬浮工具");
        assertEquals(PianoScriptFloatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        bar.destroy();
        // Destroying the service takes the window off the screen, and the screen's menu offers to
        // open the tool again.
        assertFalse(tool.floatView.isAttachedToWindow());
        scripts.findViewById(R.id.openMenu).performClick();
        idle();
        assertNotNull(find(scripts.getWindow().getDecorView(), "开启悬浮工具"));
    }

    @Test
    public void theKeyWindowKeepsTheDraggedKeysAndItsDefaultLayoutPutsThemBack() {
        openBar().binding.tabThree.performClick();
        PianoScriptKeySetFloatService window = Robolectric.buildService(PianoScriptKeySetFloatService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        idle();
        View key = window.getFloatView().findViewById(R.id.btn1);
        // Keys are compared by their centre, which is also what is saved.
        int[] home = PianoScriptKeySetFloatService.centre(key);
        drag(key, 100, 50);
        click(window.getFloatView(), "保存位置");
        // The key is saved under its id as "x,y", its centre after the drag.
        assertEquals((home[0] + 100) + "," + (home[1] + 50), PianoScriptKeySetFloatService.savedLocation().getString("btn1"));

        // The window is reopened without an intent and still places the key at its saved centre.
        PianoScriptKeySetFloatService reopened = Robolectric.buildService(PianoScriptKeySetFloatService.class).create().startCommand(0, 2).get();
        idle();
        View placed = reopened.getFloatView().findViewById(R.id.btn1);
        assertArrayEquals(new int[]{home[0] + 100, home[1] + 50}, PianoScriptKeySetFloatService.centre(placed));
        click(reopened.getFloatView(), "重置位置");
        // The reset moves the same key view back to its first centre.
        assertArrayEquals(home, PianoScriptKeySetFloatService.centre(placed));
    }

    @Test
    public void thePlayerTapsTheKeysInTheRulesOrderWithTheirDelaysPausesAndStops() {
        // Only keys 3 and 1 have positions: key 3 at 30,300 and key 1 at 10,100.
        MMKV.defaultMMKV().encode(PianoScriptKeySetFloatService.LOCATION, "{\"btn3\":\"30,300\",\"btn1\":\"10,100\"}");
        MyApplication.scriptRules = "3:500,(1|3):200,9:300";
        PianoScriptPlayService player = Robolectric.setupService(PianoScriptPlayService.class);
        List<GestureDispatch> taps = shadowOf(player).getGesturesDispatched();
        PianoScriptFloatService tool = openBar();
        View play = tool.binding.tabContainer;
        play.performClick();
        idle();
        // The first step taps key 3 as soon as play starts. The next tap comes only after its 500
        // ms.
        assertEquals(1, taps.size());
        assertTap(taps.get(0), 0, 30, 300);
        wait(499);
        assertEquals(1, taps.size());
        wait(1);
        assertEquals(2, taps.size());
        assertTap(taps.get(1), 0, 10, 100);
        // The (1|3) step sends one gesture with a stroke per key, in the order they are written.
        assertTap(taps.get(1), 1, 30, 300);
        assertTrue(tool.isOn);
        wait(500);
        // Key 9 has no saved position, so no tap is sent for it. 200 + 300 ms later the script has
        // ended and the tool is off.
        assertEquals(2, taps.size());
        assertFalse(tool.isOn);

        play.performClick();
        tool.binding.tabTwo.performClick();
        wait(2000);
        // A stop right after play leaves only the first tap. Nothing follows in the next 2000 ms.
        assertEquals(3, taps.size());

        play.performClick();
        play.performClick();
        wait(2000);
        assertEquals(4, taps.size());
        // A pause after play leaves one tap, and the tool shows as off.
        assertFalse(tool.isOn);
        play.performClick();
        idle();
        assertEquals(5, taps.size());
        // Play after the pause goes on with the next step, (1|3), with its two strokes, rather
        // than starting over.
        assertEquals(2, taps.get(4).description().getStrokeCount());

        tool.binding.tabTwo.performClick();
        MyApplication.scriptRules = null;
        play.performClick();
        idle();
        // With no script rules, play does not turn the tool on.
        assertFalse(tool.isOn);
    }
}
