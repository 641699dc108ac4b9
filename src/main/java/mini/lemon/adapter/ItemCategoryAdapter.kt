/*
 * Shows each ItemCategory's name in a row and passes clicks on the row's action view to
 * ActionClickListener with this adapter, the category and 3. The list may be null and is passed
 * through unchanged to BaseQuickAdapter.
 */
package mini.lemon.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.actions.ActionClickListener
import mini.lemon.entity.ItemCategory

open class ItemCategoryAdapter(list: MutableList<ItemCategory>?) :
    BaseQuickAdapter<ItemCategory, BaseViewHolder>(2131427437, list) {

    override fun convert(holder: BaseViewHolder, item: ItemCategory) {
        val category = item
        val title = holder.getView<TextView>(2131231128)
        title.text = category.name
        holder.getView<View>(2131231129).setOnClickListener(ActionClickListener(this, category, 3))
    }

    // Click callback, meant to be overridden
    open fun onCategoryClick(category: ItemCategory) {
        throw NullPointerException()
    }
}
