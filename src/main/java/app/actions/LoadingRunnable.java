/*
 * Closes a loading popup. Kinds 0 and 1 only dismiss it, and any other kind also shows a failure
 * toast after dismissing.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopup.core.BasePopupView;

import mini.lemon.utils.ToastUtils;

public final class LoadingRunnable implements Runnable {
    /**
     * 0 and 1 behave the same; any other value takes the default branch with the toast.
     */
    public final int kind;
    public final BasePopupView loadingPopup;

    public LoadingRunnable(BasePopupView loadingPopup, int kind) {
        this.kind = kind;
        this.loadingPopup = loadingPopup;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BasePopupView popup = this.loadingPopup;
                Intrinsics.checkNotNullParameter(popup, "$loadingPopup");
                popup.dismiss();
                return;
            }
            case 1: {
                BasePopupView popup = this.loadingPopup;
                Intrinsics.checkNotNullParameter(popup, "$loadingPopup");
                popup.dismiss();
                return;
            }
            default: {
                BasePopupView popup = this.loadingPopup;
                Intrinsics.checkNotNullParameter(popup, "$loadingView");
                popup.dismiss();
                // The toast comes after the dismiss, so every kind closes the popup, and only the
                // default kind adds the message.
                ToastUtils.Companion.toast2("使用插件失败");
            }
        }
    }
}
