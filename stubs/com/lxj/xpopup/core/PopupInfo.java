// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (XPopup is not served here): the options a
// popup is shown with, under XPopup's field names; only the fields the app sets.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** Back key dismisses the popup. */
    public Boolean isDismissOnBackPressed = true;
    /** A touch outside the popup's content dismisses it. */
    public Boolean isDismissOnTouchOutside = true;
    /** Dims the screen behind the popup with shadowBgColor. */
    public Boolean hasShadowBg = true;
    public int shadowBgColor;
    /** Anchor of an AttachPopupView, which opens next to it, moved by offsetX/offsetY. */
    public View atView;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    /** A touch outside the content goes on to the screen below instead of being eaten. */
    public boolean isTouchThrough;
    // Kept for the callers; this stand-in has no animation, status-bar, focus or keyboard handling.
    public PopupAnimation popupAnimation;
    public Boolean hasStatusBar = true;
    public boolean isRequestFocus = true;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isDestroyOnDismiss;
}
