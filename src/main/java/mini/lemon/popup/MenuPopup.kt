/*
 * Popup attached to an anchor view that lists strings vertically and reports the tapped row's
 * position through onItemClick.
 */
package mini.lemon.popup

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import mini.lemon.adapter.ItemTypeAdapter
import mini.lemon.R

@SuppressLint("ViewConstructor")
open class MenuPopup : AttachPopupView {
    var stringList: List<String>

    constructor(context: Context,data:List<String>) : super(context) {
        stringList = data
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_menu
    }

    override fun onCreate() {
        val recycler = findViewById<RecyclerView>(R.id.recyclerView)
        recycler.adapter = object : ItemTypeAdapter(stringList, 6) {
            override fun showText(position: Int, text: String) {
                // Dismissal is requested before the callback, so an onItemClick override runs
                // while the popup is already closing.
                dismiss()
                onItemClick(position)
            }
        }
        recycler.layoutManager = LinearLayoutManager(getContext())
    }

    /**
     * Empty by default; subclasses override it to act on the chosen position.
     */
    open fun onItemClick(position: Int) {
    }
}
