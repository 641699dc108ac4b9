package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts a screen for its result, as the app's launchers do: the result is the Intent the screen
 * finished with under RESULT_OK, else null (ActivityResultHandler reads it so).
 */
public final class IntentResultContract extends ActivityResultContract<Intent, Intent> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        // The input Intent is launched as given, and nothing is added to it.
        return input;
    }

    @Override
    public Intent parseResult(int resultCode, Intent intent) {
        // Any other result code, RESULT_CANCELED included, gives null even when the screen set a
        // result Intent.
        return resultCode == Activity.RESULT_OK ? intent : null;
    }
}
