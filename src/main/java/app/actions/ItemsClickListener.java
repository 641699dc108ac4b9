/*
 * Handles three kinds of click on an ItemsActivity: 0 closes the screen after a 10 ms pause, 1
 * moves to the next page, and any other kind opens the category picker. Paging reads and writes
 * the activity's page and pageCount and then calls loadPage, so the reload sees the updated page.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import mini.lemon.ItemsActivity;
import mini.lemon.ItemsActivity$doSelectCategory$1;
import mini.lemon.entity.ItemCategory;
import mini.lemon.utils.ToastUtils;
import com.lxj.xpopup.core.PopupInfo;
import app.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;

public final class ItemsClickListener implements View.OnClickListener {
  public final ItemsActivity owner;
  public final int kind;

  public ItemsClickListener(ItemsActivity owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
       {
        Activity activity = owner;
        int i = ItemsActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ThreadUtils.sleep(10L);
        activity.finish();
        return;
       }
      case 1:
       {
        ItemsActivity activity = owner;
        int i = ItemsActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int page = activity.page;
        // Only an exact match with pageCount counts as the end; e.g. page 3 of 3 toasts "no more",
        // while page 2 of 3 becomes 3 and reloads.
        if (page == activity.pageCount) {
          ToastUtils.Companion.toast2("没有更多了");
        } else {
          activity.page = page + 1;
          activity.loadPage();
        }
        return;
       }
      default:
       {
        ItemsActivity activity = owner;
        int i = ItemsActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        List<ItemCategory> categories = activity.categories;
        // Until categories are loaded the list is null and the click does nothing.
        if (categories != null) {
          BasePopupView popup = new ItemsActivity$doSelectCategory$1(activity, categories);
          ActivityUtils.getTopActivity();
          PopupInfo options = new PopupInfo();
          // Destroyed on dismiss, so each click builds a fresh picker from the current category
          // list.
          options.isDestroyOnDismiss = true;
          popup.popupInfo = options;
          popup.show();
        }
        return;
       }
    }
  }
}
