package app.actions;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import app.binding.FilterFlowBinding;
import kotlin.jvm.internal.Intrinsics;
import mini.lemon.BackpackEditItemActivity;
import mini.lemon.ItemsActivity;
import mini.lemon.MyApplication;
import mini.lemon.entity.BackpackItem;
import mini.lemon.entity.Enchantment;
import mini.lemon.entity.User;
import mini.lemon.popup.VipToastPopup;
import mini.lemon.utils.ToastUtils;
import com.lxj.xpopup.core.PopupInfo;
import kotlin.text.StringsKt;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * Modes: 0 fills inputTop, 1 opens the item picker, 2 applies the inputs to both item lists, 3 and
 * 4 show the enchantment popup (shared list, or the single item's list), and any other mode
 * applies the inputs to the single item.
 */
public final class BackpackEditActionListener2 implements View.OnClickListener {
    public final int mode;
    public final BackpackEditItemActivity activity;

    public BackpackEditActionListener2(BackpackEditItemActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FilterFlowBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.inputTop.setText("200");
                return;
            }
            case 1: {
                // item selection requires a logged-in VIP user
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MyApplication app = MyApplication.instance;
                User user = MyApplication.user;
                // No user shows the main_hint_3 toast, and a non-VIP user gets VipToastPopup. Only
                // a VIP user reaches the picker.
                if (user == null) {
                    ToastUtils.Companion toast = ToastUtils.Companion;
                    String string = activity.getString(2131755129);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.main_hint_3)");
                    toast.toast2(string);
                } else if (!user.getVip()) {
                    BasePopupView basePopupView = new VipToastPopup(activity);
                    ActivityUtils.getTopActivity();
                    PopupInfo a5 = new PopupInfo();
                    a5.isDestroyOnDismiss = true;
                    basePopupView.popupInfo = a5;
                    basePopupView.show();
                } else {
                    // isSelect opens ItemsActivity for choosing an item; its result goes to
                    // itemsLauncher's callback.
                    activity.itemsLauncher.launch(new Intent(activity, ItemsActivity.class).putExtra("isSelect", true), null);
                }
                return;
            }
            case 2: {
                // applies the entered values to every item of both edited item lists
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both lists must be non-null. If either is null, the click does nothing.
                if (activity.firstItems != null && activity.secondItems != null) {
                    try {
                        FilterFlowBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // inputThird holds the id, inputTop the count and inputSecond the
                        // durability, each trimmed.
                        String s3 = StringsKt.trim(binding.inputThird.getText().toString()).toString();
                        FilterFlowBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String s4 = StringsKt.trim(binding1.inputTop.getText().toString()).toString();
                        FilterFlowBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String obj2 = StringsKt.trim(binding2.inputSecond.getText().toString()).toString();
                        int parseInt;
                        // An empty count means 1 and an empty durability means 0. Non-numeric or
                        // out-of-int-range text throws NumberFormatException, which is caught
                        // below before any item changes.
                        if (s4.length() > 0) {
                            parseInt = Integer.parseInt(s4);
                        }
                        else {
                            parseInt = 1;
                        }
                        int parseInt2;
                        if (obj2.length() > 0) {
                            parseInt2 = Integer.parseInt(obj2);
                        }
                        else {
                            parseInt2 = 0;
                        }
                        // Serialized once and parsed anew for each item, so every item gets its
                        // own Enchantment objects. Items never share the activity's list or each
                        // other's.
                        String enchantmentJson = JSON.toJSONString(activity.enchantments);
                        // An empty id clears every item instead. Count and durability are still
                        // parsed first, so bad text there fails even when clearing.
                        if (s3.length() == 0) {
                            List<BackpackItem> firstItems = activity.firstItems;
                            Intrinsics.checkNotNull(firstItems);
                            for (BackpackItem item : firstItems) {
                                item.clear();
                            }
                            List<BackpackItem> secondItems = activity.secondItems;
                            Intrinsics.checkNotNull(secondItems);
                            for (BackpackItem item : secondItems) {
                                item.clear();
                            }
                        }
                        else {
                            List<BackpackItem> firstItems = activity.firstItems;
                            Intrinsics.checkNotNull(firstItems);
                            for (BackpackItem item : firstItems) {
                                // The id is parsed inside the loop. Invalid id text throws on the
                                // first item before any setter runs, so no item changes.
                                item.setId(Integer.parseInt(s3));
                                item.setCount(parseInt);
                                item.setDurability(parseInt2);
                                FilterFlowBinding binding3 = activity.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The title is copied from labelTwo untrimmed.
                                item.setTitle(binding3.labelTwo.getText().toString());
                                List list = JSON.parseArray(enchantmentJson, Enchantment.class);
                                Intrinsics.checkNotNullExpressionValue(list, "parseArray(eJsonStr, Enchantment::class.java)");
                                item.setEnchantmentList(list);
                            }
                            List<BackpackItem> secondItems = activity.secondItems;
                            Intrinsics.checkNotNull(secondItems);
                            for (BackpackItem item : secondItems) {
                                item.setId(Integer.parseInt(s3));
                                item.setCount(parseInt);
                                item.setDurability(parseInt2);
                                FilterFlowBinding binding3 = activity.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                item.setTitle(binding3.labelTwo.getText().toString());
                                List list = JSON.parseArray(enchantmentJson, Enchantment.class);
                                Intrinsics.checkNotNullExpressionValue(list, "parseArray(eJsonStr, Enchantment::class.java)");
                                item.setEnchantmentList(list);
                            }
                        }
                        // The result and finish come only after both lists are fully updated. The
                        // shared MyApplication lists are dropped only then.
                        activity.setResult(-1, new Intent());
                        activity.finish();
                        MyApplication app = MyApplication.instance;
                        MyApplication.firstItemList = null;
                        MyApplication.secondItemList = null;
                    }
                    catch (Exception ex3) {
                        // On failure the activity stays open with a toast. Items updated before
                        // the failure keep their new values.
                        ex3.printStackTrace();
                        ToastUtils.Companion.toast2("发生错误");
                    }
                }
                return;
            }
            case 3: {
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The popup is anchored at the clicked view. Mode 3 shows the shared list, and
                // mode 4 shows the single item's list, which must be non-null.
                activity.showEnchantmentPopup(view, activity.enchantments);
                return;
            }
            case 4: {
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                BackpackItem p2 = activity.item;
                Intrinsics.checkNotNull(p2);
                activity.showEnchantmentPopup(view, p2.getEnchantmentList());
                return;
            }
            // Unlike the batch apply, enchantments are not copied here; the item keeps its own
            // list.
            default: {
                // applies the entered values to the single edited item
                BackpackEditItemActivity activity = this.activity;
                int initMarker = BackpackEditItemActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.item != null) {
                    try {
                        FilterFlowBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String s = StringsKt.trim(binding.inputThird.getText().toString()).toString();
                        FilterFlowBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String s2 = StringsKt.trim(binding1.inputTop.getText().toString()).toString();
                        FilterFlowBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String obj = StringsKt.trim(binding2.inputSecond.getText().toString()).toString();
                        // Same defaults as the batch apply: count 1, durability 0. Invalid text
                        // throws before the item is touched.
                        int a = (s2.length() > 0) ? Integer.parseInt(s2) : 1;
                        int a2 = (obj.length() > 0) ? Integer.parseInt(obj) : 0;
                        // An empty id clears the item instead of applying the inputs.
                        if (s.length() == 0) {
                            BackpackItem item = activity.item;
                            Intrinsics.checkNotNull(item);
                            item.clear();
                        }
                        else {
                            BackpackItem item = activity.item;
                            Intrinsics.checkNotNull(item);
                            item.setId(Integer.parseInt(s));
                            BackpackItem item1 = activity.item;
                            Intrinsics.checkNotNull(item1);
                            item1.setCount(a);
                            BackpackItem item2 = activity.item;
                            Intrinsics.checkNotNull(item2);
                            item2.setDurability(a2);
                            BackpackItem item3 = activity.item;
                            Intrinsics.checkNotNull(item3);
                            FilterFlowBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            item3.setTitle(binding3.labelTwo.getText().toString());
                        }
                        // Position and type are returned so the caller can locate the changed
                        // slot. selectedItem is released only after success.
                        activity.setResult(-1, new Intent().putExtra("backpackItemPosition", activity.itemPosition).putExtra("backpackItemType", activity.itemType));
                        activity.finish();
                        MyApplication app = MyApplication.instance;
                        MyApplication.selectedItem = null;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtils.Companion.toast2("发生错误");
                    }
                }
                return;
            }
        }
    }
}
