package mini.lemon.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import mini.lemon.MainActivity;
import mini.lemon.MyApplication;
import mini.lemon.R;
import mini.lemon.view.SlideSideMenuTransitionLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.BackendStub;

/**
 * The app's start (README): runs the backend stand-in, starts the app under Robolectric from the
 * launcher Activity of its manifest, as Android does, and prints what the screen shows: the
 * agreement popup of a first start, then, agreed, the main screen with the server's config; it
 * draws the main screen to target/main-screen.png. Not a test of a job; launch() also serves the
 * tests that start the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Runs this class through JUnit so the Robolectric runner sets up the Android environment; it
     * exits 0 only when the start passed, after printing each failure's trace.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher Activity that the manifest names and runs the start it posts. */
    public static MainActivity launch() throws ReflectiveOperationException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Taken from the manifest's launcher entry rather than named, so a changed launcher
        // Activity is followed.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idle runs what the Activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the launcher Activity is not MainActivity.
        return (MainActivity) activity;
    }

    @Test
    public void start() throws Exception {
        // The backend runs for this start only, and it is stopped even when a step fails.
        BackendStub backend = BackendStub.start();
        try {
            MainActivity main = launch();
            print("首次启动", main);
            main.findViewById(R.id.rBtn).performClick();
            AppTestBase.waitFor(() -> MyApplication.mainActivity == null);
            print("主界面（服务器 " + MyApplication.config.getAppServer() + "）", main);
            View screen = main.getWindow().getDecorView();
            // The qualifiers set a 360*640 dp screen at xhdpi (2 px per dp), so the shot is at
            // most 720*1280 px.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing real pixels needs the NATIVE graphics mode set on the class.
            screen.draw(new Canvas(shot));
            // The target folder must already exist, or FileOutputStream throws.
            try (FileOutputStream png = new FileOutputStream("target/main-screen.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("截图：target/main-screen.png");
        } finally {
            backend.stop();
        }
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title + " ==");
        texts(activity.getWindow().getDecorView());
    }

    /** The texts shown, in layout order; a closed side menu is hidden behind the content. */
    private static void texts(View view) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean closedMenu = view instanceof SlideSideMenuTransitionLayout && !((SlideSideMenuTransitionLayout) view).isOpen();
            // For a closed side menu only the last child, the content on top, is visited.
            for (int i = closedMenu ? group.getChildCount() - 1 : 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }
}
