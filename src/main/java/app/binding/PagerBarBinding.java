/*
 * Binds one of two bar layouts and records which one in mode. The constructor taking an ImageView
 * and a RecyclerView sets mode 0, and the one taking a BubbleTabBar and a ViewPager sets mode 1.
 * Those differing views land in iconView and listView, which are typed Object, so readers must
 * check mode before casting. The two constructors also differ in parameter order, so the argument
 * types of a call, not their positions, pick the variant. getRoot returns leftPanel through
 * getContainer in both modes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.ak1.BubbleTabBar;

import androidx.viewbinding.ViewBinding;

public final class PagerBarBinding implements ViewBinding {
  // Which layout variant this binding was created for; set by the constructor used.
  public final int mode;

  public final LinearLayout leftPanel;

  public final LinearLayout centerPanel;

  public final LinearLayout rightPanel;

  /**
   * ImageView in mode 0, BubbleTabBar in mode 1.
   */
  public final Object iconView;

  public final LinearLayout bottomPanel;

  /**
   * RecyclerView in mode 0, ViewPager in mode 1.
   */
  public final Object listView;

  public final TextView labelView;

  public PagerBarBinding(LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel,
      ImageView iconView, LinearLayout bottomPanel, RecyclerView listView,
      TextView labelView) {
    this.mode = 0;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.iconView = iconView;
    this.bottomPanel = bottomPanel;
    this.listView = listView;
    this.labelView = labelView;
  }

  public PagerBarBinding(LinearLayout leftPanel, BubbleTabBar iconView,
      LinearLayout centerPanel, LinearLayout rightPanel, LinearLayout bottomPanel,
      TextView labelView, ViewPager listView) {
    this.mode = 1;
    this.leftPanel = leftPanel;
    this.iconView = iconView;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.bottomPanel = bottomPanel;
    this.labelView = labelView;
    this.listView = listView;
  }

  public LinearLayout getContainer() {
    switch (mode) {
      case 0:
        return leftPanel;
      default:
        return leftPanel;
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
