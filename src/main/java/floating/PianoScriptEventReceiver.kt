package floating

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import mini.lemon.utils.float_.PianoScriptFloatService

/**
 * The player's news for the piano script bar ("mini_lemon_script_float_event_listener"): its
 * "action" extra "start" while a script plays, anything else once it stopped.
 */
class PianoScriptEventReceiver(private val service: PianoScriptFloatService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action, or none, counts as stopped, so isOn follows the player, not the
        // button.
        service.isOn = intent.getStringExtra("action") == "start"
        service.updateIcons()
    }
}
