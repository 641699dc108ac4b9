/*
 * Routes a view click to one of nine actions, chosen by kind. The kind is fixed at construction,
 * together with a host and an argument whose types depend on it. Kinds 0 to 7 pass a clicked list
 * item to its adapter or to the activity's Lua handler, kind 8 submits an input dialog's text, and
 * any other kind checks a typed id before handing it to a selection popup. Host and argument are
 * stored as Object and cast on each click, so a listener built with the wrong pair for its kind
 * throws ClassCastException only when it is clicked.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;

import mini.lemon.adapter.BackpackItemAdapter;
import mini.lemon.adapter.ItemCategoryAdapter;
import mini.lemon.adapter.MixedItemAdapter;
import mini.lemon.XshActivity;
import mini.lemon.entity.BackpackItem;
import mini.lemon.entity.Creature;
import mini.lemon.entity.ItemCategory;
import mini.lemon.entity.RuneHex;
import mini.lemon.entity.Text;
import mini.lemon.entity.VipOrder;
import mini.lemon.entity.VipType;
import mini.lemon.popup.InputDialogPopup;
import mini.lemon.popup.SelectMnIdPopup;
import mini.lemon.utils.ToastUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; values 0 to 8 have their own case and any other value takes the
     * default.
     */
    public final int kind;
    /**
     * For kinds 0 to 8 this is the adapter, activity or popup that is acted on; in the default
     * case it is the EditText being read.
     */
    public final Object host;
    /**
     * For kinds 0 to 8 this is the clicked item, Lua text or EditText; in the default case it is
     * the popup that receives the id.
     */
    public final Object argument;

    public ActionClickListener(Object host, Object argument, int kind) {
        this.kind = kind;
        this.host = host;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        boolean flag = false;
        switch (kind) {
            case 0: {
                XshActivity inventoryActivity = (XshActivity) this.host;
                String lua = (String) this.argument;
                // These checks run before any action and throw at click time if the captured host
                // or argument is null.
                Intrinsics.checkNotNullParameter(inventoryActivity, "this$0");
                Intrinsics.checkNotNullParameter(lua, "$lua");
                XshActivity.handleLua(inventoryActivity, lua);
                return;
            }
            case 1: {
                BackpackItemAdapter backpackItemAdapter = (BackpackItemAdapter) this.host;
                BackpackItem backpackItem = (BackpackItem) this.argument;
                Intrinsics.checkNotNullParameter(backpackItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(backpackItem, "$item");
                // The adapter gets both the item and its position, and the position is looked up
                // at click time rather than stored with the listener.
                backpackItemAdapter.onItemClick(backpackItem, backpackItemAdapter.getItemPosition(backpackItem));
                return;
            }
            case 2: {
                MixedItemAdapter mixedItemAdapter = (MixedItemAdapter) this.host;
                Creature creature = (Creature) this.argument;
                Intrinsics.checkNotNullParameter(mixedItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(creature, "$item");
                // A creature's row copies its code (the id).
                ClipboardUtils.copyText(String.valueOf(creature.getId()));
                ToastUtils.Companion.toast2("已复制");
                return;
            }
            case 3: {
                ItemCategoryAdapter itemCategoryAdapter = (ItemCategoryAdapter) this.host;
                ItemCategory itemCategory = (ItemCategory) this.argument;
                Intrinsics.checkNotNullParameter(itemCategoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemCategory, "$item");
                itemCategoryAdapter.onCategoryClick(itemCategory);
                return;
            }
            case 4: {
                MixedItemAdapter mixedItemAdapter = (MixedItemAdapter) this.host;
                RuneHex runeHex = (RuneHex) this.argument;
                Intrinsics.checkNotNullParameter(mixedItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(runeHex, "$item");
                mixedItemAdapter.onRuneHexClick(runeHex);
                return;
            }
            case 5: {
                MixedItemAdapter mixedItemAdapter = (MixedItemAdapter) this.host;
                Text text = (Text) this.argument;
                Intrinsics.checkNotNullParameter(mixedItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(text, "$item");
                mixedItemAdapter.onTextClick(text);
                return;
            }
            case 6: {
                MixedItemAdapter mixedItemAdapter = (MixedItemAdapter) this.host;
                VipOrder vipOrder = (VipOrder) this.argument;
                Intrinsics.checkNotNullParameter(mixedItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(vipOrder, "$item");
                mixedItemAdapter.onVipOrderClick(vipOrder);
                return;
            }
            case 7: {
                MixedItemAdapter mixedItemAdapter = (MixedItemAdapter) this.host;
                VipType vipType = (VipType) this.argument;
                Intrinsics.checkNotNullParameter(mixedItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(vipType, "$item");
                mixedItemAdapter.onVipTypeClick(vipType);
                return;
            }
            case 8: {
                InputDialogPopup popup = (InputDialogPopup) this.host;
                EditText editText = (EditText) this.argument;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                Intrinsics.checkNotNullExpressionValue(editText, "editTextView");
                String inputText = editText.getText().toString();
                // flag is never set, so the second argument is just whether the raw text is empty.
                // The text is not trimmed, so a single space counts as non-empty and is submitted.
                popup.onInputSubmitted(inputText, inputText.length() == 0 ? true : flag);
                return;
            }
            default: {
                // Here host and argument swap roles: the host is the EditText and the argument is
                // the popup, the reverse of kind 8.
                EditText editText = (EditText) this.host;
                SelectMnIdPopup popup = (SelectMnIdPopup) this.argument;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // The text is trimmed first, so input such as three spaces becomes empty and shows
                // the warning toast instead of reaching onIdSelected.
                String name = StringsKt.trim(editText.getText().toString()).toString();
                if (name.length() == 0 ? true : flag) {
                    ToastUtils.Companion.toast2("请输入迷你号");
                } else {
                    popup.onIdSelected(name);
                }
            }
        }
    }
}
