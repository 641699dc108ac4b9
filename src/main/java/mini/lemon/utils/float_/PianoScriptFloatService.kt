/*
 * Shows a narrow vertical tab bar over other apps. onStartCommand builds it once, guarded by
 * windowManager, publishes the service in FloatServiceHolder, attaches the touch and click
 * listeners, and adds the window. It then registers a PianoScriptEventReceiver for the
 * "mini_lemon_script_float_event_listener" action. isOn selects which icons updateIcons shows.
 * onDestroy undoes these steps: it clears the holder, stops PianoScriptKeySetFloatService, removes
 * the window and unregisters the receiver.
 */
package mini.lemon.utils.float_

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.lihang.ShadowLayout

import app.binding.TabBarBinding
import app.listener.ClickDispatcher

import floating.FloatServiceHolder
import floating.PianoScriptClickListener
import floating.PianoScriptEventReceiver
import floating.PianoScriptTouchListener

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ServiceUtils

import mini.lemon.R

class PianoScriptFloatService : Service() {
    var windowManager: WindowManager? = null
    lateinit var layoutParams: WindowManager.LayoutParams  // 声明实例变量
    lateinit var floatView: View
    lateinit var binding: TabBarBinding
    @JvmField
    var isOn = false
    lateinit var receiver: BroadcastReceiver

    companion object {
        const val UNSET = 0

    }

    /**
     * binding must already be set. tabFive and tabSix are cast to ImageView, so the cast throws if
     * the layout puts another view type there. On shows the pause and lit rocket icons; off shows
     * play and the plain rocket.
     */
    fun updateIcons() {
        if (isOn) {
            (binding.tabFive as ImageView).setImageResource(R.mipmap.pause_large_icon_round)
            (binding.tabSix as ImageView).setImageResource(R.mipmap.rocket_icon_on)
        } else {
            (binding.tabFive as ImageView).setImageResource(R.mipmap.play_large_icon_round)
            (binding.tabSix as ImageView).setImageResource(R.mipmap.rocket_icon)
        }
    }

    override fun onDestroy() {
        // The script menu offers to open the floating tool again once it is gone.
        FloatServiceHolder.pianoScriptFloatService = null
        ServiceUtils.stopService(PianoScriptKeySetFloatService::class.java)
        windowManager?.removeView(floatView)
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start while the bar is up keeps that one bar and its one receiver.
        if (windowManager != null) return super.onStartCommand(intent, flags, startId)
        FloatServiceHolder.pianoScriptFloatService = this
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }

        layoutParams.flags =
            (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.width = ConvertUtils.dp2px(40f) // 设置宽度
        // The width is fixed at 40 dp while the height follows the tabs, so the window is as tall
        // as its content.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT // 设置高度
        layoutParams.gravity = Gravity.START or Gravity.TOP

        layoutParams.x = 50
        layoutParams.y = 100


        val inflater: LayoutInflater = LayoutInflater.from(this)
        val view: View = inflater.inflate(R.layout.layout_piano_script_float, null, false)

        binding = TabBarBinding(
            view as ShadowLayout,
            view.findViewById(R.id.f1),
            view.findViewById(R.id.f1Img),
            view.findViewById(R.id.f2),
            view.findViewById(R.id.f2Img),
            view.findViewById(R.id.f3),
            view.findViewById(R.id.f4)
        )
        floatView = binding.root

        binding.tabFour.setOnTouchListener(PianoScriptTouchListener(this))

        binding.tabContainer.setOnClickListener(PianoScriptClickListener(this,UNSET))
        binding.tabTwo.setOnClickListener(ClickDispatcher(this, 24))
        // This runs before addView, so the bar first appears with the icons for isOn. isOn starts
        // as false, which shows play and the plain rocket.
        updateIcons()
        binding.tabThree.setOnClickListener(PianoScriptClickListener(this,1))

        // 使用 WindowManager 添加视图
        windowManager!!.addView(floatView, layoutParams)

        // The receiver is registered after the window exists and kept until onDestroy, so
        // broadcasts with that action can reach the service for the bar's whole life.
        receiver = PianoScriptEventReceiver(this)
        registerReceiver(
            receiver,
            IntentFilter("mini_lemon_script_float_event_listener")
        )

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
