/*
 * Holds a RecyclerView and its two enclosing LinearLayouts for a plain list layout; the
 * constructor stores the three views unchanged and getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SimpleListBinding implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout panel;

  public final RecyclerView listView;

  public SimpleListBinding(LinearLayout root, LinearLayout panel, RecyclerView listView) {
    this.root = root;
    this.panel = panel;
    this.listView = listView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
