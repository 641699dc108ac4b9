/*
 * Closes the popup passed in at construction, and the mode picks what follows the dismissal. Modes
 * 0 and 1 only dismiss. Mode 2 also shows a "success" toast. Any other mode shows a "download file
 * failed" toast.
 */
package app.actions;

import com.lxj.xpopup.core.BasePopupView;

import mini.lemon.utils.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DismissPopupRunnable implements Runnable {
    /**
     * Any value other than 0, 1 or 2 reaches the default branch, so an unexpected mode reports a
     * download failure instead of only dismissing.
     */
    public final int mode;
    public final BasePopupView popup;

    public DismissPopupRunnable(BasePopupView basePopupView, int i) {
        this.mode = i;
        this.popup = basePopupView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                BasePopupView basePopupView = this.popup;
                Intrinsics.checkNotNullParameter(basePopupView, "$loadingPopup");
                basePopupView.dismiss();
                return;
            case 1:
                BasePopupView basePopupView2 = this.popup;
                Intrinsics.checkNotNullParameter(basePopupView2, "$loadingPopup");
                basePopupView2.dismiss();
                return;
            case 2:
                BasePopupView basePopupView3 = this.popup;
                Intrinsics.checkNotNullParameter(basePopupView3, "$loadingView");
                basePopupView3.dismiss();
                ToastUtils.Companion.toast2("成功");
                return;
            default:
                BasePopupView basePopupView4 = this.popup;
                Intrinsics.checkNotNullParameter(basePopupView4, "$loadingView");
                basePopupView4.dismiss();
                ToastUtils.Companion.toast2("下载文件失败");
                return;
        }
    }
}
