/*
 * Bottom dialog for choosing an id string. Known ids appear in a two-column grid, and a separate
 * input with an add button lets the user enter a new one. Picking a listed id calls onIdSelected,
 * which by default only dismisses. The add button is handled by ActionClickListener, which gets
 * the input field, this popup and a code.
 */
package mini.lemon.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.actions.ActionClickListener
import app.actions.ClickRouter
import mini.lemon.adapter.ItemTypeAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import mini.lemon.R

@SuppressLint("ViewConstructor")
open class SelectMnIdPopup(context: Context, var list: List<String>) : BottomPopupView(context) {

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .80f).toInt()
    }

    override fun onCreate() {
        val editState = findViewById<EditText>(R.id.editText)
        val addView = findViewById<View>(R.id.add)
        val view = findViewById<View>(R.id.miniIdListView)
        val recyclerView = findViewById<RecyclerView>(R.id.miniIdRecyclerView)
        // With an empty list the whole list section is hidden and no adapter is attached, which
        // leaves only the input path.
        if (list.size <= 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            val adapter: ItemTypeAdapter = object : ItemTypeAdapter(list, 8) {
                // The adapter reports the chosen text rather than a position, so the id reaches
                // onIdSelected unchanged.
                override fun bindText(text: String) {
                    onIdSelected(text)
                }
            }
            recyclerView.adapter = adapter
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }

        addView.setOnClickListener(ActionClickListener(editState, this, 9))
        findViewById<View>(R.id.close).setOnClickListener(ClickRouter(this, 18))
    }

    open fun onIdSelected(id: String){
        dismiss()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_mn_id
    }
}
