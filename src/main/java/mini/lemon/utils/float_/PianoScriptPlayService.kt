package mini.lemon.utils.float_

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Path
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import com.alibaba.fastjson.JSONObject
import mini.lemon.MyApplication
import mini.lemon.entity.PianoClick

/**
 * The piano player, the accessibility service that xml/accessibility_config declares. It hears the
 * floating bar on "mini_lemon_piano_event_listener" (extra "action": start, pause, stop), taps the
 * keys of MyApplication.scriptRules at the positions the key window saved, one rule after another
 * with the rule's delay, and tells the bar on "mini_lemon_script_float_event_listener" (start,
 * pause, stop; stop also when the script has ended).
 */
class PianoScriptPlayService : AccessibilityService() {
    private val handler = Handler(Looper.getMainLooper())
    private val step = Runnable { play() }
    private var clicks: List<PianoClick> = emptyList()
    private var next = 0
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onAction(intent.getStringExtra("action"))
        }
    }

    companion object {
        /** The player while the system runs it. */
        @JvmField
        var instance: PianoScriptPlayService? = null

        /**
         * One click a rule of rules ("KEY:ms,…"): a tap of the key, or of all keys of "(1|3)" at
         * once, at its saved position ("x,y" under "btn" + key), then ms to wait. A key with no
         * position is a rest.
         */
        @JvmStatic
        fun clicks(rules: String?, location: JSONObject): List<PianoClick> {
            if (rules.isNullOrEmpty()) return emptyList()
            return rules.split(",").map { rule ->
                val colon = rule.indexOf(':')
                val click = PianoClick()
                click.delay = rule.substring(colon + 1).toLong()
                val builder = GestureDescription.Builder()
                var taps = 0
                for (key in rule.substring(0, colon).removePrefix("(").removeSuffix(")").split("|")) {
                    val xy = location.getString("btn$key")?.split(",") ?: continue
                    if (xy.size != 2) continue
                    val path = Path()
                    path.moveTo(xy[0].toFloat(), xy[1].toFloat())
                    builder.addStroke(GestureDescription.StrokeDescription(path, 0, 50))
                    taps++
                }
                if (taps > 0) click.gestureDescription = builder.build()
                click
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        val filter = IntentFilter("mini_lemon_piano_event_listener")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    override fun onDestroy() {
        handler.removeCallbacks(step)
        unregisterReceiver(receiver)
        instance = null
        super.onDestroy()
    }

    fun onAction(action: String?) {
        handler.removeCallbacks(step)
        when (action) {
            "start" -> {
                if (next >= clicks.size) {
                    clicks = clicks(MyApplication.scriptRules, PianoScriptKeySetFloatService.savedLocation())
                    next = 0
                }
                if (clicks.isEmpty()) {
                    report("stop")
                } else {
                    report("start")
                    play()
                }
            }
            "pause" -> report("pause")
            else -> {
                next = clicks.size
                report("stop")
            }
        }
    }

    /** Taps the next rule's keys and waits its delay; after the last one the script has ended. */
    private fun play() {
        if (next >= clicks.size) {
            report("stop")
            return
        }
        val click = clicks[next++]
        click.gestureDescription?.let { dispatchGesture(it, null, null) }
        handler.postDelayed(step, click.delay)
    }

    private fun report(action: String) {
        sendBroadcast(Intent("mini_lemon_script_float_event_listener").putExtra("action", action))
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }
}
