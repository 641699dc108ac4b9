/*
 * Bottom sheet with an animated loading image and a message; the constructor's string replaces the
 * default text and is shown once onCreate runs.
 */
package mini.lemon.popup

import android.content.Context
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import drawable.LoadingDrawable
import com.lxj.xpopup.core.BottomPopupView
import android.view.ContextThemeWrapper as ThemedContext
import mini.lemon.R

open class LoadingPopup : BottomPopupView {

    var textView:TextView? = null
    var text = "加载中，请稍后..."
    constructor(context: Context, string:String):super(context){
        text = string
    }

    /**
     * Before onCreate, textView is still null, so this call changes nothing and the constructor
     * text is shown instead.
     */
    open fun setLoadingText(text:String){
        textView?.text = text;
    }

    override fun getImplLayoutId()= R.layout.popup_loading

    override fun onCreate() {
        val progressBar = findViewById<ImageView>(R.id.loadImg)
        textView = findViewById(R.id.text)

        progressBar.setImageDrawable(LoadingDrawable(ThemedContext(getContext(), R.style.LoadingIndicator_Cat)))
        // 设置加粗
        // 获取 TextView 的 Paint 对象
        try {
            // Stroking as well as filling the glyphs thickens the text; any failure is only
            // logged.
            val paint = textView!!.paint
            paint.strokeWidth = 0.8f  // 设置描边宽度
            paint.style = Paint.Style.FILL_AND_STROKE  // 设置样式为填充和描边
        }catch (e:Exception){
            e.printStackTrace()
        }

        textView?.text = text
    }
}
