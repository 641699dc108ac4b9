/*
 * Attached popup that lists Text entries vertically through MixedItemAdapter. Tapping an entry
 * closes the popup and hands that entry to onTextSelected.
 */
package mini.lemon.popup

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mini.lemon.adapter.MixedItemAdapter
import com.lxj.xpopup.core.AttachPopupView
import mini.lemon.R
import mini.lemon.entity.Text

@SuppressLint("ViewConstructor")
open class TextPopup(context: Context, data: List<Text>) : AttachPopupView(context) {
    var textList: List<Text>

    override fun onCreate() {
        val adapter: MixedItemAdapter = object : MixedItemAdapter(textList, 8) {
            // Dismissal is called before the callback, so an onTextSelected override runs after
            // this popup has begun closing.
            override fun onTextClick(text: Text) {
                dismiss()
                onTextSelected(text)
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * The adapter callback here always passes a non-null Text, although the parameter allows null.
     */
    open fun onTextSelected(text: Text?){}

    override fun getImplLayoutId(): Int {
        return R.layout.popup_text
    }

    init {
        textList = data
    }
}
