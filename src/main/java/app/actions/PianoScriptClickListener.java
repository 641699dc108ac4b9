package app.actions;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import checks.NullChecks;
import feedback.ClickFeedback;
import floating.FloatServiceHolder;
import lists.CollectionUtils;
import mini.lemon.PianoScriptActivity;
import mini.lemon.PianoScriptActivity$initView$5$1;
import mini.lemon.PianoScriptActivity$openMenu$1;
import popupconfig.PopupOptions;
import position.PopupPosition;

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
                NullChecks.checkParameter(activity, "this$0");
                NullChecks.checkValue(view, "it");
                // The middle entry is filled in below, so the menu always has three entries in
                // this order.
                String[] array = {"新建脚本", null, "使用教程"};
                String s;
                // The label is chosen at click time, so each opening shows the current state: "关闭"
                // while FloatServiceHolder.instance exists, "开启" otherwise.
                if (FloatServiceHolder.instance != null) {
                    s = "关闭";
                }
                else {
                    s = "开启";
                }
                array[1] = NullChecks.concat(s, "悬浮工具");
                List list = CollectionUtils.listOf(array);
                BasePopupView basePopupView = new PianoScriptActivity$openMenu$1(activity, list);
                ClickFeedback.trigger(10L);
                com.blankj.utilcode.util.a_2.a();
                PopupOptions popupOptions = new PopupOptions();
                popupOptions.anchorView = view;
                popupOptions.popupMode = 1;
                popupOptions.hasShadow = Boolean.TRUE;
                popupOptions.position = PopupPosition.Bottom;
                popupOptions.attachStyle = 3;
                popupOptions.offsetX = com.blankj.utilcode.util.e_2.c(18.0F);
                // The vertical offset is negated, while the horizontal offset keeps its sign.
                popupOptions.offsetY = -com.blankj.utilcode.util.e_2.c(41.0F);
                popupOptions.shadowColor = Color.parseColor("#4D000000");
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
                NullChecks.checkParameter(activity, "this$0");
                BasePopupView basePopupView2 = new PianoScriptActivity$initView$5$1(activity);
                com.blankj.utilcode.util.a_2.a();
                PopupOptions options = new PopupOptions();
                options.popupMode = 1;
                boolean isCenter = basePopupView2 instanceof CenterPopupView;
                basePopupView2.popupInfo = options;
                basePopupView2.show();
                return;
            }
        }
    }
}
