/*
 * Shows a 40 dp floating button over other apps and ends the items panel together with it.
 * onStartCommand builds and adds the window once, using a non-null windowManager as the sign that
 * it already exists. Touches go to MediaTouchListener and clicks go to ClickDispatcher. onDestroy
 * stops ItemsFloatService before removing the button.
 */
package mini.lemon.utils.float_

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import app.binding.LayoutFloatBinding

import app.listener.ClickDispatcher

import floating.MediaTouchListener

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ServiceUtils
import com.lihang.ShadowLayout

import mini.lemon.R

class MediaFloatService : Service() {
    /**
     * This stays null until the first start, which also keeps onDestroy from removing a view that
     * was never added.
     */
    var windowManager: WindowManager? = null
    lateinit var layoutParams: WindowManager.LayoutParams
    lateinit var floatView: View
    lateinit var binding: LayoutFloatBinding

    companion object {
        const val UNSET = 0
    }

    @JvmField
    var running: Boolean = false

    override fun onDestroy() {
        ServiceUtils.stopService(ItemsFloatService::class.java)
        windowManager?.removeView(floatView)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start while the button is up keeps that one button.
        if (windowManager != null) return super.onStartCommand(intent, flags, startId)
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }

        // Not focusable, so the button never takes key focus from the app underneath. Not
        // touch-modal, so touches outside its square pass through.
        layoutParams.flags =
            (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        layoutParams.format = PixelFormat.RGBA_8888
        // dp2px scales by screen density; for example, 40 dp at density 3 is 120 px.
        layoutParams.width = ConvertUtils.dp2px(40f) // 设置宽度
        layoutParams.height = ConvertUtils.dp2px(40f) // 设置高度
        layoutParams.gravity = Gravity.START or Gravity.TOP

        layoutParams.x = 50
        layoutParams.y = 100


        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.layout_float, null, false)
        val layout = view as ShadowLayout
        binding = LayoutFloatBinding(layout, layout)
        floatView = binding.rootView



        binding.floatButton.setOnTouchListener(MediaTouchListener(this))

        binding.floatButton.setOnClickListener(ClickDispatcher(this, 23))

        // 使用 WindowManager 添加视图
        windowManager!!.addView(floatView, layoutParams)

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
