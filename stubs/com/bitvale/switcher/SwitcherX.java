// Stand-in for the Switcher library's com.bitvale.switcher.SwitcherX, the switch layouts use.
package com.bitvale.switcher;

import android.content.Context;
import android.util.AttributeSet;

public class SwitcherX extends Switcher {
    public SwitcherX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
