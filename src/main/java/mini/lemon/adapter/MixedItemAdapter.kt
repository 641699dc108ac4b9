/*
 * Binds rows for several kinds of entity through one adapter. The itemType chosen at construction
 * picks both the row layout and the branch of convert that casts and fills each item. Every item
 * must therefore be of the class that branch expects, or the cast throws. Rows get listener
 * objects built from the adapter, the item and an integer code. The open on...Click methods are
 * empty by default so that subclasses can override them. Two rune helpers map a rune item id to an
 * icon resource and a display name.
 */
package mini.lemon.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.actions.ActionClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout
import drawable.LoadingDrawable
import org.ocpsoft.prettytime.PrettyTime as DateFormatter
import mini.lemon.MyApplication
import mini.lemon.R
import mini.lemon.entity.BackpackCloud
import mini.lemon.entity.BackpackLocal
import mini.lemon.entity.Creature
import mini.lemon.entity.PianoScript
import mini.lemon.entity.PianoScriptCloud
import mini.lemon.entity.RuneHex
import mini.lemon.entity.Text
import mini.lemon.entity.VipOrder
import mini.lemon.entity.VipType
import android.view.ContextThemeWrapper as ThemedContext
import app.util.ThreadUtils
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * itemType is a var, but the layout is fixed when the adapter is built. Changing itemType later
 * switches the branch in convert while rows keep the original layout, so the view ids may not
 * match.
 */
open class MixedItemAdapter(layoutResId: Int, datas: MutableList<Any>, var itemType: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, datas) {

    // Types other than 1..8 use the order list layout and are shown as type 0.
    constructor(datas: List<Any>, itemType: Int) : this(
        when (itemType) {
            1 -> R.layout.list_vip_type
            // Types 2, 3 and 6 share one layout, so their branches read the same title, message,
            // imgView/uImg and listItem ids and differ only in what they show or hide.
            2, 3, 6 -> R.layout.list_backpack
            4 -> R.layout.list_item
            5 -> R.layout.list_all_backpack
            7 -> R.layout.list_rune
            8 -> R.layout.list_small_menu
            else -> 2131427447
        },
        datas as? MutableList<Any> ?: datas.toMutableList(),
        if (itemType in 1..8) itemType else 0
    )

    /**
     * Runs for each bound row. It dispatches on the adapter-wide itemType rather than on the
     * runtime class of obj, so mixed item classes in one list are not supported.
     */
    override fun convert(holder: BaseViewHolder, obj: Any) {

        when (itemType) {
            0 -> {
                // An item that is not a VipOrder throws ClassCastException here. Each branch below
                // has the same rule for its own class.
                val obj = obj as VipOrder
                val ivPayResult: ImageView = holder.getView(R.id.orderPayCodeIcon)
                val tvPayNo: TextView = holder.getView(R.id.orderPayNoTextView)
                val tvVipName: TextView = holder.getView(R.id.oderVipTypeNameView)
                val tvPayAmount: TextView = holder.getView(R.id.orderPayMoneyView)
                val tvTime: TextView = holder.getView(R.id.orderCreateTimeView)
                val ivPayType: ImageView = holder.getView(R.id.orderPayTypeIcon)
                val v: ShadowLayout = holder.getView(R.id.listItem)
                // Any payCode other than exactly 200, including null, shows the ic_order_400 icon.
                if (obj.payCode==null||obj.payCode != 200) {
                    ivPayResult.setImageResource(R.drawable.ic_order_400)
                } else {
                    ivPayResult.setImageResource(R.drawable.ic_order_200)
                }
                tvPayNo.text = "订单号：" + obj.payNo
                tvVipName.text = "开通类型：" + obj.vipName
                // "#0.00" always gives two decimals and at least one integer digit. For example, 5
                // becomes "5.00" and 0.5 becomes "0.50".
                tvPayAmount.text =
                    "￥" + DecimalFormat("#0.00").format(obj.totalAmount)
                // PrettyTime renders createDate as a relative phrase. The pattern then removes
                // every space from it before display.
                val time = DateFormatter().format(obj.createDate)
                val p = Pattern.compile(" ")
                val m = p.matcher(time)
                val repairTime = m.replaceAll("")
                tvTime.text = repairTime
                // Pay types outside 1..3 set no image on ivPayType in this branch.
                if (obj.payType == 1) {
                    ivPayType.setImageResource(R.drawable.ic_wechat)
                } else if (obj.payType == 2) {
                    ivPayType.setImageResource(R.drawable.ic_alipay)
                } else if (obj.payType == 3) {
                    ivPayType.setImageResource(R.drawable.ic_qq)
                }
                // The order row is clicked through ActionClickListener with code 6. The VipType
                // row below uses code 7.
                v.setOnClickListener(ActionClickListener(this, obj, 6))
            }

            1 -> {
                val obj = obj as VipType
                val name: TextView = holder.getView(R.id.textName)
                val description: TextView = holder.getView(R.id.textDescription)
                val oldPrice: TextView = holder.getView(R.id.textOldPrice)
                val newPrice: TextView = holder.getView(R.id.textPrice)
                val df = DecimalFormat("#0.00")
                newPrice.text = "￥" + df.format(obj.price)
                name.text = obj.name
                description.text = obj.description
                // Without an old price, the struck-through view is hidden. With one, the
                // strike-through flag is added to the TextView's paint.
                if (obj.oldPrice != null) {
                    oldPrice.text = "￥" + df.format(obj.oldPrice)
                    val paint = oldPrice.paint
                    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    oldPrice.visibility = View.VISIBLE
                } else {
                    oldPrice.visibility = View.GONE
                }
                val v: View = holder.getView(R.id.listItem)
                v.setOnClickListener(ActionClickListener(this, obj, 7))
            }

            2 -> {
                val obj = obj as BackpackCloud
                val tvTitle: TextView = holder.getView(R.id.title)
                val tvDesc: TextView = holder.getView(R.id.message)
                val imageView: ImageView = holder.getView(R.id.uImg)
                tvTitle.text = obj.title
                tvDesc.text =
                    "简介：" + if (obj.description.isNullOrEmpty()) "暂无简介" else obj.description
                // Every cloud backpack row loads the same image, taken from the current user's
                // figureUrl. The safe call passes null to Glide when there is no user.
                Glide.with(context).load(MyApplication.user?.figureUrl).into(imageView)
                val v: View = holder.getView(R.id.listItem)
                // The click listener also receives tvTitle and code 1. The long-click listener
                // gets code 0. The local and piano-script branches use 2/1 and 4/2.
                v.setOnClickListener(BackpackClickListener(this, obj, tvTitle, 1))
                v.setOnLongClickListener(BackpackLongClickListener(this, obj, 0))
            }

            3 -> {
                val obj = obj as BackpackLocal
                val tvTitle: TextView = holder.getView(R.id.title)
                val tvDesc: TextView = holder.getView(R.id.message)
                val line: View = holder.getView(R.id.imgView)
                tvTitle.text = obj.title
                tvDesc.text =
                    "简介：" + if (obj.description.isNullOrEmpty()) "暂无简介" else obj.description
                // Local backpack rows hide the image view that the shared layout holds.
                line.visibility = View.GONE
                val v: View = holder.getView(R.id.listItem)
                v.setOnClickListener(BackpackClickListener(this, obj, tvTitle, 2))
                v.setOnLongClickListener(BackpackLongClickListener(this, obj, 1))
            }

            4 -> {
                val obj = obj as Creature
                val tvName: TextView = holder.getView(R.id.itemName)
                val tvId: TextView = holder.getView(R.id.itemId)
                val ivIcon: ImageView = holder.getView(R.id.itemImg)
                // The icon URL is the configured base plus the id plus ".png". For example, id 42
                // gives base + "42.png".
                Glide.with(context)
                    .load(MyApplication.config.creatureIconUrl + obj.id + ".png")
                    .into(ivIcon)
                tvName.text = obj.name
                tvId.text = obj.id.toString()
                val v: View = holder.getView(R.id.itemView)
                v.setOnClickListener(ActionClickListener(this, obj, 2))
            }

            5 -> {
                val obj = obj as PianoScriptCloud
                val tvTitle: TextView = holder.getView(R.id.title)
                val tvDesc: TextView = holder.getView(R.id.message)
                val tvHot: TextView = holder.getView(R.id.downloadText)
                val img: ImageView = holder.getView(R.id.uImg)
                val tagHot: ImageView = holder.getView(R.id.downloadImg)
                tvTitle.text = obj.title
                // The hot marker shows from 1000 uses upward, so 999 is plain. Both branches set
                // the drawable, visibility and color, so a recycled row never keeps the other
                // state.
                if (obj.use >= 1000) {
                    val ctw = ThemedContext(context, 2131689473)
                    val loadingDrawable = LoadingDrawable(ctw)
                    tagHot.setImageDrawable(loadingDrawable)
                    tagHot.visibility = View.VISIBLE
                    tvHot.setTextColor(Color.parseColor("#8e0ac0"))
                } else {
                    tagHot.setImageDrawable(null)
                    tagHot.visibility = View.GONE
                    tvHot.setTextColor(Color.parseColor("#acacac"))
                }
                val describer = "简介：" + if (obj.description.isNullOrEmpty())
                    "暂无简介"
                else
                    obj.description
                // For example, use = 1234 shows "热度 1234℃".
                tvHot.text = "热度 " + obj.use + "℃"
                tvDesc.text = describer
                Glide.with(context).load(obj.figureUrl).into(img)
                val v: View = holder.getView(R.id.listItem)
                // DialogClickListener receives the heat text view and code 1.
                v.setOnClickListener(DialogClickListener(this, obj, tvHot, 1))
            }

            6 -> {
                val obj = obj as PianoScript
                val tvTitle: TextView = holder.getView(R.id.title)
                val tvDesc: TextView = holder.getView(R.id.message)
                val line: View = holder.getView(R.id.imgView)
                tvTitle.text = obj.title
                tvDesc.text =
                    "简介：" + if (obj.description.isNullOrEmpty()) "暂无简介" else obj.description
                line.visibility = View.GONE
                val v: View = holder.getView(R.id.listItem)
                v.setOnClickListener(BackpackClickListener(this, obj, tvTitle, 4))
                v.setOnLongClickListener(BackpackLongClickListener(this, obj, 2))
            }

            7 -> {
                val obj = obj as RuneHex
                val imgView: ImageView = holder.getView(R.id.runeIcon)
                val tvTitle: TextView = holder.getView(R.id.runeName)
                val tvAttr: TextView = holder.getView(R.id.runeIdName)
                val tvRune0: TextView = holder.getView(R.id.runeVal0)
                val tvRune1: TextView = holder.getView(R.id.runeVal1)
                val rune = obj.rune
                // rune is force-unwrapped, so a RuneHex without a rune throws NullPointerException
                // here.
                tvTitle.text = getRuneName(rune!!.itemid)
                imgView.setImageResource(getRuneIcon(rune.itemid))
                // Shows the rune's numeric runeid followed by runeIdName in full-width
                // parentheses.
                tvAttr.text = "属性Id：" + rune.runeid + "（" + obj.runeIdName + "）"
                tvRune0.text = "加成1：${rune.val0}"
                tvRune1.text = "加成2：${rune.val1}"
                val v: View = holder.getView(R.id.listItem)
                v.setOnClickListener(ActionClickListener(this, obj, 4))
            }

            else -> {
                val obj = obj as Text
                val text: TextView = holder.getView(R.id.text)
                // The position is found by looking obj up in data. With equal items, the first
                // match's position is used.
                val p = getItemPosition(obj)
                // A lone item gets 28dp on every side. The first item gets 14dp at the bottom, the
                // last 14dp at the top, and middle items 14dp at both. With two items, p = 0 and p
                // = 1 hit the first and last cases, and the middle range 1 until 1 is empty.
                if (data.size <= 1) {
                    text.setPadding(
                        ConvertUtils.dp2px(28f),
                        ConvertUtils.dp2px(28f),
                        ConvertUtils.dp2px(28f),
                        ConvertUtils.dp2px(28f)
                    )
                } else {
                    if (p == 0) {
                        text.setPadding(
                            ConvertUtils.dp2px(28f),
                            ConvertUtils.dp2px(28f),
                            ConvertUtils.dp2px(28f),
                            ConvertUtils.dp2px(14f)
                        )
                    }
                    if (p == data.size - 1) {
                        text.setPadding(
                            ConvertUtils.dp2px(28f),
                            ConvertUtils.dp2px(14f),
                            ConvertUtils.dp2px(28f),
                            ConvertUtils.dp2px(28f)
                        )
                    }
                    if (p in 1 until data.size - 1) {
                        text.setPadding(
                            ConvertUtils.dp2px(28f),
                            ConvertUtils.dp2px(14f),
                            ConvertUtils.dp2px(28f),
                            ConvertUtils.dp2px(14f)
                        )
                    }
                }
                text.text = obj.name
                val v: View = holder.getView(R.id.listItem)
                v.setOnClickListener(ActionClickListener(this, obj, 5))
            }
        }
    }

    /**
     * Calls ThreadUtils.sleep with 10 ms on the calling thread.
     */
    fun vibrateShort(obj: BackpackLocal) =
        ThreadUtils.sleep(10L)

    /**
     * The on...Click hooks do nothing unless a subclass overrides them.
     */
    open fun onPianoScriptClick(obj: PianoScript, v: View) {}

    open fun onPianoScriptCloudClick(obj: PianoScriptCloud, v: View) {}

    open fun onVipOrderClick(obj: VipOrder) {}

    open fun onVipTypeClick(obj: VipType) {}

    open fun onBackpackCloudLongClick(obj: BackpackCloud) {}

    open fun onPianoScriptLongClick(obj: PianoScript) {}

    open fun onRuneHexClick(obj: RuneHex) {}

    open fun onTextClick(obj: Text) {}
    /**
     * Maps the nine consecutive item ids 11618..11626 to nine drawable resource ids in order. For
     * example, 11625 gives the eighth entry, and any other id gives the fallback resource.
     */
    fun getRuneIcon(runeItemId: Int) = when (runeItemId) {
        11618 -> 2131558409
        11619 -> 2131558410
        11620 -> 2131558411
        11621 -> 2131558412
        11622 -> 2131558413
        11623 -> 2131558414
        11624 -> 2131558415
        11625 -> 2131558416
        11626 -> 2131558417
        else -> 2131558408
    }

    /**
     * Names follow the same ids in groups of three: attack, defense, then efficiency, each low,
     * mid and high tier. For example, 11620 is the high-tier attack gem, and unknown ids give
     * "未知符文宝石".
     */
    fun getRuneName(runeItemId: Int) = when (runeItemId) {
        11618 -> "低级攻击符文宝石"
        11619 -> "中级攻击符文宝石"
        11620 -> "高级攻击符文宝石"
        11621 -> "低级防御符文宝石"
        11622 -> "中级防御符文宝石"
        11623 -> "高级防御符文宝石"
        11624 -> "低级效率符文宝石"
        11625 -> "中级效率符文宝石"
        11626 -> "高级效率符文宝石"
        else -> "未知符文宝石"
    }

    /**
     * The backpack click hooks receive the item and a view and are empty by default.
     */
    open fun onBackpackCloudClick(obj: BackpackCloud, v: View) {}

    open fun onBackpackLocalClick(obj: BackpackLocal, v: View) {}

}
