// Stand-in for BubbleTabBar's io.ak1.Bubble: one tab of a BubbleTabBar; its view id names the tab,
// and it shows whatever the layout puts in it.
package io.ak1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Bubble extends FrameLayout {
    public Bubble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
