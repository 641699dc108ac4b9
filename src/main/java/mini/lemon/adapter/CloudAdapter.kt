/*
 * Binds each BackpackCloud to a list row with its title, description, popularity and preview
 * image, and implements LoadMoreModule so the adapter can use BaseQuickAdapter's load-more
 * support. Popularity sets the row's style: at 1000 or more, a themed LoadingDrawable is shown and
 * the count turns purple.
 */
package mini.lemon.adapter

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import drawable.LoadingDrawable
import mini.lemon.R

import mini.lemon.entity.BackpackCloud

open class CloudAdapter(data: MutableList<BackpackCloud>) :
    BaseQuickAdapter<BackpackCloud, BaseViewHolder>(R.layout.list_all_backpack, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BackpackCloud) {
        val cloud = item
        val title: TextView = holder.getView(R.id.title)
        val message: TextView = holder.getView(R.id.message)
        val download: TextView = holder.getView(2131230967)
        val figure: ImageView = holder.getView(2131231526)
        val loading: ImageView = holder.getView(2131230966)
        title.text = cloud.title
        // The threshold is strict: 999 hides the indicator and uses grey text, while 1000 shows
        // the indicator.
        if (cloud.download < 1000) {
            loading.setImageDrawable(null)
            loading.visibility = View.GONE
            download.setTextColor(Color.parseColor("#acacac"))
        } else {
            // A new themed drawable is built on every bind that reaches the threshold, so no two
            // rows share one.
            val themedContext = ContextThemeWrapper(context, 2131689473)
            loading.setImageDrawable(LoadingDrawable(themedContext))
            loading.visibility = View.VISIBLE
            download.setTextColor(Color.parseColor("#8e0ac0"))
        }
        val description = cloud.description
        // A null or empty description shows the placeholder text "no description yet".
        val text = (
                if (description.isNullOrEmpty()) "暂无简介"
                else (cloud.description)
                )
        message.text = "简介：$text"
        // For example, a download count of 1200 is shown as "热度 1200℃".
        download.text = "热度 " + cloud.download + "℃"
        Glide.with(context)
            .load(cloud.figureUrl)
            .into(figure)
        // The click handler receives the popularity TextView as well as this adapter and the
        // cloud, so it can act on that view directly.
        holder.getView<View>(2131231144).setOnClickListener(
            BackpackClickListener(
                this,
                cloud,
                download,
                0
            )
        )
    }

    // Click callback, meant to be overridden
    open fun onCloudClick(cloud: BackpackCloud, view: View) {
        throw NullPointerException()
    }
}
