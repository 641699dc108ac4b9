package util;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Small helpers of the view and codec code. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The list, read-only. */
    public static <T> List<T> toReadOnlyList(List<T> list) {
        // A view, not a copy: later changes to the list show through it.
        return Collections.unmodifiableList(list);
    }

    /** dp in pixels on this context's screen. */
    public static int dpToPx(Context context, int dp) {
        // Rounds to nearest, so 3 dp at density 1.5 is 4.5, giving 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The bytes of a string that the app hides from a reader (TextCodec's blanked ones). They are
     * not decoded here.
     */
    public static byte[] decode(String hidden) {
        throw new UnsupportedOperationException("hidden string");
    }
}
