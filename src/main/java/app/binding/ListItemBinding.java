/*
 * Holds the views of a list item layout, with the caller supplying the mode value rather than a
 * constructor fixing it. Unlike the sibling bindings, iconView and recyclerList keep their
 * concrete types, while extraView accepts any View and is stored as Object. getRoot delegates to
 * getContainer, which returns leftPanel for every mode.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  // Which layout variant this binding was created for; passed in by the caller.
  public final int mode;

  public final LinearLayout leftPanel;

  public final LinearLayout centerPanel;

  public final ImageView iconView;

  public final LinearLayout rightPanel;

  public final RecyclerView recyclerList;

  /**
   * Declared Object, but the constructor only accepts a View, so a cast back to View matches what
   * was stored.
   */
  public final Object extraView;

  public ListItemBinding(LinearLayout leftPanel, LinearLayout centerPanel, ImageView iconView,
      LinearLayout rightPanel, RecyclerView recyclerList, View extraView, int mode) {
    this.mode = mode;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.iconView = iconView;
    this.rightPanel = rightPanel;
    this.recyclerList = recyclerList;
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
