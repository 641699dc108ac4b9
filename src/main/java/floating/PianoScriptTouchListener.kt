package floating

import mini.lemon.utils.float_.PianoScriptFloatService

/** Drags the piano script's floating bar by its move handle. */
class PianoScriptTouchListener(private val service: PianoScriptFloatService) : WindowDragListener() {
    /**
     * These getters read the service on every touch, so a replaced view or params is picked up.
     */
    override val windowManager get() = service.windowManager
    override val window get() = service.floatView
    override val params get() = service.layoutParams
}
