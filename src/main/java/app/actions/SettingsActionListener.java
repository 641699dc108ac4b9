/*
 * Handles three controls on the settings screen, chosen by kind. Kind 0 closes the screen after a
 * short pause. Kind 1 reloads the game list from the saved platform path. Any other kind opens the
 * replace-type dropdown. Both reading branches use the activity's prefs store. Kind 1 hides the
 * content behind the loading view and starts SettingsLoadTask on a background thread. The views
 * are switched back in UiUpdateRunnable2 kind 1, which is given the resulting list.
 */
package app.actions;

import com.lxj.xpopup.enums.PopupAnimation;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import mini.lemon.SettingsActivity;
import mini.lemon.SettingsActivity$doSetReplaceBackpackType$1;
import mini.lemon.utils.ToastUtils;

import kotlin.collections.ArraysKt;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import kotlin.jvm.internal.Intrinsics;
import app.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import kotlin.concurrent.ThreadsKt;

public final class SettingsActionListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsActionListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                Activity thisActivity = this.activity;
                int marker = SettingsActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(thisActivity, "this$0");
                // Pauses through ThreadUtils.sleep(10L), then finishes the activity.
                ThreadUtils.sleep(10L);
                thisActivity.finish();
                return;
            }
            case 1: {
                SettingsActivity activity = this.activity;
                int marker = SettingsActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                // miniGamePath stays null until a platform is set. In that case a toast asks for
                // it first and nothing is loaded.
                String miniGamePath = activity.prefs.decodeString("miniGamePath");
                if (miniGamePath == null) {
                    ToastUtils.Companion.toast2("请先设置平台");
                    return;
                }
                // The loading view is shown and the content hidden before the thread starts, so
                // the old list is not visible while the new one loads.
                activity.binding.loadingView.setVisibility(View.VISIBLE);
                activity.binding.contentView.setVisibility(View.GONE);
                // The thread arguments start a non-daemon thread with default settings. The task
                // gets the activity and the path.
                ThreadsKt.thread(true, false, null, null, -1, new SettingsLoadTask(activity, miniGamePath));
                return;
            }
            default: {
                SettingsActivity settingsActivity = this.activity;
                int marker = SettingsActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // The stored type defaults to 0. Only the value 1 marks the second option as
                // selected; any other value shows the first.
                int type = settingsActivity.prefs.decodeInt("miniBackpackReplaceType", 0);
                ImageView imageView = settingsActivity.binding.replaceTypeMenu;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.replaceTypeMenu");
                List asList = ArraysKt.asList(new String[]{"默认方式", "自定义方式"});
                String selectText = type == 1 ? "自定义方式" : "默认方式";
                // The popup gets both option labels and the one to mark as current, so it can show
                // the present choice.
                BasePopupView popupView = new SettingsActivity$doSetReplaceBackpackType$1(settingsActivity, asList, selectText);
                ActivityUtils.getTopActivity();
                PopupInfo popupOptions = new PopupInfo();
                popupOptions.atView = imageView;
                popupOptions.isDestroyOnDismiss = true;
                popupOptions.hasShadowBg = true;
                popupOptions.popupPosition = PopupPosition.Bottom;
                popupOptions.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
                // Anchored below the menu icon, shifted 34 dp left and 55 dp up. The values are
                // converted to pixels for the screen's density.
                popupOptions.offsetX = -ConvertUtils.dp2px(34.0f);
                int dp2px = -ConvertUtils.dp2px(55.0f);
                popupOptions.offsetY = dp2px;
                // Black with alpha 0x4D, about 30% opacity, dims the screen behind the menu.
                popupOptions.shadowBgColor = Color.parseColor("#4D000000");
                if (!(popupView instanceof CenterPopupView)) {
                    boolean isBottomPopup = popupView instanceof BottomPopupView;
                }
                popupView.popupInfo = popupOptions;
                popupView.show();
                return;
            }
        }
    }
}
