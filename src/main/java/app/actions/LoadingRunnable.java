package app.actions;

import com.lxj.xpopup.core.BasePopupView;

import mini.lemon.utils.ToastUtils;

/**
 * kind 0 and 1 behave the same: they only call l() on the popup. Any other kind also shows a
 * failure toast after l().
 */
public final class LoadingRunnable implements Runnable {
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
                y1.a_2.j(popup, "$loadingPopup");
                popup.l();
                return;
            }
            case 1: {
                BasePopupView popup = this.loadingPopup;
                y1.a_2.j(popup, "$loadingPopup");
                popup.l();
                return;
            }
            default: {
                BasePopupView popup = this.loadingPopup;
                y1.a_2.j(popup, "$loadingView");
                popup.l();
                ToastUtils.Companion.show("使用插件失败");
            }
        }
    }
}
