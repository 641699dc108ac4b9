/*
 * Binds one of two header layout variants and records which one in mode. The constructor taking a
 * TextView and a LinearLayout sets mode 1, and the one taking an ImageView and a RecyclerView sets
 * mode 0. The slots whose view type differs between the variants, labelView and extraView, are
 * typed Object, so callers must cast them according to mode. getRoot goes through getContainer,
 * which yields leftPanel in either mode.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
  // Which layout variant this binding was created for; set by the constructor used.
  public final int mode;

  public final LinearLayout leftPanel;

  public final LinearLayout centerPanel;

  /**
   * Holds a TextView in mode 1 and an ImageView in mode 0.
   */
  public final Object labelView;

  public final LinearLayout rightPanel;

  /**
   * Holds a LinearLayout in mode 1 and a RecyclerView in mode 0.
   */
  public final Object extraView;

  public HeaderBinding(LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel,
      TextView labelView, LinearLayout extraView) {
    this.mode = 1;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.labelView = labelView;
    this.extraView = extraView;
  }

  public HeaderBinding(LinearLayout leftPanel, LinearLayout centerPanel, ImageView labelView,
      LinearLayout rightPanel, RecyclerView extraView) {
    this.mode = 0;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.labelView = labelView;
    this.rightPanel = rightPanel;
    this.extraView = extraView;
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
