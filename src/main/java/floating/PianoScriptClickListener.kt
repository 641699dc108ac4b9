package floating

import android.content.Intent
import android.view.View
import mini.lemon.utils.float_.PianoScriptFloatService
import mini.lemon.utils.float_.PianoScriptKeySetFloatService

/**
 * The piano script bar's buttons: 0 starts or pauses the script (the player hears it on
 * "mini_lemon_piano_event_listener", as it hears ClickDispatcher's stop), 1 opens the key-position
 * window.
 */
class PianoScriptClickListener(private val service: PianoScriptFloatService, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            val intent = Intent("mini_lemon_piano_event_listener")
            // The action follows the state before the toggle: a playing script is sent pause, a
            // stopped one start.
            intent.putExtra("action", if (service.isOn) "pause" else "start")
            service.sendBroadcast(intent)
            // Flipped at once without waiting for the player. PianoScriptEventReceiver later sets
            // it from the player's own report.
            service.isOn = !service.isOn
            service.updateIcons()
        } else {
            service.startService(Intent(service, PianoScriptKeySetFloatService::class.java))
        }
    }
}
