package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import mini.lemon.popup.DialogPopup;
import mini.lemon.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The shared popup every screen rests on, over one of the app's Activities. */
public class SharedUiTest extends AppTestBase {

    /**
     * JUnit builds a new test object per test, so each test gets its own activity.
     */
    private final AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

    @Test
    public void dialogPopupShowsItsTextsAndItsCloseButtonDismissesIt() {
        DialogPopup popup = new DialogPopup(activity, "提示", "确定删除吗？", "关闭", "确认");
        popup.show();
        // Idling the main looper lets any posted showing work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.getWindow().getDecorView(), popup.getParent());
        assertEquals("提示", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        assertEquals("确定删除吗？", ((TextView) popup.findViewById(R.id.message)).getText().toString());

        // lBtn carries the "关闭" text passed above; its click detaches the popup.
        popup.findViewById(R.id.lBtn).performClick();
        assertNull(popup.getParent());
    }
}
