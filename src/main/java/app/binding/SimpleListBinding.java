package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import r0.a_2;

/**
 * Single variant with no mode. b() returns root, not panel.
 */
public final class SimpleListBinding implements a_2 {
  public final LinearLayout root;

  public final LinearLayout panel;

  public final RecyclerView listView;

  public SimpleListBinding(LinearLayout root, LinearLayout panel, RecyclerView listView) {
    this.root = root;
    this.panel = panel;
    this.listView = listView;
  }

  @Override
  public View b() {
    return root;
  }
}
