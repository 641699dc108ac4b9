/*
 * Pairs an accessibility GestureDescription with a delay that defaults to 1000.
 */
package mini.lemon.entity

import android.accessibilityservice.GestureDescription

class PianoClick {
    /**
     * 事件
     */
    var gestureDescription: GestureDescription? = null

    /**
     * 事件触发时延
     */
    var delay = 1000L
}
