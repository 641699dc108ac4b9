package floating

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

/**
 * Drags a floating window by its handle. A touch that doesn't move is left to the view's click
 * listener.
 */
abstract class WindowDragListener : View.OnTouchListener {
    private var lastX = 0
    private var lastY = 0
    private var moved = false

    abstract val windowManager: WindowManager?
    abstract val window: View
    abstract val params: WindowManager.LayoutParams

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates, so the window moving under the finger doesn't skew the
                // next delta.
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                if (x != lastX || y != lastY) {
                    moved = true
                    // Moves by the finger's delta since the last event. For example, rawX going
                    // from 100 to 112 adds 12 to x.
                    params.x += x - lastX
                    params.y += y - lastY
                    lastX = x
                    lastY = y
                    // With no windowManager the window stays put, though params still move.
                    windowManager?.updateViewLayout(window, params)
                }
            }
        }
        // true consumes the touch once it moved, so a drag isn't also a click. A still touch
        // returns false.
        return moved
    }
}
