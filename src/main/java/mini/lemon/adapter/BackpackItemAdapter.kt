/*
 * Binds each BackpackItem to a row that shows its equipment slot name, title, id and icon. Both
 * the slot label and the empty-slot icon are picked by the item's position in the adapter data, so
 * the first five entries stand for helmet, chestplate, leggings, boots and back piece, in that
 * order. Filled items load their icon from the configured icon URL, and each row's actions view
 * passes clicks to ActionClickListener with this adapter, the item and 1.
 */
package mini.lemon.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.actions.ActionClickListener
import mini.lemon.MyApplication
import mini.lemon.entity.BackpackItem

open class BackpackItemAdapter(data: MutableList<BackpackItem>) :
    BaseQuickAdapter<BackpackItem, BaseViewHolder>(2131427431, data) {

    override fun convert(holder: BaseViewHolder, item: BackpackItem) {
        val title = holder.getView<TextView>(2131230830)
        val id = holder.getView<TextView>(2131230829)
        val slot = holder.getView<TextView>(2131230831)
        val icon = holder.getView<ImageView>(2131230828)
        val actions = holder.getView<View>(2131231129)
        // Positions past 4 match no branch, so a recycled row keeps its previous slot text.
        when (getItemPosition(item)) {
            0 -> slot.text = ("头盔")
            1 -> slot.text = ("胸甲")
            2 -> slot.text = ("护腿")
            3 -> slot.text = ("靴子")
            4 -> slot.text = ("背件")
        }
        if (item.haveData()) {
            id.text = "Id：" + item.id
            id.visibility = View.VISIBLE
            title.text = item.title
            // The icon URL is the configured prefix plus the id and ".png", so id 12 loads prefix
            // + "12.png".
            Glide.with(context)
                .load(MyApplication.config.itemsIconUrl + item.id + ".png")
                .into(icon)
        } else {
            id.visibility = View.GONE
            title.text = ("未添加")
            when (getItemPosition(item)) {
                0 -> icon.setImageResource(2131558402)
                1 -> icon.setImageResource(2131558403)
                2 -> icon.setImageResource(2131558404)
                3 -> icon.setImageResource(2131558405)
                4 -> icon.setImageResource(2131558406)
            }
        }
        actions.setOnClickListener(ActionClickListener(this, item, 1))
    }

    // Click callback, meant to be overridden
    open fun onItemClick(item: BackpackItem, index: Int) {
        throw NullPointerException()
    }
}
