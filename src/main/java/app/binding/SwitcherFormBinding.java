/*
 * Binds two variants of a form layout: one constructor sets mode 0 and the other mode 1, and each
 * takes 14 views in a different order. The seven slots whose type changes between the variants
 * (switcherA, switcherB, fieldOne, fieldTwo, iconView, scrollView and webView) are typed Object,
 * so callers cast them by mode. getRoot returns rootPanel through getContainer in both modes.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bitvale.switcher.SwitcherX;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitcherFormBinding implements ViewBinding {
  // Which layout variant this binding was created for; set by the constructor used.
  public final int mode;

  public final LinearLayout rootPanel;

  /**
   * Any View in mode 0, SwitcherX in mode 1.
   */
  public final Object switcherA;

  public final LinearLayout detailPanel;

  public final ShadowLayout shadowPanel;

  public final ShadowLayout shadowSide;

  public final ShadowLayout shadowTop;

  public final TextView titleView;

  public final LinearLayout sidePanel;

  /**
   * ShadowLayout in mode 0, EditText in mode 1; fieldTwo follows the same split.
   */
  public final Object fieldOne;

  public final Object fieldTwo;

  /**
   * ImageView in mode 0, TextView in mode 1.
   */
  public final Object iconView;

  /**
   * LinearLayout in mode 0, ScrollView in mode 1.
   */
  public final Object scrollView;

  /**
   * RecyclerView in mode 0, WebView in mode 1.
   */
  public final Object webView;

  /**
   * LinearLayout in mode 0, SwitcherX in mode 1.
   */
  public final Object switcherB;

  public SwitcherFormBinding(LinearLayout rootPanel, View switcherA, LinearLayout detailPanel,
      ShadowLayout shadowPanel, ShadowLayout shadowSide, ShadowLayout shadowTop,
      TextView titleView, LinearLayout sidePanel, ShadowLayout fieldOne, ShadowLayout fieldTwo,
      ImageView iconView, LinearLayout scrollView, RecyclerView webView,
      LinearLayout switcherB) {
    this.mode = 0;
    this.rootPanel = rootPanel;
    this.switcherA = switcherA;
    this.detailPanel = detailPanel;
    this.shadowPanel = shadowPanel;
    this.shadowSide = shadowSide;
    this.shadowTop = shadowTop;
    this.titleView = titleView;
    this.sidePanel = sidePanel;
    this.fieldOne = fieldOne;
    this.fieldTwo = fieldTwo;
    this.iconView = iconView;
    this.scrollView = scrollView;
    this.webView = webView;
    this.switcherB = switcherB;
  }

  /**
   * Mode 1 takes switcherB before switcherA; both are SwitcherX, so swapping them at a call site
   * compiles without complaint.
   */
  public SwitcherFormBinding(LinearLayout rootPanel, ShadowLayout shadowPanel,
      ScrollView scrollView, LinearLayout detailPanel, SwitcherX switcherB,
      SwitcherX switcherA, TextView titleView, ShadowLayout shadowSide,
      EditText fieldOne, EditText fieldTwo, LinearLayout sidePanel,
      ShadowLayout shadowTop, TextView iconView, WebView webView) {
    this.mode = 1;
    this.rootPanel = rootPanel;
    this.shadowPanel = shadowPanel;
    this.scrollView = scrollView;
    this.detailPanel = detailPanel;
    this.switcherB = switcherB;
    this.switcherA = switcherA;
    this.titleView = titleView;
    this.shadowSide = shadowSide;
    this.fieldOne = fieldOne;
    this.fieldTwo = fieldTwo;
    this.sidePanel = sidePanel;
    this.shadowTop = shadowTop;
    this.iconView = iconView;
    this.webView = webView;
  }

  public LinearLayout getContainer() {
    switch (mode) {
      case 0:
        return rootPanel;
      default:
        return rootPanel;
    }
  }

  @Override
  public View getRoot() {
    switch (mode) {
      case 0:
        return getContainer();
      default:
        return getContainer();
    }
  }
}
