/*
 * Shows the generic "an error occurred" toast; its one stateless shared instance can be posted
 * repeatedly.
 */
package app.actions;

import mini.lemon.SelectMapActivity;
import mini.lemon.utils.ToastUtils;

public final class ErrorToastRunnable implements Runnable {
  public static final ErrorToastRunnable instance = new ErrorToastRunnable();

  @Override
  public final void run() {
    int i = SelectMapActivity.CLASS_INIT;
    ToastUtils.Companion.toast2("发生错误");
  }
}
