/*
 * Centre dialog that lists item categories in a three-column vertical staggered grid and reports a
 * tapped category through onItemSelected, whose default only closes the dialog.
 */
package mini.lemon.popup

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import mini.lemon.adapter.ItemCategoryAdapter
import mini.lemon.R
import mini.lemon.entity.ItemCategory

open class ItemCategoryPopup : CenterPopupView {
    var itemTypeList: List<ItemCategory> = ArrayList()

    constructor(context: Context, itemTypeList: List<ItemCategory>) : super(context) {
        this.itemTypeList = itemTypeList
    }

    override fun getImplLayoutId(): Int = R.layout.popup_item_category

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun onCreate() {
        val itemList = findViewById<RecyclerView>(R.id.mRecyclerView)
        // The adapter gets its own mutable copy of the list, so later reassignment of itemTypeList
        // does not reach it.
        itemList.adapter = object : ItemCategoryAdapter(itemTypeList.toMutableList()) {
            override fun onCategoryClick(category: ItemCategory) {
                onItemSelected(category)
            }
        }
        itemList.layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * Subclasses override this to act on the choice; the base version only dismisses.
     */
    open fun onItemSelected(category: ItemCategory?) {
        dismiss()
    }
}
