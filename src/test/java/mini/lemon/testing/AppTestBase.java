package mini.lemon.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendStub;

/**
 * Base of the app's Robolectric tests: a fresh backend stand-in on the port that app_config_url
 * names, around each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The backend stand-in; tests call its test-only members (markVip, markPaid, config). */
    protected BackendStub server;

    @Before
    public void startServer() {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        // server stays null if start failed, and stop is skipped then.
        if (server != null) server.stop();
    }

    /** Runs the main looper until done holds (HTTP callbacks arrive on OkHttp's threads); fails after 10 s. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        // Sleeping between checks lets the HTTP threads post their callbacks before the looper
        // runs again.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs what was posted in the same round as done turning true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
