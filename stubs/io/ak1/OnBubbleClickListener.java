// Stand-in for BubbleTabBar's io.ak1.OnBubbleClickListener (not served here): told the view id of
// the bubble that was clicked.
package io.ak1;

public interface OnBubbleClickListener {
    void onBubbleClick(int id);
}
