/*
 * Shared stateless click handler that closes the whole app through AppUtils.exitApp whenever its
 * view is tapped.
 */
package app.input;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;

public final class ExitAppListener implements View.OnClickListener {
    public static final ExitAppListener INSTANCE = new ExitAppListener();

    @Override
    public final void onClick(View view) {
        AppUtils.exitApp();
    }
}
