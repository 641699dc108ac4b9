package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts a screen for its result, as the app's launcher callbacks read it: the returned Intent on
 * RESULT_OK, else null.
 */
public final class IntentResultContract extends ActivityResultContract<Intent, Intent> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public Intent parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK ? intent : null;
    }
}
