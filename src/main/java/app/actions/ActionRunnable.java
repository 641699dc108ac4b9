/*
 * Runs one of two deferred UI actions chosen by kind, using the three untyped objects from the
 * constructor. Kind 0 treats target as a BackpackActivity and opens a popup built from first (a
 * list) and second (a Backpack). Any other kind treats target as an XshActivity, first as a script
 * name and second as script text. It shows a copy-script header, attaches an ActionClickListener
 * carrying the text, closes the activity's popup and toasts success.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import mini.lemon.BackpackActivity;
import mini.lemon.BackpackActivity$doUseZdy$1$1$1;
import mini.lemon.XshActivity;
import mini.lemon.entity.Backpack;
import mini.lemon.utils.ToastUtils;
import app.binding.LoginFormBinding;
import com.lxj.xpopup.core.PopupInfo;
import com.blankj.utilcode.util.ActivityUtils;

public final class ActionRunnable implements Runnable {
  public final Object target;
  public final Object first;
  public final Object second;

  /**
   * The objects are only cast in run, so passing arguments that do not match kind fails there with
   * a ClassCastException, not here.
   */
  public ActionRunnable(ScriptHost host, Object first, Object second, int kind) {
    this.kind = kind;
    this.target = host;
    this.first = first;
    this.second = second;
  }
  public final int kind;

  @Override
  public final void run() {
    switch (kind) {
      case 0:
       {
        BackpackActivity activity = (BackpackActivity) target;
        List list = (List) first;
        Backpack backpack = (Backpack) second;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(backpack, "$backpack");
        BasePopupView view = new BackpackActivity$doUseZdy$1$1$1(activity, list, backpack);
        ActivityUtils.getTopActivity();
        // Each run builds fresh options: the popup is destroyed on dismiss, so a new one is made
        // per run, with no status bar, no dimmed background and no touch pass-through.
        PopupInfo options = new PopupInfo();
        options.isDestroyOnDismiss = true;
        options.hasStatusBar = false;
        options.hasShadowBg = options.isTouchThrough = false;
        if (view instanceof CenterPopupView) {
        }
        view.popupInfo = options;
        view.show();
        return;
       }
      default:
       {
        XshActivity activity = (XshActivity) target;
        String scriptName = (String) first;
        String lua = (String) second;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(lua, "$lua");
        LoginFormBinding binding = activity.binding;
        // If binding was never assigned this call throws, so the throw null after it is never
        // reached; the same holds for each later binding read.
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // Header reads "copy script (name)"; e.g. name a.lua gives 复制脚本(a.lua).
        String str = "复制脚本(" + scriptName + ")";
        binding.subtitleView.setText(str);
        LoginFormBinding binding2 = activity.binding;
        if (binding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding2.shadowSide.setVisibility(View.VISIBLE);
        LoginFormBinding binding3 = activity.binding;
        if (binding3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // Each run replaces the listener, so a click acts on the latest script text.
        binding3.shadowSide.setOnClickListener(new ActionClickListener(activity, lua, 0));
        // A null popup is skipped; the success toast still shows.
        BasePopupView popup = activity.popup;
        if (popup != null) {
          popup.dismiss();
        }
        ToastUtils.Companion.toast2("生成脚本成功");
        return;
       }
    }
  }
}
