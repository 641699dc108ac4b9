package mini.lemon.utils.float_

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.actions.ClickRouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tencent.mmkv.MMKV
import mini.lemon.R
import mini.lemon.entity.Location
import mini.lemon.utils.ToastUtils

/**
 * The floating window where the piano keys' screen positions are set (layout
 * layout_piano_script_key_set_float): each key button is dragged onto the game's key, "保存位置"
 * keeps their centres as a Location ("x,y" a key) in MMKV LOCATION for the player, "重置位置" puts
 * them back in their rows.
 */
class PianoScriptKeySetFloatService : Service() {
    var windowManager: WindowManager? = null
    var floatView: View? = null
    /** The key buttons by the names of Location's fields (btn1s..btn7s, btn1..btn7, btn1x..btn7x). */
    val keys = LinkedHashMap<String, View>()

    companion object {
        const val LOCATION = "pianoKeyLocation"

        /** The saved key positions, or an empty object. */
        @JvmStatic
        fun savedLocation(): JSONObject =
            JSON.parseObject(MMKV.defaultMMKV().decodeString(LOCATION, "{}"))

        /** A key's position on the screen: x, y. */
        @JvmStatic
        fun centre(key: View): IntArray {
            val xy = IntArray(2)
            key.getLocationOnScreen(xy)
            return intArrayOf(xy[0] + key.width / 2, xy[1] + key.height / 2)
        }
    }

    /** Puts every key back at its default position ("重置位置"). */
    fun layoutDefaultButtons() {
        for (key in keys.values) {
            key.translationX = 0f
            key.translationY = 0f
        }
    }

    /** Keeps the keys' positions ("保存位置") and closes the window. */
    fun saveButtons() {
        val location = JSON.toJSON(Location()) as JSONObject
        for ((name, key) in keys) {
            val xy = centre(key)
            location[name] = "${xy[0]},${xy[1]}"
        }
        MMKV.defaultMMKV().encode(LOCATION, location.toJSONString())
        ToastUtils.toast2("保存成功")
        stopSelf()
    }

    /** Moves the keys to their saved positions. */
    private fun placeSavedButtons() {
        val saved = savedLocation()
        for ((name, key) in keys) {
            val xy = saved.getString(name)?.split(",") ?: continue
            if (xy.size != 2) continue
            val now = centre(key)
            key.translationX += xy[0].toInt() - now[0]
            key.translationY += xy[1].toInt() - now[1]
        }
    }

    @SuppressLint("ClickableViewAccessibility", "DiscouragedApi")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (floatView == null) {
            val params = WindowManager.LayoutParams()
            params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            params.format = PixelFormat.RGBA_8888
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            val view = LayoutInflater.from(this).inflate(R.layout.layout_piano_script_key_set_float, null, false)
            for (name in (JSON.toJSON(Location()) as JSONObject).keys) {
                val key = view.findViewById<View>(resources.getIdentifier(name, "id", packageName))
                key.setOnTouchListener(KeyDragListener())
                keys[name] = key
            }
            view.findViewById<View>(R.id.czDw).setOnClickListener(ClickRouter(this, 20))
            view.findViewById<View>(R.id.saveDw).setOnClickListener { saveButtons() }
            windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager!!.addView(view, params)
            floatView = view
            view.post { placeSavedButtons() }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        floatView?.let { windowManager?.removeView(it) }
        floatView = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /** Drags a key button within the window. */
    private class KeyDragListener : View.OnTouchListener {
        private var lastX = 0f
        private var lastY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_MOVE) {
                v.translationX += event.rawX - lastX
                v.translationY += event.rawY - lastY
            }
            lastX = event.rawX
            lastY = event.rawY
            return true
        }
    }
}
