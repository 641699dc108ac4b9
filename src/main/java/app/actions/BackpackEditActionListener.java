/*
 * Handles the action buttons of the backpack editor, choosing the work by the kind passed in. Kind
 * 0 opens the save popup, kind 1 closes the screen after a short pause, and any other kind
 * switches the pager and tab bar to page 1. When saving in edit mode, the values are read from the
 * cloud copy or the local copy held by the activity, depending on its flags. They are passed to
 * the popup in mutable holder objects. In edit mode the matching copy and its backpack must be
 * non-null, because Kotlin's checkNotNull throws NullPointerException on null.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import mini.lemon.BackpackEditActivity;
import mini.lemon.BackpackEditActivity$doSaveBackpack$saveBackpackPopup$1;
import mini.lemon.entity.Backpack;
import mini.lemon.entity.BackpackCloud;
import mini.lemon.entity.BackpackLocal;

import com.lxj.xpopup.core.PopupInfo;
import kotlin.jvm.internal.Intrinsics;
import app.util.ThreadUtils;
import app.util.ref.BitmapRef;
import kotlin.jvm.internal.Ref.IntRef;
import com.blankj.utilcode.util.ActivityUtils;

public final class BackpackEditActionListener implements View.OnClickListener {
    /**
     * Picks the branch that onClick runs. It is fixed at construction, so one instance always does
     * the same thing.
     */
    public final int kind;
    public final BackpackEditActivity activity;

    public BackpackEditActionListener(BackpackEditActivity activity, int kind) {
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
                // In edit mode the popup is prefilled from the existing backpack. Otherwise all
                // holders keep their empty start values (null text, god flag 0) for a new save.
                boolean updateMode = activity.editMode;
                // Popup label: the first string when updating an existing backpack, the second
                // when saving a new one.
                String hintText = updateMode ? "保存修改" : "保存背包";
                BitmapRef description = new BitmapRef<>();
                BitmapRef backpackGroup = new BitmapRef<>();
                BitmapRef backpackExp = new BitmapRef<>();
                IntRef backpackGod = new IntRef();
                if (updateMode) {
                    // fromCloud picks the source: backpackCloud for a cloud entry, otherwise
                    // backpackLocal. Only the chosen one needs to be set.
                    if (activity.fromCloud) {
                        BackpackCloud shared = activity.backpackCloud;
                        Intrinsics.checkNotNull(shared);
                        description.value = shared.getTitle();
                        BackpackCloud shared2 = activity.backpackCloud;
                        Intrinsics.checkNotNull(shared2);
                        Backpack backpack = shared2.getBackpack();
                        Intrinsics.checkNotNull(backpack);
                        // Exp is held as text, so an exp of 120 goes into the holder as "120".
                        backpackExp.value = String.valueOf(backpack.getExp());
                        BackpackCloud shared3 = activity.backpackCloud;
                        Intrinsics.checkNotNull(shared3);
                        Backpack backpack2 = shared3.getBackpack();
                        Intrinsics.checkNotNull(backpack2);
                        // The boolean god flag travels as an int: true becomes 1 and false becomes
                        // 0.
                        backpackGod.element = backpack2.getGod() ? 1 : 0;
                        BackpackCloud shared4 = activity.backpackCloud;
                        Intrinsics.checkNotNull(shared4);
                        // The holders are filled by position, not by name: the holder called
                        // description gets the title, and backpackGroup gets the entry's
                        // description.
                        backpackGroup.value = shared4.getDescription();
                    } else {
                        BackpackLocal shared5 = activity.backpackLocal;
                        Intrinsics.checkNotNull(shared5);
                        description.value = shared5.getTitle();
                        BackpackLocal shared6 = activity.backpackLocal;
                        Intrinsics.checkNotNull(shared6);
                        Backpack backpack3 = shared6.getBackpack();
                        Intrinsics.checkNotNull(backpack3);
                        backpackExp.value = String.valueOf(backpack3.getExp());
                        BackpackLocal shared7 = activity.backpackLocal;
                        Intrinsics.checkNotNull(shared7);
                        Backpack backpack4 = shared7.getBackpack();
                        Intrinsics.checkNotNull(backpack4);
                        backpackGod.element = backpack4.getGod() ? 1 : 0;
                        BackpackLocal shared8 = activity.backpackLocal;
                        Intrinsics.checkNotNull(shared8);
                        backpackGroup.value = shared8.getDescription();
                    }
                }
                // The popup takes the activity, the label and the four holders in this order,
                // matching how they are filled above.
                BasePopupView onSaveClick = new BackpackEditActivity$doSaveBackpack$saveBackpackPopup$1(activity, hintText, description, backpackGroup, backpackExp, backpackGod);
                ActivityUtils.getTopActivity();
                PopupInfo popupOptions = new PopupInfo();
                // The popup is destroyed when dismissed, so each tap builds a fresh one with
                // current values.
                popupOptions.isDestroyOnDismiss = true;
                boolean isCenterPopup = onSaveClick instanceof CenterPopupView;
                onSaveClick.popupInfo = popupOptions;
                onSaveClick.show();
                return;
            }
            case 1: {
                Activity thisActivity = this.activity;
                int marker = BackpackEditActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(thisActivity, "this$0");
                // Pauses through ThreadUtils.sleep(10L), then finishes the activity.
                ThreadUtils.sleep(10L);
                thisActivity.finish();
                return;
            }
            default: {
                BackpackEditActivity activity = this.activity;
                int marker = BackpackEditActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The binding field named webView is used as the ViewPager. Calling selectTab with
                // the same index keeps the tab bar in step with the page shown.
                ViewPager viewPager = (ViewPager) activity.binding.webView;
                viewPager.setCurrentItem(1);
                activity.selectTab(1);
                return;
            }
        }
    }
}
