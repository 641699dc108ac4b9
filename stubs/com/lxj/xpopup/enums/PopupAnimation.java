// Stand-in for XPopup's com.lxj.xpopup.enums.PopupAnimation: the popup's entry animation. The
// stand-in draws none.
package com.lxj.xpopup.enums;

/**
 * XPopup has many more animations; only this one is here.
 */
public enum PopupAnimation {
    ScaleAlphaFromRightTop
}
