package mini.lemon;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import floating.FloatServiceHolder;
import mini.lemon.testing.AppTestBase;
import mini.lemon.utils.float_.PianoScriptPlayService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The piano tests' start: the main screen, then its piano card (on a tall screen, for the row menus). */
@Config(qualifiers = "h1000dp")
public abstract class PianoTestBase extends AppTestBase {
    protected MainActivity main;
    protected PianoScriptActivity scripts;

    /**
     * Robolectric keeps statics between tests, so the user, rules and both play services are
     * cleared first; otherwise an earlier test's login or running service would carry over.
     */
    @Before
    public void freshState() {
        MyApplication.user = null;
        MyApplication.scriptRules = null;
        FloatServiceHolder.pianoScriptFloatService = null;
        PianoScriptPlayService.instance = null;
        MMKV.defaultMMKV().encode("readAgreement", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app server address is set after start-up, and the piano screens need it, so setup
        // waits for it.
        waitFor(() -> !MyApplication.config.getAppServer().isEmpty());
    }

    protected void login() {
        main.login("pianist", "nick", "", 1);
        waitFor(() -> MyApplication.user != null);
    }

    protected PianoScriptActivity openScripts() {
        main.findViewById(R.id.mainG1).performClick();
        scripts = Robolectric.buildActivity(PianoScriptActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The script pages fill in after start; page 3 and the local list are both waited for, so
        // later row() calls find adapters.
        waitFor(() -> scripts.adapter != null && scripts.lists[3].getAdapter() != null && scripts.localRecyclerView.getAdapter() != null);
        return scripts;
    }

    /** The row of a page (0 local .. 3 essence). */
    protected View row(int page, int index) {
        // Pending main-thread work runs first, so rows posted by the adapter are laid out before
        // getChildAt.
        idle();
        return scripts.lists[page].getChildAt(index);
    }

    /** Clicks what shows the text (the newest popup first). */
    protected static void click(View root, String text) {
        idle();
        View view = find(root, text);
        assertNotNull(text, view);
        // The text is often a child of the clickable row; the nearest ancestor with a listener
        // takes the click.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched last to first, so the topmost match wins: a popup added to the
            // decor view last hides the same text below it.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void menu(String entry) {
        scripts.findViewById(R.id.openMenu).performClick();
        // The menu popup hangs on the decor view, not on the activity's content.
        click(scripts.getWindow().getDecorView(), entry);
    }

    protected Intent nextStarted() {
        return shadowOf(scripts).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
