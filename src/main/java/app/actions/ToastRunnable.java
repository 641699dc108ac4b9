/*
 * Shows one fixed toast chosen by kind. The seven shared instances cover kinds 0 to 6 and hold
 * only that kind, so each can be posted many times. Kinds 0, 1 and 4 show the same generic error
 * text. Kind 2 reports a failed image read, 3 shows the config-error string resource, 5 confirms a
 * save and 6 reports a login error.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.StringUtils;
import mini.lemon.R;

import mini.lemon.ItemsActivity;
import mini.lemon.OtherCodeActivity;
import mini.lemon.XshActivity;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.float_.ItemsFloatService;

public final class ToastRunnable implements Runnable {
  public static final ToastRunnable itemsError = new ToastRunnable(0);
  public static final ToastRunnable otherCodeError = new ToastRunnable(1);
  public static final ToastRunnable xshError = new ToastRunnable(2);
  public static final ToastRunnable configError = new ToastRunnable(3);
  public static final ToastRunnable itemsFloatError = new ToastRunnable(4);
  public static final ToastRunnable saveSuccess = new ToastRunnable(5);
  public static final ToastRunnable miniLoginError = new ToastRunnable(6);
  public final int kind;

  public ToastRunnable(int kind) {
    this.kind = kind;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
       {
        int i = ItemsActivity.CLASS_INIT;
        ToastUtils.Companion.toast2("发生错误");
        return;
       }
      case 1:
       {
        int i = OtherCodeActivity.CLASS_INIT;
        ToastUtils.Companion.toast2("发生错误");
        return;
       }
      case 2:
       {
        int i = XshActivity.CLASS_INIT;
        ToastUtils.Companion.toast2("读取图片失败");
        return;
       }
      case 3:
       {
        ToastUtils.Companion toaster = ToastUtils.Companion;
        // This is the only message taken from string resources, so it follows the app's locale;
        // the others are fixed literals.
        String message = StringUtils.getString(R.string.config_error);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.config_error)");
        toaster.toast2(message);
        return;
       }
      case 4:
       {
        int i = ItemsFloatService.UNSET;
        ToastUtils.Companion.toast2("发生错误");
        return;
       }
      case 5:
        ToastUtils.Companion.toast2("保存成功");
        return;
      // Kind 6, and any kind outside 0 to 5, ends here.
      default:
        ToastUtils.Companion.toast2("小米登录发生错误");
    }
  }
}
