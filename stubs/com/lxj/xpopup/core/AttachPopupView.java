// Stand-in for XPopup's com.lxj.xpopup.core.AttachPopupView: a menu that opens below its anchor,
// PopupInfo.atView (above it when the anchor is in the screen's lower half), moved by
// offsetX/offsetY; it keeps to the anchor's side of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    LayoutParams contentParams() {
        if (popupInfo.atView == null) {
            return super.contentParams();
        }
        int[] at = new int[2];
        popupInfo.atView.getLocationInWindow(at);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        boolean rightSide = at[0] + popupInfo.atView.getWidth() / 2 > screenWidth / 2;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // popupInfo.popupPosition is never read here: the side comes from where the anchor sits on
        // the screen. XPopup opens on the side popupPosition names when it is set.
        boolean up = at[1] + popupInfo.atView.getHeight() / 2 > screenHeight / 2;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                (up ? Gravity.BOTTOM : Gravity.TOP) | (rightSide ? Gravity.END : Gravity.START));
        if (up) {
            params.bottomMargin = Math.max(0, screenHeight - at[1] + popupInfo.offsetY);
        } else {
            params.topMargin = Math.max(0, at[1] + popupInfo.atView.getHeight() + popupInfo.offsetY);
        }
        if (rightSide) {
            params.rightMargin = Math.max(0, screenWidth - at[0] - popupInfo.atView.getWidth() - popupInfo.offsetX);
        } else {
            params.leftMargin = Math.max(0, at[0] + popupInfo.offsetX);
        }
        return params;
    }
}
