/*
 * Shows a list of strings as a one-choice menu. The row whose text equals selectText gets a
 * visible check icon, blue text and a light blue background, and every other row is plain. Each
 * row's padding depends on its position, and its width is half the screen. A click hands the row's
 * position and text to SelectTextClickListener. Changing selectText changes nothing on screen
 * until the rows are bound again.
 */
package mini.lemon.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import mini.lemon.R

/**
 * A List that is not already a MutableList is copied, so later changes to the caller's list are
 * not seen by the adapter.
 */
open class SelectTextAdapter(datas: List<String>, var selectText: String) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_small_menu, datas as? MutableList<String> ?: datas.toMutableList()) {

    override fun convert(holder: BaseViewHolder, obj: String) {
        val text = obj
        val tv: TextView = holder.getView(R.id.text)
        val icon: ImageView = holder.getView(R.id.selectIcon)
        val shadowLayout: ShadowLayout = holder.getView(R.id.listItem)
        val v: View = holder.getView(R.id.listItemView)
        // The position is found by looking the text up in data. Duplicate strings all get the
        // first match's position and padding.
        val p = getItemPosition(text)
        // Padding rules: 28dp on every side for a lone item, 14dp at the bottom for the first,
        // 14dp at the top for the last, and 14dp at both for middle rows.
        if (data.size <= 1) {
            v.setPadding(ConvertUtils.dp2px(28f), ConvertUtils.dp2px(28f), ConvertUtils.dp2px(28f), ConvertUtils.dp2px(28f))
        } else if (p == 0) {
            v.setPadding(ConvertUtils.dp2px(28f), ConvertUtils.dp2px(28f), ConvertUtils.dp2px(28f), ConvertUtils.dp2px(14f))
        } else if (p == data.size - 1) {
            v.setPadding(ConvertUtils.dp2px(28f), ConvertUtils.dp2px(14f), ConvertUtils.dp2px(28f), ConvertUtils.dp2px(28f))
        } else {
            v.setPadding(ConvertUtils.dp2px(28f), ConvertUtils.dp2px(14f), ConvertUtils.dp2px(28f), ConvertUtils.dp2px(14f))
        }
        val lp = v.layoutParams
        // The row is half the screen width. For example, a 1080 px screen gives a 540 px row.
        lp.width = ScreenUtils.getScreenWidth() / 2
        v.layoutParams = lp
        tv.text = text
        // The match is plain string equality, so every duplicate of selectText is highlighted.
        if (selectText == text) {
            icon.visibility = View.VISIBLE
            tv.setTextColor(Color.parseColor("#2ca3ff"))
            shadowLayout.setLayoutBackground(Color.parseColor("#e9f5ff"))
        } else {
            icon.visibility = View.GONE
            tv.setTextColor(Color.parseColor("#000000"))
            shadowLayout.setLayoutBackground(Color.parseColor("#ffffff"))
        }
        // The listener gets the position computed above, so a duplicate reports its first
        // occurrence.
        shadowLayout.setOnClickListener(SelectTextClickListener(this, p, text))
    }

    /** A row's click (SelectTextClickListener): its position and text. */
    open fun onTextSelected(position: Int, text: String) {
    }
}
