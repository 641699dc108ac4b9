// Stand-in for the ShadowLayout library's com.lihang.ShadowLayout (not served here): a FrameLayout
// whose card colour is set with setLayoutBackground. It draws no shadow.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the layout's background with the colour. */
    public void setLayoutBackground(int color) {
        setBackgroundColor(color);
    }
}
