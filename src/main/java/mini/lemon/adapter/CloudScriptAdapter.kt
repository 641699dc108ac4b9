/*
 * Binds cloud piano-script entries into list rows, with LoadMoreModule mixed in for paged loading.
 * Each row gets a title, a description with a fallback text, a heat label built from the use
 * count, and a Glide image from the entry's figure URL. Entries with a use count of 1000 or more
 * also get an animated LoadingDrawable.
 */
package mini.lemon.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import mini.lemon.R

import com.chad.library.adapter.base.BaseQuickAdapter
import drawable.LoadingDrawable
import com.chad.library.adapter.base.module.LoadMoreModule
import android.view.ContextThemeWrapper as ThemedContext

import mini.lemon.entity.PianoScriptCloud

/**
 * If the passed list is already a MutableList, it becomes the adapter's data as it is; any other
 * list is copied first.
 */
open class CloudScriptAdapter(dataList: List<PianoScriptCloud>) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.list_all_backpack, dataList as? MutableList<Any?> ?: dataList.toMutableList<Any?>()), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Every item must be a PianoScriptCloud, or this cast throws ClassCastException.
        val pianoScriptCloud = item as PianoScriptCloud
        val title = holder.getView<TextView>(R.id.title)
        val message = holder.getView<TextView>(R.id.message)
        val textView = holder.getView<TextView>(2131230967)
        val icon = holder.getView<ImageView>(2131231526)
        val loading = holder.getView<ImageView>(2131230966)
        title.setText(pianoScriptCloud.title)
        val use = pianoScriptCloud.use
        // 热度达到 1000 时显示动画标记
        if (use >= 1000) {
            loading.setImageDrawable(LoadingDrawable(ThemedContext(context, 2131689473)))
            loading.setVisibility(View.VISIBLE)
            textView.setTextColor(Color.parseColor("#8e0ac0"))
        } else {
            // Rows are recycled, so this branch must clear the drawable and hide the view, or a
            // row reused from a hot entry would keep its animation.
            loading.setImageDrawable(null)
            loading.setVisibility(View.GONE)
            textView.setTextColor(Color.parseColor("#acacac"))
        }
        message.setText(
            "简介：" + if (pianoScriptCloud.description.isNullOrEmpty()) "暂无简介" else pianoScriptCloud.description
        )
        // For example, a use count of 1200 shows 热度 1200℃.
        textView.setText("热度 " + pianoScriptCloud.use + '℃')
        Glide.with(context).load(pianoScriptCloud.figureUrl).into(icon)
        holder.getView<View>(2131231144).setOnClickListener(
            BackpackClickListener(this, pianoScriptCloud, textView, 3)
        )
    }

    open fun onCloudClick(item: PianoScriptCloud?, view: View?) {
        throw NullPointerException()
    }
}
