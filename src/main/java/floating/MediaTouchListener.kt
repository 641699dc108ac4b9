package floating

import mini.lemon.utils.float_.MediaFloatService

/** Drags the floating bubble; a tap still reaches its click listener. */
class MediaTouchListener(private val service: MediaFloatService) : WindowDragListener() {
    /**
     * These getters read the service on every touch, so a replaced view or params is picked up.
     */
    override val windowManager get() = service.windowManager
    override val window get() = service.floatView
    override val params get() = service.layoutParams
}
