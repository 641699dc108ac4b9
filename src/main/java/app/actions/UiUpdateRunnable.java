/*
 * Applies a finished background load to the UI, with kind choosing how owner and payload are cast
 * and used. Kinds 0, 2, 3, 4 and 6 give a list on an activity an adapter, a layout manager and an
 * empty view. The activity lists then switch their loading state off, while the game list closes
 * the activity's popup instead. Kind 1 writes a size label, kind 5 closes the popup and toasts a
 * message, and the default unpacks an HTTP response into a callback. Every kind except the default
 * casts owner to an activity, so callers must pair owner, payload and kind to match.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import mini.lemon.BackpackActivity;
import mini.lemon.BackpackActivity$loadLocal$1$1$backpackLocalAdapter$1;
import mini.lemon.EditMapActivity;
import mini.lemon.ItemsActivity;
import mini.lemon.OtherCodeActivity;
import mini.lemon.SelectGameActivity;
import mini.lemon.SelectMapActivity;
import mini.lemon.utils.ToastUtils;
import mini.lemon.adapter.MixedItemAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.binding.HeaderBinding;
import app.binding.ListItemBinding;
import app.binding.ProfileBinding;
import app.binding.SimpleListBinding;
import app.binding.SwitcherFormBinding;
import app.listeners.NoToastCallback;
import app.http.HttpClient;

public final class UiUpdateRunnable implements Runnable {
  public final Object owner;
  public final Object payload;

  public UiUpdateRunnable(Object owner, Object payload, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  /**
   * Typed shortcut for kind 3: the list and activity are stored in the fields that kind 3 reads
   * back.
   */
  public UiUpdateRunnable(List list, OtherCodeActivity activity) {
    kind = 3;
    payload = list;
    owner = activity;
  }
  public final int kind;

  @Override
  public final void run() {
    switch (kind) {
      case 0:
       {
        BackpackActivity activity = (BackpackActivity) owner;
        List list = (List) payload;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(list, "$backpackList");
        BaseQuickAdapter adapter = new BackpackActivity$loadLocal$1$1$backpackLocalAdapter$1(list, activity);
        // Two-column vertical staggered grid; a null recycler view is skipped, but the adapter
        // still gets its empty view.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerView = activity.localRecyclerView;
        if (recyclerView != null) {
          recyclerView.setLayoutManager(manager);
        }
        RecyclerView recyclerView1 = activity.localRecyclerView;
        if (recyclerView1 != null) {
          recyclerView1.setAdapter(adapter);
        }
        adapter.setEmptyView(2131427434);
        // Loading is switched off only after the list is set up.
        activity.setLoading(1, false);
        return;
       }
      case 1:
       {
        EditMapActivity activity = (EditMapActivity) owner;
        String size = (String) payload;
        int i = EditMapActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(size, "$size");
        ProfileBinding binding = activity.binding;
        // If binding was never assigned this call throws, so throw null is never reached; every
        // later binding read in this method follows the same rule.
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((TextView) binding.webView).setText("大小：" + size);
        return;
       }
      case 2:
       {
        ItemsActivity activity = (ItemsActivity) owner;
        List items = (List) payload;
        int i = ItemsActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(items, "$pItems");
        // Page label as page/pageCount, e.g. page 2 of 7 shows "2/7"; it is written before the new
        // adapter is attached.
        String text = activity.page + "/" + activity.pageCount;
        SwitcherFormBinding binding = activity.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding.titleView.setText(text);
        BaseQuickAdapter adapter = new ItemSelectAdapter(items, activity);
        SwitcherFormBinding binding1 = activity.binding;
        if (binding1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((RecyclerView) binding1.webView).setAdapter(adapter);
        // Items are laid out in a two-column vertical staggered grid.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SwitcherFormBinding binding2 = activity.binding;
        if (binding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((RecyclerView) binding2.webView).setLayoutManager(manager);
        adapter.setEmptyView(2131427434);
        activity.setLoading(false);
        return;
       }
      case 3:
       {
        List creatures = (List) payload;
        OtherCodeActivity activity = (OtherCodeActivity) owner;
        int i = OtherCodeActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // This check throws if the list is null, before any adapter is built.
        Intrinsics.checkNotNullExpressionValue(creatures, "creatureList");
        BaseQuickAdapter adapter = new MixedItemAdapter(creatures, 4);
        ListItemBinding binding = activity.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding.recyclerList.setAdapter(adapter);
        // Creatures use a plain two-column grid rather than the staggered grids used by the other
        // kinds.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        ListItemBinding binding1 = activity.binding;
        if (binding1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding1.recyclerList.setLayoutManager(manager);
        adapter.setEmptyView(2131427434);
        activity.setLoading(false);
        return;
       }
      case 4:
       {
        SelectGameActivity activity = (SelectGameActivity) owner;
        List list = (List) payload;
        int i = SelectGameActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        BaseQuickAdapter adapter = new SelectGameAdapter(list, activity);
        SimpleListBinding binding = activity.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding.listView.setAdapter(adapter);
        SimpleListBinding binding1 = activity.binding;
        if (binding1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // Games are shown in a single vertical, non-reversed column.
        binding1.listView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter.setEmptyView(2131427434);
        // Closing the popup is the last step, after the list is filled; a null popup is skipped.
        BasePopupView popup = activity.popup;
        if (popup != null) {
          popup.dismiss();
        }
        return;
       }
      case 5:
       {
        SelectGameActivity activity = (SelectGameActivity) owner;
        String msg = (String) payload;
        int i = SelectGameActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(msg, "$msg");
        BasePopupView popup = activity.popup;
        // The popup is closed before the message is shown; the toast appears even when no popup
        // exists.
        if (popup != null) {
          popup.dismiss();
        }
        ToastUtils.Companion.toast2(msg);
        return;
       }
      case 6:
       {
        SelectMapActivity activity = (SelectMapActivity) owner;
        List list = (List) payload;
        int i = SelectMapActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        BaseQuickAdapter adapter = new MiniMapAdapter(list, activity);
        HeaderBinding binding = activity.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((RecyclerView) binding.extraView).setAdapter(adapter);
        // The map list uses the same two-column staggered grid as kinds 0 and 2.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        HeaderBinding binding1 = activity.binding;
        if (binding1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((RecyclerView) binding1.extraView).setLayoutManager(manager);
        adapter.setEmptyView(2131427434);
        // Loading is switched off only after the list is set up.
        activity.setLoading(false);
        return;
       }
      default:
       {
        JSONObject json = (JSONObject) owner;
        NoToastCallback callback = (NoToastCallback) payload;
        Intrinsics.checkNotNullParameter(callback, "$noToastHttpCallBack");
        // Any failure in here, including a null msg or data or an exception thrown by a callback,
        // ends in onFailure, which may follow an onMessage that already ran.
        try {
          String msg = json.getString("msg");
          // A rejected response reports only its message with false and never reads data.
          if (HttpClient.Companion.isRejected(json, false)) {
            Intrinsics.checkNotNullExpressionValue(msg, "msg");
            callback.onMessage(msg, false);
          } else {
            String data = json.getString("data");
            Intrinsics.checkNotNullExpressionValue(msg, "msg");
            // For an accepted response onMessage with true always comes before onData.
            callback.onMessage(msg, true);
            Intrinsics.checkNotNullExpressionValue(data, "data");
            callback.onData(data);
          }
        } catch (Exception e) {
          e.printStackTrace();
          callback.onFailure();
        }
        return;
       }
    }
  }
}
