/*
 * Holds the views of a card layout built from four ShadowLayout containers, a title TextView and
 * two side panels. The constructor stores its eight arguments as given, and getRoot returns the
 * outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ShadowCardBinding implements ViewBinding {
  public final LinearLayout root;

  public final ShadowLayout shadowHeader;

  public final ShadowLayout shadowBody;

  public final ShadowLayout shadowFooter;

  public final ShadowLayout shadowAction;

  public final TextView titleView;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  /**
   * The four ShadowLayout parameters are adjacent and interchangeable by type, so their order at
   * the call site alone decides which field gets which view.
   */
  public ShadowCardBinding(LinearLayout root, ShadowLayout shadowHeader, ShadowLayout shadowBody,
      ShadowLayout shadowFooter, ShadowLayout shadowAction, TextView titleView,
      LinearLayout leftPanel, LinearLayout rightPanel) {
    this.root = root;
    this.shadowHeader = shadowHeader;
    this.shadowBody = shadowBody;
    this.shadowFooter = shadowFooter;
    this.shadowAction = shadowAction;
    this.titleView = titleView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
