/*
 * Binds BackpackItems to rows with a title, id and icon, like the slot adapter but with no slot
 * labels and one placeholder icon for every empty item. Filled items load their icon by id from
 * the configured URL. Empty items have the icon reset before the placeholder is set. Each row's
 * actions view is wired to MultiClickListener with this adapter, the item and 3.
 */
package mini.lemon.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.actions.MultiClickListener
import mini.lemon.MyApplication
import mini.lemon.entity.BackpackItem

open class EmptyItemAdapter(data: MutableList<BackpackItem>) :
    BaseQuickAdapter<BackpackItem, BaseViewHolder>(2131427432, data) {

    override fun convert(holder: BaseViewHolder, item: BackpackItem) {
        val title = holder.getView<TextView>(2131230830)
        val id = holder.getView<TextView>(2131230829)
        val icon = holder.getView<ImageView>(2131230828)
        val actions = holder.getView<View>(2131231129)
        if (item.haveData()) {
            id.text = "Id：" + item.id
            id.visibility = View.VISIBLE
            title.text = item.title
            Glide.with(context)
                .load(MyApplication.config.itemsIconUrl + item.id + ".png")
                .into(icon)
        } else {
            id.visibility = View.GONE
            title.text = ("未添加")
            // An earlier item's load still under way is cancelled, or it would land after the reset.
            Glide.with(context).clear(icon)
            // These calls drop any drawable or bitmap left over from the recycled row before the
            // placeholder resource is applied.
            icon.refreshDrawableState()
            icon.setImageDrawable(null)
            icon.setImageBitmap(null)
            icon.setImageResource(2131558400)
        }
        actions.setOnClickListener(MultiClickListener(this, item, 3))
    }

    // Click callback, meant to be overridden
    open fun onItemClick(item: BackpackItem, index: Int) {
        throw NullPointerException()
    }
}
