// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView: a sheet across the screen's bottom.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    LayoutParams contentParams() {
        // This stub has no drag-to-dismiss, which XPopup's bottom popups have by default.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
