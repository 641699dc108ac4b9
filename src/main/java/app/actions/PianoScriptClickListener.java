package app.actions;

import com.lxj.xpopup.enums.PopupAnimation;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.util.ThreadUtils;
import floating.FloatServiceHolder;
import kotlin.collections.CollectionsKt;
import mini.lemon.PianoScriptActivity;
import mini.lemon.PianoScriptActivity$initView$5$1;
import mini.lemon.PianoScriptActivity$openMenu$1;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;

/**
 * One listener serves two PianoScriptActivity buttons. Mode 0 opens the anchored script menu, and
 * any other mode opens the popup built by PianoScriptActivity$initView$5$1.
 */
public final class PianoScriptClickListener implements View.OnClickListener {
    public final int mode;
    public final PianoScriptActivity activity;

    public PianoScriptClickListener(PianoScriptActivity pianoScriptActivity, int n) {
        this.mode = n;
        this.activity = pianoScriptActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // opens the script menu attached below the clicked view
                PianoScriptActivity activity = this.activity;
                int initMarker = PianoScriptActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The middle entry is filled in below, so the menu always has three entries in
                // this order.
                String[] array = {"新建脚本", null, "使用教程"};
                String s;
                // The label is chosen at click time, so each opening shows the current state: "关闭"
                // while FloatServiceHolder.pianoScriptFloatService is set, "开启" otherwise.
                if (FloatServiceHolder.pianoScriptFloatService != null) {
                    s = "关闭";
                }
                else {
                    s = "开启";
                }
                array[1] = s + "悬浮工具";
                List list = CollectionsKt.listOf(array);
                BasePopupView basePopupView = new PianoScriptActivity$openMenu$1(activity, list);
                ThreadUtils.sleep(10L);
                ActivityUtils.getTopActivity();
                PopupInfo popupOptions = new PopupInfo();
                popupOptions.atView = view;
                popupOptions.isDestroyOnDismiss = true;
                popupOptions.hasShadowBg = true;
                popupOptions.popupPosition = PopupPosition.Bottom;
                popupOptions.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
                popupOptions.offsetX = ConvertUtils.dp2px(18.0F);
                // The vertical offset is negated, while the horizontal offset keeps its sign.
                popupOptions.offsetY = -ConvertUtils.dp2px(41.0F);
                popupOptions.shadowBgColor = Color.parseColor("#4D000000");
                if (!(basePopupView instanceof CenterPopupView)) {
                    boolean isBottom = basePopupView instanceof BottomPopupView;
                }
                // The options must be assigned before show(), because the popup reads them when
                // shown.
                basePopupView.popupInfo = popupOptions;
                basePopupView.show();
                return;
            }
            // No anchor, shadow or position is set here, unlike mode 0.
            default: {
                PianoScriptActivity activity = this.activity;
                int initMarker = PianoScriptActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BasePopupView basePopupView2 = new PianoScriptActivity$initView$5$1(activity);
                ActivityUtils.getTopActivity();
                PopupInfo options = new PopupInfo();
                options.isDestroyOnDismiss = true;
                boolean isCenter = basePopupView2 instanceof CenterPopupView;
                basePopupView2.popupInfo = options;
                basePopupView2.show();
                return;
            }
        }
    }
}
