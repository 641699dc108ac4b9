/*
 * Handles three kinds of click on an ItemsActivity: 0 steps back one page, 1 hands the click to
 * the activity's onActionClick, and any other kind opens a three-entry menu anchored to the
 * clicked view. A page change writes the activity's page before calling loadPage, so the reload
 * uses the new value. The menu's position, animation and shadow are all set on a fresh options
 * object, so every click builds a new popup.
 */
package app.actions;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import mini.lemon.ItemsActivity;
import mini.lemon.ItemsActivity$openMenu$1;
import mini.lemon.utils.ToastUtils;
import kotlin.collections.CollectionsKt;
import com.lxj.xpopup.core.PopupInfo;
import app.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;

public final class ItemsNavClickListener implements View.OnClickListener {
  public final ItemsActivity owner;
  public final int kind;

  public ItemsNavClickListener(ItemsActivity owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
       {
        ItemsActivity activity = owner;
        int i = ItemsActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int page = activity.page;
        // Page 1 or lower is clamped to 1 with a "first page" toast and no reload; e.g. page 4
        // becomes 3 and reloads, while page 0 becomes 1 without loading.
        if (page <= 1) {
          activity.page = 1;
          ToastUtils.Companion.toast2("已是第一页");
        } else {
          activity.page = page - 1;
          activity.loadPage();
        }
        return;
       }
      case 1:
       {
        ItemsActivity activity = owner;
        int i = ItemsActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onActionClick();
        return;
       }
      default:
       {
        ItemsActivity activity = owner;
        int i = ItemsActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The menu is anchored to this view, so a null view stops here with an exception.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        List desc = CollectionsKt.listOf(
            new String[]{"生物代码", "代码悬浮窗", "代码信息"});
        BasePopupView popup = new ItemsActivity$openMenu$1(activity, desc);
        ThreadUtils.sleep(10L);
        ActivityUtils.getTopActivity();
        PopupInfo options = new PopupInfo();
        options.atView = view;
        options.isDestroyOnDismiss = true;
        options.hasShadowBg = true;
        options.popupPosition = PopupPosition.Bottom;
        options.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
        // Offsets are converted from dp so the shift is the same on any screen density: 18 dp
        // right and 41 dp up from the Bottom position beside the anchor.
        options.offsetX = ConvertUtils.dp2px(18F);
        options.offsetY = -ConvertUtils.dp2px(41F);
        // Alpha 0x4D of 0xFF gives black at roughly 30% opacity behind the menu.
        options.shadowBgColor = Color.parseColor("#4D000000");
        if (popup instanceof CenterPopupView) {
        } else if (popup instanceof BottomPopupView) {
        }
        popup.popupInfo = options;
        popup.show();
        return;
       }
    }
  }
}
