package mini.lemon.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import base.BaseListAdapter
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.q_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import mini.lemon.R

/**
 * The row whose string equals selectText is marked. Equal strings in datas are all marked.
 */
class SelectTextAdapter(datas: MutableList<String>, var selectText: String) :
    BaseListAdapter<String>(R.layout.activity_item_text, datas) {

    override fun convert(holder: BaseViewHolder, obj: String) {
        val text = obj
        val tv: TextView = holder.getView(R.id.text)
        val icon: ImageView = holder.getView(R.id.text_select_icon)
        val shadowLayout: ShadowLayout = holder.getView(R.id.v_card)
        val v: View = holder.getView(R.id.v_card_bg)
        val p = getPositionByData(text)
        // The size check comes first because a lone item is both first and last and gets 28 on
        // every side. Otherwise the first row gets 28 top and 14 bottom and the last gets 14 top
        // and 28 bottom. Each inner edge is 14, so two neighbours are 14 + 14 = 28 apart.
        if (datas.size <= 1) {
            v.setPadding(e_2.c(28f), e_2.c(28f), e_2.c(28f), e_2.c(28f))
        } else if (p == 0) {
            v.setPadding(e_2.c(28f), e_2.c(28f), e_2.c(28f), e_2.c(14f))
        } else if (p == datas.size - 1) {
            v.setPadding(e_2.c(28f), e_2.c(14f), e_2.c(28f), e_2.c(28f))
        } else {
            v.setPadding(e_2.c(28f), e_2.c(14f), e_2.c(28f), e_2.c(14f))
        }
        val lp = v.layoutParams
        // Width is half of q_2.a(), set again on every bind.
        lp.width = q_2.a() / 2
        v.layoutParams = lp
        tv.text = text
        // Both branches set the icon, text colour and background. A recycled holder must not keep
        // another row's selected look.
        if (selectText == text) {
            icon.visibility = View.VISIBLE
            tv.setTextColor(Color.parseColor("#2ca3ff"))
            shadowLayout.setLayoutBackground(Color.parseColor("#e9f5ff"))
        } else {
            icon.visibility = View.GONE
            tv.setTextColor(Color.parseColor("#000000"))
            shadowLayout.setLayoutBackground(Color.parseColor("#ffffff"))
        }
        // A new listener is made on each bind so it carries this row's position and text.
        shadowLayout.setOnClickListener(SelectTextClickListener(this, p, text))
    }
}
