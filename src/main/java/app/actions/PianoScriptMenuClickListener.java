/*
 * Handles clicks on the piano script editor's toolbar. Modes 0 to 5 insert a fixed snippet by
 * evaluating insertValue through a javascript: URL in the binding's WebView; in order the snippets
 * are ":250", "{}", ":750", "|", "/" and ":". Any other mode opens a two-item menu popup anchored
 * to the clicked view, built by the activity's openMenu popup class, which also handles the item
 * choices. Each branch first sleeps 10 ms through ThreadUtils.sleep.
 */
package app.actions;

import com.lxj.xpopup.enums.PopupAnimation;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import mini.lemon.PianoScriptEditActivity;
import mini.lemon.PianoScriptEditActivity$openMenu$1;

import app.binding.PianoScriptEditBinding;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import kotlin.collections.CollectionsKt;
import app.util.ThreadUtils;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;

public final class PianoScriptMenuClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 5 opens the menu, and only that branch uses the clicked view.
     */
    public final int mode;
    public final PianoScriptEditActivity activity;

    public PianoScriptMenuClickListener(PianoScriptEditActivity pianoScriptEditActivity, int i) {
        this.mode = i;
        this.activity = pianoScriptEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PianoScriptEditActivity pianoScriptEditActivity = this.activity;
                int i = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding = pianoScriptEditActivity.binding;
                // Throws UninitializedPropertyAccessException when the activity has not yet set
                // binding.
                if (pianoScriptEditBinding != null) {
                    // The escaped quotes make the snippet a JavaScript string literal in the URL;
                    // none of these snippets contains a quote or backslash, which would end the
                    // literal early.
                    pianoScriptEditBinding.webView.loadUrl("javascript:insertValue(\":250\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                PianoScriptEditActivity pianoScriptEditActivity2 = this.activity;
                int i2 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity2, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding2 = pianoScriptEditActivity2.binding;
                if (pianoScriptEditBinding2 != null) {
                    // "{}" goes in as a two-character string, both braces together.
                    pianoScriptEditBinding2.webView.loadUrl("javascript:insertValue(\"{}\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                PianoScriptEditActivity pianoScriptEditActivity3 = this.activity;
                int i3 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity3, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding3 = pianoScriptEditActivity3.binding;
                if (pianoScriptEditBinding3 != null) {
                    pianoScriptEditBinding3.webView.loadUrl("javascript:insertValue(\":750\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                PianoScriptEditActivity pianoScriptEditActivity4 = this.activity;
                int i4 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity4, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding4 = pianoScriptEditActivity4.binding;
                if (pianoScriptEditBinding4 != null) {
                    pianoScriptEditBinding4.webView.loadUrl("javascript:insertValue(\"|\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                PianoScriptEditActivity pianoScriptEditActivity5 = this.activity;
                int i5 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity5, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding5 = pianoScriptEditActivity5.binding;
                if (pianoScriptEditBinding5 != null) {
                    // The slash is inserted as text; in a javascript: URL it does not act as a
                    // path separator.
                    pianoScriptEditBinding5.webView.loadUrl("javascript:insertValue(\"/\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 5:
                PianoScriptEditActivity pianoScriptEditActivity6 = this.activity;
                int i6 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity6, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding6 = pianoScriptEditActivity6.binding;
                if (pianoScriptEditBinding6 != null) {
                    pianoScriptEditBinding6.webView.loadUrl("javascript:insertValue(\":\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                PianoScriptEditActivity pianoScriptEditActivity7 = this.activity;
                int i7 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity7, "this$0");
                // view becomes the popup's anchor below, so a null view stops here with an
                // exception.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                int i8 = PianoScriptEditActivity.initMarker;
                // Two items, "save script" and "set as current script", passed to the popup in
                // this order.
                List items = CollectionsKt.listOf(new String[]{"保存脚本", "设置为当前脚本"});
                BasePopupView pianoScriptEditActivity$openMenu$1 = new PianoScriptEditActivity$openMenu$1(pianoScriptEditActivity7, items);
                ThreadUtils.sleep(10L);
                ActivityUtils.getTopActivity();
                PopupInfo options = new PopupInfo();
                // atView anchors the popup to the tapped view, and PopupPosition.Bottom places it
                // below that view.
                options.atView = view;
                options.isDestroyOnDismiss = true;
                options.hasShadowBg = Boolean.TRUE;
                options.popupPosition = PopupPosition.Bottom;
                options.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
                // Offsets are given in dp and converted to pixels. At density 2.0 this is 36 px to
                // the right and -82 px vertically, pulling the popup 41 dp upward so it overlaps
                // the anchor.
                options.offsetX = ConvertUtils.dp2px(18.0f);
                options.offsetY = -ConvertUtils.dp2px(41.0f);
                // ARGB value: black with alpha 0x4D, which is 77 of 255, about 30 percent opacity
                // behind the popup.
                options.shadowBgColor = Color.parseColor("#4D000000");
                if (!(pianoScriptEditActivity$openMenu$1 instanceof CenterPopupView)) {
                    boolean z = pianoScriptEditActivity$openMenu$1 instanceof BottomPopupView;
                }
                // The options are attached before show() is called, so the popup is displayed with
                // them.
                pianoScriptEditActivity$openMenu$1.popupInfo = options;
                pianoScriptEditActivity$openMenu$1.show();
                return;
        }
    }
}
