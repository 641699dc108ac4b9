/*
 * Binds three variants of a side menu layout under one type. Each constructor fixes mode (1, 0 or
 * 2) and takes 16 views in its own order. Because the same slot holds different view types across
 * variants, most fields are typed View or Object, and only menuPanel, shadowHeader, shadowContent
 * and iconView keep one concrete type. Unlike most sibling bindings, getRoot returns a different
 * field for each mode: menuPanel for 0, contentPanel for 1 and shadowHeader for 2.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

import mini.lemon.view.SlideSideMenuContentCardView;
import mini.lemon.view.SlideSideMenuTransitionLayout;

import androidx.viewbinding.ViewBinding;

public final class SideMenuBinding implements ViewBinding {
  // Which layout variant this binding was created for; set by the constructor used.
  public final int mode;

  public final LinearLayout menuPanel;

  /**
   * ShadowLayout in mode 1, TextView in modes 0 and 2.
   */
  public final View titleView;

  public final Object subtitleView;

  public final ShadowLayout shadowHeader;

  public final ShadowLayout shadowContent;

  /**
   * ShadowLayout in mode 1, TextView in mode 0, EditText in mode 2.
   */
  public final Object actionView;

  /**
   * SlideSideMenuTransitionLayout in mode 1, where getRoot casts and returns it; LinearLayout in
   * modes 0 and 2.
   */
  public final View contentPanel;

  public final View footerView;

  public final View badgeView;

  public final ImageView iconView;

  public final View listPanel;

  public final View shadowDrawer;

  /**
   * RecyclerView in modes 0 and 2, ShadowLayout in mode 1.
   */
  public final View recyclerTop;

  /**
   * RecyclerView in mode 0, ImageView in mode 1, LinearLayout in mode 2.
   */
  public final View recyclerMiddle;

  /**
   * RecyclerView in mode 0, ShadowLayout in mode 1, LinearLayout in mode 2.
   */
  public final View recyclerBottom;

  /**
   * A second SlideSideMenuTransitionLayout in mode 1; any View in modes 0 and 2.
   */
  public final Object overlayView;

  /**
   * In mode 1, contentPanel and overlayView both receive SlideSideMenuTransitionLayout instances
   * and listPanel receives a SlideSideMenuContentCardView.
   */
  public SideMenuBinding(SlideSideMenuTransitionLayout contentPanel,
      SlideSideMenuContentCardView listPanel, ShadowLayout shadowHeader,
      ShadowLayout shadowContent, ShadowLayout shadowDrawer, ShadowLayout titleView,
      ShadowLayout subtitleView, ImageView iconView, ShadowLayout actionView,
      ShadowLayout footerView, ShadowLayout badgeView, ShadowLayout recyclerTop,
      LinearLayout menuPanel, ImageView recyclerMiddle, ShadowLayout recyclerBottom,
      SlideSideMenuTransitionLayout overlayView) {
    this.mode = 1;
    this.contentPanel = contentPanel;
    this.listPanel = listPanel;
    this.shadowHeader = shadowHeader;
    this.shadowContent = shadowContent;
    this.shadowDrawer = shadowDrawer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.actionView = actionView;
    this.footerView = footerView;
    this.badgeView = badgeView;
    this.recyclerTop = recyclerTop;
    this.menuPanel = menuPanel;
    this.recyclerMiddle = recyclerMiddle;
    this.recyclerBottom = recyclerBottom;
    this.overlayView = overlayView;
  }

  public SideMenuBinding(LinearLayout menuPanel, TextView titleView, TextView subtitleView,
      ShadowLayout shadowHeader, ShadowLayout shadowContent, TextView actionView,
      LinearLayout contentPanel, TextView footerView, TextView badgeView, ImageView iconView,
      LinearLayout listPanel, ShadowLayout shadowDrawer, RecyclerView recyclerTop,
      RecyclerView recyclerMiddle, RecyclerView recyclerBottom, View overlayView) {
    this.mode = 0;
    this.menuPanel = menuPanel;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.shadowHeader = shadowHeader;
    this.shadowContent = shadowContent;
    this.actionView = actionView;
    this.contentPanel = contentPanel;
    this.footerView = footerView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.listPanel = listPanel;
    this.shadowDrawer = shadowDrawer;
    this.recyclerTop = recyclerTop;
    this.recyclerMiddle = recyclerMiddle;
    this.recyclerBottom = recyclerBottom;
    this.overlayView = overlayView;
  }

  /**
   * Mode 2 takes shadowHeader first; that is the view getRoot returns for this variant.
   */
  public SideMenuBinding(ShadowLayout shadowHeader, View overlayView, LinearLayout menuPanel,
      EditText actionView, TextView titleView, ShadowLayout shadowContent,
      LinearLayout contentPanel, TextView subtitleView, LinearLayout listPanel,
      LinearLayout footerView, LinearLayout badgeView, ImageView iconView,
      LinearLayout shadowDrawer, RecyclerView recyclerTop, LinearLayout recyclerMiddle,
      LinearLayout recyclerBottom) {
    this.mode = 2;
    this.shadowHeader = shadowHeader;
    this.overlayView = overlayView;
    this.menuPanel = menuPanel;
    this.actionView = actionView;
    this.titleView = titleView;
    this.shadowContent = shadowContent;
    this.contentPanel = contentPanel;
    this.subtitleView = subtitleView;
    this.listPanel = listPanel;
    this.footerView = footerView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.shadowDrawer = shadowDrawer;
    this.recyclerTop = recyclerTop;
    this.recyclerMiddle = recyclerMiddle;
    this.recyclerBottom = recyclerBottom;
  }

  /**
   * Only mode 1 needs a cast, because contentPanel is declared View; the mode 1 constructor only
   * accepts a SlideSideMenuTransitionLayout there, so the cast matches what was stored. The
   * default branch serves mode 2, the only other value a constructor sets.
   */
  @Override
  public View getRoot() {
    switch (mode) {
      case 0:
        return menuPanel;
      case 1:
        return (SlideSideMenuTransitionLayout) contentPanel;
      default:
        return shadowHeader;
    }
  }
}
