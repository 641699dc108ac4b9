// Stand-in for XPopup's com.lxj.xpopup.enums.PopupPosition: where an attached popup opens.
package com.lxj.xpopup.enums;

/**
 * XPopup also has Left, Right and Top.
 */
public enum PopupPosition {
    Bottom
}
