/*
 * Handles taps in the backpack editor's header and tabs, choosing the work by kind. Kind 0 opens a
 * one-entry dropdown menu anchored to the tapped view. Kind 1 shows pager page 0, and any other
 * kind shows page 2. Each page change calls setCurrentItem and selectTab with the same index, so
 * the pager and tab bar never disagree.
 */
package app.actions;

import com.lxj.xpopup.enums.PopupAnimation;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import mini.lemon.BackpackEditActivity;
import mini.lemon.BackpackEditActivity$openMenu$1;

import kotlin.collections.ArraysKt;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import kotlin.jvm.internal.Intrinsics;
import app.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;

public final class BackpackEditMenuListener implements View.OnClickListener {
    public final int kind;
    public final BackpackEditActivity activity;

    public BackpackEditMenuListener(BackpackEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BackpackEditActivity activity = this.activity;
                int marker = BackpackEditActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // The menu has a single entry. The popup is built with the activity and this list.
                List asList = ArraysKt.asList(new String[]{"一键编辑"});
                BasePopupView popupView = new BackpackEditActivity$openMenu$1(activity, asList);
                ThreadUtils.sleep(10L);
                ActivityUtils.getTopActivity();
                PopupInfo popupOptions = new PopupInfo();
                // Anchors the menu to the tapped view and places it below. It is shifted 18 dp
                // right and 41 dp up; dp2px turns these into pixels, so the offset scales with
                // screen density.
                popupOptions.atView = v;
                popupOptions.isDestroyOnDismiss = true;
                popupOptions.hasShadowBg = true;
                popupOptions.popupPosition = PopupPosition.Bottom;
                popupOptions.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
                // A negative offsetY moves the popup upward, so with the value here it overlaps
                // the anchor instead of sitting fully under it.
                popupOptions.offsetX = ConvertUtils.dp2px(18.0f);
                int dp2px = -ConvertUtils.dp2px(41.0f);
                popupOptions.offsetY = dp2px;
                // The dim background is black with alpha 0x4D, about 30% opacity.
                popupOptions.shadowBgColor = Color.parseColor("#4D000000");
                if (!(popupView instanceof CenterPopupView)) {
                    boolean isBottomPopup = popupView instanceof BottomPopupView;
                }
                popupView.popupInfo = popupOptions;
                // popupInfo must be assigned before show(), because show() uses these options.
                popupView.show();
                return;
            }
            case 1: {
                BackpackEditActivity activity = this.activity;
                int marker = BackpackEditActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ViewPager viewPager = (ViewPager) activity.binding.webView;
                viewPager.setCurrentItem(0);
                activity.selectTab(0);
                return;
            }
            default: {
                BackpackEditActivity activity = this.activity;
                int marker = BackpackEditActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ViewPager viewPager = (ViewPager) activity.binding.webView;
                viewPager.setCurrentItem(2);
                activity.selectTab(2);
                return;
            }
        }
    }
}
