package app.actions;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import mini.lemon.ItemsActivity;
import mini.lemon.ItemsActivity$openMenu$1;
import mini.lemon.utils.ToastUtils;
import app.collections.CollectionUtils;
import app.popup.PopupOptions;
import app.util.ThreadUtils;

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
        y1.a_2.j(activity, "this$0");
        int page = activity.page;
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
        y1.a_2.j(activity, "this$0");
        activity.onActionClick();
        return;
       }
      default:
       {
        ItemsActivity activity = owner;
        int i = ItemsActivity.CLASS_INIT;
        y1.a_2.j(activity, "this$0");
        y1.a_2.i(view, "it");
        List desc = CollectionUtils.listOf(
            new String[]{"生物代码", "代码悬浮窗", "代码信息"});
        BasePopupView popup = new ItemsActivity$openMenu$1(activity, desc);
        ThreadUtils.pause(10L);
        com.blankj.utilcode.util.a_2.a();
        PopupOptions options = new PopupOptions();
        options.atView = view;
        options.popupType = 1;
        options.hasBlur = true;
        options.popupPosition = e5.b_2.Bottom;
        options.alignment = 3;
        options.offsetX = com.blankj.utilcode.util.e_2.c(18F);
        options.offsetY = -com.blankj.utilcode.util.e_2.c(41F);
        options.shadowColor = Color.parseColor("#4D000000");
        if (popup instanceof CenterPopupView) {
        } else if (popup instanceof BottomPopupView) {
        }
        popup.a = options;
        popup.w();
        return;
       }
    }
  }
}
