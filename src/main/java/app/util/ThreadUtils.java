package app.util;

import com.blankj.utilcode.util.VibrateUtils;

/** The short vibration that every click starts with (the code calls it with 10 ms). */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    /**
     * This vibrates for the given milliseconds and returns at once. It doesn't block the thread.
     */
    public static void sleep(long milliseconds) {
        VibrateUtils.vibrate(milliseconds);
    }
}
