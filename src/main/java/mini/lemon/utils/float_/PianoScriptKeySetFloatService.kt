package mini.lemon.utils.float_

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The floating window where the piano keys' screen positions are set (layout
 * layout_piano_script_key_set_float); its window and keys are the piano screen's work.
 */
class PianoScriptKeySetFloatService : Service() {

    /** Puts every key back at its default position ("重置位置"). */
    fun layoutDefaultButtons() {
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
