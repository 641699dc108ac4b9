package mini.lemon.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;

import mini.lemon.MainActivity;
import mini.lemon.MyApplication;
import mini.lemon.R;

/** The main screen started as the user sees it (agreement read, config in), and the screens it opens. */
public final class FromMain {
    private FromMain() {
    }

    public static MainActivity start() {
        // Set before the activity is built so the agreement popup of a first start is not shown.
        MMKV.defaultMMKV().encode("readAgreement", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen is ready only once the server's config has filled in the app server.
        AppTestBase.waitFor(() -> !MyApplication.config.getAppServer().isEmpty());
        return main;
    }

    /** Clicks view (a card, a button) of from and starts the screen it asked for. */
    public static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
        // Drains earlier starts so the start read after the click is the one it caused.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // screens asked for before (the start's permission request)
        }
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Drained too, so a later getNextStartedActivityForResult in the test sees only its own
        // starts, not this one.
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
            // the same starts, as kept for a result
        }
        // If the click started nothing, next is null and this line throws.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Row index of the list popup shown over the activity (its R.id.recyclerView). */
    public static View popupRow(Activity activity, int index) {
        // Idle first so the popup is shown and its rows laid out; an index with no laid-out row
        // gives null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getWindow().getDecorView().findViewById(R.id.recyclerView);
        return list.getChildAt(index);
    }

    /** Takes the screen that from asked to start, checks its class, and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The popup of that type shown over the screen. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // From the last child down, so the popup added most recently is found first.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
