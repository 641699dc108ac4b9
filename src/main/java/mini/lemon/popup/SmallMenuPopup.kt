/*
 * Attached dropdown that lists strings vertically and passes the current selectText to
 * SelectTextAdapter. A tap is reported to onSelect with its index and text.
 */
package mini.lemon.popup

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mini.lemon.adapter.SelectTextAdapter
import com.lxj.xpopup.core.AttachPopupView
import mini.lemon.R

@SuppressLint("ViewConstructor")
open class SmallMenuPopup(context: Context,
                          data: List<String>,
                          var selectText: String) : AttachPopupView(context) {

    /**
     * Assigned in the init block below during construction, so it is ready before onCreate builds
     * the adapter.
     */
    var stringList:List<String>


    override fun getMaxWidth(): Int {
        return 0
    }

    override fun onCreate() {
        val adapter: SelectTextAdapter = object :
            SelectTextAdapter(stringList, selectText) {
            override fun onTextSelected(position: Int, text: String) {
                onSelect(position, text)
            }
        }

        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_text
    }

    /**
     * Empty by default. Unlike the other popups here it does not dismiss, so an override must
     * close the menu itself if that is wanted.
     */
    open fun onSelect(index: Int, text: String){}

    init {
        this.stringList = data
    }
}
