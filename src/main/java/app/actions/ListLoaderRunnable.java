/*
 * Applies a finished background load to the UI, with kind choosing the target and the meaning of
 * first and second. Kinds 0, 1, 2 and the default give a list owned by an activity or floating
 * service an adapter, a layout manager and an empty view, then switch its loading state off. Kind
 * 3 turns a payment result into success handling or a toast, and kind 4 unpacks an HTTP response
 * into a callback. Each caller must pass the pair its kind casts to; kinds 3 and 4 put the JSON
 * first.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import mini.lemon.BackpackActivity;
import mini.lemon.BackpackActivity$loadBackups$1$1$backpackBackupsAdapter$1;
import mini.lemon.EditRuneActivity;
import mini.lemon.PianoScriptActivity;
import mini.lemon.PianoScriptActivity$loadLocal$1$1$pianoScriptAdapter$1;
import mini.lemon.VipActivity;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.float_.ItemsFloatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.binding.ListItemBinding;
import app.binding.SideMenuBinding;
import app.listeners.NoToastCallback;
import app.floating.FloatItemsAdapter;
import app.http.HttpClient;

public final class ListLoaderRunnable implements Runnable {
  public final Object first;
  public final Object second;

  /**
   * Both objects stay untyped here; a pairing that does not match kind only fails when run casts
   * them.
   */
  public ListLoaderRunnable(Object first, Object second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }
  public final int kind;

  @Override
  public final void run() {
    switch (kind) {
      case 0:
       {
        BackpackActivity activity = (BackpackActivity) first;
        List list = (List) second;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(list, "$backpackList");
        BaseQuickAdapter adapter = new BackpackActivity$loadBackups$1$1$backpackBackupsAdapter$1(list, activity);
        // Two-column vertical staggered grid for the backup list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerView = activity.backupRecyclerView;
        // A null recycler view is skipped, but the adapter is still built and given its empty
        // view.
        if (recyclerView != null) {
          recyclerView.setLayoutManager(manager);
        }
        RecyclerView recyclerView1 = activity.backupRecyclerView;
        if (recyclerView1 != null) {
          recyclerView1.setAdapter(adapter);
        }
        adapter.setEmptyView(2131427434);
        // Loading is switched off only after the adapter is in place, so the list is ready when
        // the indicator goes away.
        activity.setLoading(4, false);
        return;
       }
      case 1:
       {
        EditRuneActivity activity = (EditRuneActivity) first;
        List list = (List) second;
        int i = EditRuneActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(list, "$runeHexList");
        BaseQuickAdapter adapter = new RuneHexAdapter(list, activity);
        ListItemBinding binding = activity.binding;
        // If binding was never assigned this call throws, so throw null is never reached; every
        // binding read below follows the same rule.
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding.recyclerList.setAdapter(adapter);
        ListItemBinding binding1 = activity.binding;
        if (binding1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // Rune entries show as a single vertical, non-reversed column.
        binding1.recyclerList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter.setEmptyView(2131427434);
        activity.setLoading(false);
        return;
       }
      case 2:
       {
        PianoScriptActivity activity = (PianoScriptActivity) first;
        List list = (List) second;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(list, "$pianoScriptList");
        BaseQuickAdapter adapter = new PianoScriptActivity$loadLocal$1$1$pianoScriptAdapter$1(list, activity);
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
        // Same steps as kind 0, applied to the local piano-script list.
        activity.setLoading(1, false);
        return;
       }
      case 3:
       {
        JSONObject json = (JSONObject) first;
        VipActivity activity = (VipActivity) second;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // 9000: paid, 6001: cancelled, 6002: network error
        Integer integer = json.getInteger("resultStatus");
        // A missing resultStatus reads as null and, like any code besides the three listed, falls
        // through to the "payment not successful" toast.
        if (integer != null && integer.intValue() == 9000) {
          VipActivity.onPaySuccess(activity);
        } else if (integer != null && integer.intValue() == 6001) {
          ToastUtils.Companion.toast2("取消支付");
        } else if (integer != null && integer.intValue() == 6002) {
          ToastUtils.Companion.toast2("网络连接出错");
        } else {
          ToastUtils.Companion.toast2("支付未成功");
        }
        return;
       }
      case 4:
       {
        JSONObject json = (JSONObject) first;
        NoToastCallback callback = (NoToastCallback) second;
        Intrinsics.checkNotNullParameter(callback, "$noToastHttpCallBack");
        // The whole branch is guarded: a null msg or data fails its check, and an exception thrown
        // by a callback is also caught, so onFailure can follow an onMessage that already ran.
        try {
          String msg = json.getString("msg");
          // A rejected response reports only its message with false; data is never read.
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
      default:
       {
        ItemsFloatService service = (ItemsFloatService) first;
        List items = (List) second;
        int i = ItemsFloatService.UNSET;
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(items, "$pItems");
        // Page label is current/count, e.g. page 2 of 5 shows "2/5".
        String text = service.currentPage + "/" + service.pageCount;
        SideMenuBinding binding = service.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((TextView) binding.subtitleView).setText(text);
        BaseQuickAdapter adapter = new FloatItemsAdapter(items);
        SideMenuBinding binding1 = service.binding;
        if (binding1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((RecyclerView) binding1.recyclerTop).setAdapter(adapter);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        SideMenuBinding binding2 = service.binding;
        if (binding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((RecyclerView) binding2.recyclerTop).setLayoutManager(manager);
        // The floating list uses a different empty-view id from the activity lists above.
        adapter.setEmptyView(2131427435);
        service.setLoadingState(false);
        return;
       }
    }
  }
}
