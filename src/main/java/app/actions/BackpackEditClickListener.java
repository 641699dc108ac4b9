package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import app.binding.FilterFlowBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util.ThreadUtils;
import mini.lemon.BackpackEditItemActivity;
import mini.lemon.MyApplication;
import mini.lemon.entity.BackpackItem;

/**
 * Modes: 0 closes, 1 fills inputSecond, 2 clears both item lists, 3 and 4 edit enchantments (the
 * shared list, or the single item's own list), and any other mode clears the single item.
 */
public final class BackpackEditClickListener implements View.OnClickListener {
    public final int mode;
    public final BackpackEditItemActivity activity;

    public BackpackEditClickListener(BackpackEditItemActivity backpackEditItemActivity, int n) {
        this.mode = n;
        this.activity = backpackEditItemActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Activity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                activity.finish();
                return;
            }
            case 1: {
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FilterFlowBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.inputSecond.setText("9999");
                return;
            }
            case 2: {
                // clears every item of both edited item lists
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                List<BackpackItem> firstItems = activity.firstItems;
                // Both lists must be non-null. If either is null, the click does nothing.
                if (firstItems != null && activity.secondItems != null) {
                    try {
                        for (BackpackItem item : firstItems) {
                            item.clear();
                        }
                        List<BackpackItem> secondItems = activity.secondItems;
                        Intrinsics.checkNotNull(secondItems);
                        for (BackpackItem item : secondItems) {
                            item.clear();
                        }
                        // The result (-1, RESULT_OK) and finish happen only after every item is
                        // cleared. The shared lists in MyApplication are dropped only then.
                        activity.setResult(-1, new Intent());
                        activity.finish();
                        MyApplication app = MyApplication.instance;
                        MyApplication.firstItemList = null;
                        MyApplication.secondItemList = null;
                    }
                    catch (Exception ex) {
                        // On failure the activity stays open, items already cleared stay cleared,
                        // and the MyApplication lists are kept.
                        ex.printStackTrace();
                    }
                }
                return;
            }
            case 3: {
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Mode 3 edits the activity's shared enchantment list, which the batch apply
                // copies to every item.
                activity.editEnchantments(activity.enchantments);
                return;
            }
            case 4: {
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BackpackItem item = activity.item;
                // The single item must be set, or checkNotNull throws.
                Intrinsics.checkNotNull(item);
                activity.editEnchantments(item.getEnchantmentList());
                return;
            }
            default: {
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BackpackItem item = activity.item;
                if (item != null) {
                    try {
                        item.clear();
                        // Position and type are returned so the caller can locate the changed
                        // slot.
                        activity.setResult(-1, new Intent().putExtra("backpackItemPosition", activity.itemPosition).putExtra("backpackItemType", activity.itemType));
                        activity.finish();
                        MyApplication app = MyApplication.instance;
                        // selectedItem is released only after a successful clear and finish.
                        MyApplication.selectedItem = null;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
