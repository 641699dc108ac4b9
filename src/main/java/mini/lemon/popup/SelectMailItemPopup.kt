/*
 * Bottom dialog that lists JSON items in a two-column vertical staggered grid. A tap passes the
 * item's position to onItemSelected, which by default only closes the popup.
 */
package mini.lemon.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.actions.ClickRouter
import mini.lemon.adapter.ItemTypeAdapter
import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import mini.lemon.R

@SuppressLint("ViewConstructor")
open class SelectMailItemPopup(context: Context, var list: List<JSONObject>) : BottomPopupView(context) {

    /**
     * Caps the popup at 80% of screen height, so a 2400 px screen gives 1920 px and longer lists
     * scroll inside it.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .80f).toInt()
    }

    override fun onCreate() {
        // Anonymous adapter subclass that forwards the adapter's selection callback to this
        // popup's overridable hook.
        val adapter = object : ItemTypeAdapter(list, 0) {
            override fun selectPosition(position: Int) {
                onItemSelected(position)
            }
        }
        val recycler = findViewById<RecyclerView>(R.id.recyclerView)
        recycler.adapter = adapter
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)


        findViewById<View>(R.id.close).setOnClickListener(ClickRouter(this, 17))
    }

    open fun onItemSelected(position: Int){
        dismiss()
    }




    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_mail_item
    }
}
