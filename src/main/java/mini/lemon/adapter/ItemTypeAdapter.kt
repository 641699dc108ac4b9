/*
 * One adapter serves many list screens, and the integer viewType picks both the row layout and the
 * binding branch. The two public constructors either derive the layout from viewType through
 * layoutResFor, or take a layout directly and fix viewType at 6. convert casts each item to the
 * entity type its branch expects, fills the row's views, and attaches click listeners that carry
 * the adapter, the item and a small integer kind. Subclasses override the open methods at the end
 * to handle those clicks. viewType is a mutable field, but the layout is fixed at construction, so
 * changing viewType later changes only how rows are bound.
 */
package mini.lemon.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import mini.lemon.R
import com.lihang.ShadowLayout

import java.io.FileInputStream
import java.io.InputStream

import com.chad.library.adapter.base.BaseQuickAdapter
import app.actions.MultiClickListener
import app.util.ref.BitmapRef
import mini.lemon.MyApplication
import mini.lemon.entity.BackpackBackups
import mini.lemon.entity.BackpackItem
import mini.lemon.entity.Item
import mini.lemon.entity.MiniGame
import mini.lemon.entity.MiniMail
import mini.lemon.entity.MiniMap
import mini.lemon.entity.ModFile
import mini.lemon.entity.PianoScriptCloud

/**
 * Maps the view types 1 to 11 to layout ids, and any other value, including 0 and negatives, falls
 * to the last id. Types 2 and 11 share one layout. For example, ItemTypeAdapter(list, 11) inflates
 * the same rows as type 2, but convert binds them through its else branch as cloud scripts.
 */
private fun layoutResFor(type: Int): Int = when (type) {
    1 -> 2131427438
    2 -> 2131427430
    3 -> 2131427433
    4 -> 2131427436
    5 -> 2131427439
    6 -> 2131427442
    7 -> 2131427443
    8 -> 2131427437
    9 -> 2131427440
    10 -> 2131427444
    11 -> 2131427430
    else -> 2131427441
}

/** 以 viewType 选择布局；无显式 viewType 的二参构造默认 6。 */
open class ItemTypeAdapter private constructor(
    layoutRes: Int,
    dataList: List<Any>,
    @JvmField var viewType: Int,
) : BaseQuickAdapter<Any?, BaseViewHolder>(layoutRes, dataList as? MutableList<Any?> ?: dataList.toMutableList<Any?>()) {

    /**
     * The layout comes from viewType, so the binding branch and the layout always agree for
     * adapters built this way.
     */
    constructor(dataList: List<Any>, viewType: Int) : this(layoutResFor(viewType), dataList, viewType)

    /**
     * The caller supplies the layout, and viewType is fixed at 6, so every item must be a String
     * bound by bindTextItem's padded branch.
     */
    constructor(layoutRes: Int, dataList: List<Any>) : this(layoutRes, dataList, 6)

    /** 按渠道包名返回 1：渠道名、2：背景色、3：文字颜色；未知包名返回 null。 */
    fun getChannelStyle(packageName: String): HashMap<Int, String>? = when (packageName) {
        "com.minitech.miniworld.uc" -> hashMapOf(
            1 to "九游",
            2 to "#FBE9E7",
            3 to "#FF8A65",
        )

        "com.minitech.miniworld" -> hashMapOf(
            1 to "官方",
            2 to "#E8F5E9",
            3 to "#81C784",
        )

        "com.minitech.miniworld.nearme.gamecenter" -> hashMapOf(
            1 to "oppo",
            2 to "#E0F2F1",
            3 to "#4DB6AC",
        )

        "com.minitech.miniworld.huawei" -> hashMapOf(
            1 to "华为",
            2 to "#FFEBEE",
            3 to "#E57373",
        )

        "com.minitech.miniworld.test" -> hashMapOf(
            1 to "测试服",
            2 to "#FFF8E1",
            3 to "#FFB74D",
        )

        "com.minitech.miniworld.vivo" -> hashMapOf(
            1 to "vivo",
            2 to "#E3F2FD",
            3 to "#64B5F6",
        )

        "com.minitech.miniworld.m4399" -> hashMapOf(
            1 to "4399",
            2 to "#E8F5E9",
            3 to "#81C784",
        )

        "com.minitech.miniworld.meizu" -> hashMapOf(
            1 to "魅族",
            2 to "#E8EAF6",
            3 to "#7986CB",
        )

        "com.tencent.tmgp.minitech.miniworld" -> hashMapOf(
            1 to "应用宝",
            2 to "#FFFDE7",
            3 to "#FDD835",
        )

        "com.minitech.miniworld.TMobile.mi" -> hashMapOf(
            1 to "小米",
            2 to "#FFF3E0",
            3 to "#FFB74D",
        )

        "com.playmini.miniworld" -> hashMapOf(
            1 to "国际版",
            2 to "#E0F7FA",
            3 to "#4DD0E1",
        )

        else -> null
    }

    /**
     * The branch is chosen from viewType, not from each item's runtime type, so every item in the
     * list must match the type that branch casts to.
     */
    override fun convert(holder: BaseViewHolder, item: Any?) {
        when (viewType) {
            0 -> {
                // Type 0 rows are raw fastjson objects, read by the keys id and count.
                val itemObj = item as JSONObject
                val itemName = holder.getView<TextView>(2131231126)
                val itemCount = holder.getView<TextView>(2131231122)
                val itemIcon = holder.getView<ImageView>(2131231125)
                // The icon URL is itemsIconUrl, then the id, then .png; for example, id 12 gives
                // the base URL followed by 12.png. The same resource serves as the placeholder and
                // the error image.
                Glide.with(context).load(MyApplication.config.itemsIconUrl + itemObj.getInteger("id") + ".png")
                    .placeholder(2131558418)
                    .error(2131558418)
                    .into(itemIcon)
                itemName.setText("物品：${itemObj.getInteger("id")}")
                itemCount.setText("数量：${itemObj.getInteger("count")}")
                holder.getView<View>(2131231129).setOnClickListener(
                    MultiClickListener(this, itemObj, 6)
                )
            }
            1 -> {
                val modFile = item as ModFile
                val title = holder.getView<TextView>(2131231245)
                val size = holder.getView<TextView>(2131231244)
                val message = holder.getView<TextView>(2131231241)
                val previewImgView = holder.getView<ImageView>(2131231242)
                val previewLayout = holder.getView<View>(2131231243)
                // A missing name or description shows fixed fallback text, and a missing size
                // shows an empty label.
                title.setText(modFile.name ?: "未知标题")
                message.setText("内容：${modFile.description ?: "暂无简介"}")
                size.setText(modFile.modSize ?: "")
                // Both branches set the preview's visibility, so a recycled row never keeps the
                // previous item's preview state.
                if (modFile.imageUrl != null) {
                    Glide.with(context).load(modFile.imageUrl).into(previewImgView)
                    previewLayout.setVisibility(View.VISIBLE)
                } else {
                    previewLayout.setVisibility(View.GONE)
                }
                holder.getView<View>(2131231144).setOnClickListener(
                    MultiClickListener(this, modFile, 9)
                )
            }
            2 -> {
                val backup = item as BackpackBackups
                val title = holder.getView<TextView>(R.id.title)
                val message = holder.getView<TextView>(R.id.message)
                val icon = holder.getView<View>(2131231108)
                title.setText(backup.title)
                message.setText(
                    "简介：" + if (backup.description.isNullOrEmpty()) "暂无简介" else backup.description
                )
                // Backup rows always hide this icon view.
                icon.setVisibility(View.GONE)
                val layoutLayout = holder.getView<View>(2131231144)
                // The else branch uses the same two listener classes with a cloud script and the
                // kinds 2 and 1. The kind and the item are what tell the two uses apart.
                layoutLayout.setOnClickListener(DialogClickListener(this, backup, title, 0))
                layoutLayout.setOnLongClickListener(BackupLongClickListener(this, backup, 0))
            }
            3 -> {
                // Type 3 rows are backpack slots with an id and a count.
                val itemObj = item as BackpackItem
                val itemIcon = holder.getView<ImageView>(2131231106)
                val itemCount = holder.getView<TextView>(R.id.text)
                // Slots with id 0 or below show the empty icon and no count.
                if (itemObj.id > 0) {
                    Glide.with(context).load(MyApplication.config.itemsIconUrl + itemObj.id + ".png")
                        .placeholder(2131558418)
                        .error(2131558418)
                        .into(itemIcon)
                    itemCount.setText(itemObj.count.toString())
                } else {
                    // The pending Glide request is cleared first, so a load that finishes late for
                    // the recycled row's old item cannot replace the empty-slot icon.
                    Glide.with(context).clear(itemIcon)
                    itemIcon.setImageResource(R.mipmap.item_no_data)
                    itemCount.setText("")
                }
            }
            // Types 4 and 5 share bindItemIcon, which branches on viewType again to pick the
            // context and the click kind.
            4 -> bindItemIcon(holder, item as Item)
            5 -> bindItemIcon(holder, item as Item)
            // Types 6 and 8 both go to bindTextItem, where only 6 takes the padded branch.
            6 -> bindTextItem(holder, item as String)
            7 -> {
                val minigame = item as MiniGame
                val name = holder.getView<TextView>(2131231222)
                val version = holder.getView<TextView>(2131231228)
                val isVersionInstalled = holder.getView<ShadowLayout>(2131231229)
                val packageName = holder.getView<TextView>(2131231225)
                val typeInstalled = holder.getView<TextView>(2131231226)
                val isTypeInstalled = holder.getView<ShadowLayout>(2131231227)
                val icon = holder.getView<ImageView>(2131231223)
                val channelLayout = holder.getView<ShadowLayout>(2131231066)
                val channelText = holder.getView<TextView>(2131231065)
                val packageTxt = "包名：${minigame.appPackage}"
                name.setText(minigame.appName)
                packageName.setText(packageTxt)
                val drawable = minigame.icon
                if (drawable != null) {
                    icon.setImageDrawable(drawable)
                }
                // The storage badge and the version badge are set separately. Each shows one of
                // two text, color and background combinations.
                if (minigame.androidData) {
                    typeInstalled.setText("存储：数据目录")
                    typeInstalled.setTextColor(Color.parseColor("#2ca3ff"))
                    isTypeInstalled.setLayoutBackground(Color.parseColor("#e9f5ff"))
                } else {
                    typeInstalled.setText("存储：本地目录")
                    typeInstalled.setTextColor(Color.parseColor("#FFA726"))
                    isTypeInstalled.setLayoutBackground(Color.parseColor("#FFF3E0"))
                }
                if (minigame.appInstalled) {
                    version.setText("版本：v" + minigame.appVersion)
                    version.setTextColor(Color.parseColor("#53c86d"))
                    isVersionInstalled.setLayoutBackground(Color.parseColor("#deffe5"))
                } else {
                    version.setText("未安装")
                    version.setTextColor(Color.parseColor("#EF5350"))
                    isVersionInstalled.setLayoutBackground(Color.parseColor("#FFEBEE"))
                }
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and this catch keeps that from escaping the bind.
                try {
                    // A package name with no entry returns null, which hides the channel badge.
                    val channelData = getChannelStyle(minigame.appPackage)
                    if (channelData == null) {
                        channelLayout.setVisibility(View.GONE)
                    } else {
                        channelText.setText(channelData[1])
                        channelText.setTextColor(Color.parseColor(channelData[3]))
                        channelLayout.setLayoutBackground(Color.parseColor(channelData[2]))
                        channelLayout.setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                holder.getView<View>(2131231144).setOnClickListener(
                    MultiClickListener(this, minigame, 7)
                )
            }
            8 -> bindTextItem(holder, item as String)
            9 -> {
                val miniMail = item as MiniMail
                val contentTitle = holder.getView<TextView>(2131231168)
                val mailIcon = holder.getView<ImageView>(2131231167)
                contentTitle.setText(miniMail.title)
                // haveRead only chooses between two drawables; the title is set the same way
                // either way.
                if (miniMail.haveRead) {
                    mailIcon.setImageResource(2131165350)
                } else {
                    mailIcon.setImageResource(2131165349)
                }
                // The position is the item's index in data at bind time, and the listener keeps
                // it. If the list changes without a rebind, the listener still holds the old
                // index.
                val position = getItemPosition(miniMail)
                holder.getView<View>(2131231144).setOnClickListener(
                    RuneEditClickListener(this, position, miniMail, 1)
                )
            }
            10 -> {
                val minimap = item as MiniMap
                val name = holder.getView<TextView>(2131231186)
                val icon = holder.getView<ImageView>(2131231185)
                name.setText(minimap.title)
                // The holder keeps the decoded bitmap for the click listener below. It is filled
                // only when a stream was opened and decoded.
                val iconRef = BitmapRef<Bitmap>()
                var inputStream: InputStream? = null
                try {
                    try {
                        val savePath = minimap.mapIconPath
                        // A null or empty path shows the default map image without touching any
                        // stream.
                        if (savePath == null || savePath.isEmpty()) {
                            icon.setImageResource(2131558401)
                        } else {
                            // A path starting with content is opened as a content URI through the
                            // ContentResolver. Anything else is treated as a file path; for
                            // example, /sdcard/a.png goes to FileInputStream.
                            inputStream = if (savePath.startsWith("content")) {
                                context.contentResolver.openInputStream(Uri.parse(savePath))
                            } else {
                                FileInputStream(savePath)
                            }
                            val bitmap = BitmapFactory.decodeStream(inputStream)
                            iconRef.value = bitmap
                            icon.setImageBitmap(bitmap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        icon.setImageResource(R.mipmap.def_map)
                    }
                } finally {
                    // The finally block closes the stream even when decoding threw, and it is
                    // skipped when no stream was opened.
                    inputStream?.close()
                }
                // The listener gets the icon view and the bitmap holder along with the map.
                holder.getView<View>(2131231144).setOnClickListener(
                    ClickDispatcher(this, minimap, icon, iconRef, 0)
                )
            }
            else -> {
                val pianoScriptCloud = item as PianoScriptCloud
                val title = holder.getView<TextView>(R.id.title)
                val message = holder.getView<TextView>(R.id.message)
                val icon = holder.getView<ImageView>(2131231526)
                title.setText(pianoScriptCloud.title)
                message.setText(
                    "简介：" + if (pianoScriptCloud.description.isNullOrEmpty()) "暂无简介" else pianoScriptCloud.description
                )
                Glide.with(context).load(MyApplication.user?.figureUrl).into(icon)
                val layoutLayout = holder.getView<View>(2131231144)
                layoutLayout.setOnClickListener(DialogClickListener(this, pianoScriptCloud, title, 2))
                layoutLayout.setOnLongClickListener(BackupLongClickListener(this, pianoScriptCloud, 1))
            }
        }
    }

    /** 文本项绑定：6 为带首尾留白的列表项，其余为普通文本项。 */
    fun bindTextItem(holder: BaseViewHolder, item: String) {
        // Only viewType 6 uses the padded layout. Type 8 and any other caller go to the plain text
        // branch.
        when (viewType) {
            6 -> {
                val text = holder.getView<TextView>(2131231482)
                // The position is the index of the first equal string in data, and it sets both
                // the padding below and the listener's position.
                val position = getItemPosition(item)
                // The outer edges get 28dp and the inner edges 14dp, so two neighboring rows add
                // up to 28dp between them. With three items, position 0 gets 28 top and 14 bottom,
                // position 1 gets 14 on both, and position 2 gets 14 top and 28 bottom. A single
                // item gets 28 on all sides.
                if (data.size <= 1) {
                    text.setPadding(SizeUtils.dp2px(28f), SizeUtils.dp2px(28f), SizeUtils.dp2px(28f), SizeUtils.dp2px(28f))
                } else if (position == 0) {
                    text.setPadding(SizeUtils.dp2px(28f), SizeUtils.dp2px(28f), SizeUtils.dp2px(28f), SizeUtils.dp2px(14f))
                } else if (position == data.size - 1) {
                    text.setPadding(SizeUtils.dp2px(28f), SizeUtils.dp2px(14f), SizeUtils.dp2px(28f), SizeUtils.dp2px(28f))
                } else {
                    text.setPadding(SizeUtils.dp2px(28f), SizeUtils.dp2px(14f), SizeUtils.dp2px(28f), SizeUtils.dp2px(14f))
                }
                val layoutParams = text.layoutParams
                // The width is half the screen width in pixels, minus 100 pixels; for example, a
                // 1080px screen gives 440px.
                layoutParams.width = ScreenUtils.getScreenWidth() / 2 - 100
                text.layoutParams = layoutParams
                text.setText(item)
                holder.getView<View>(2131231144).setOnClickListener(
                    RuneEditClickListener(this, position, item, 0)
                )
            }
            else -> {
                // This branch uses different view ids than the padded one and sends kind 8 on
                // click.
                holder.getView<TextView>(2131231128).setText(item)
                holder.getView<View>(2131231129).setOnClickListener(
                    MultiClickListener(this, item, 8)
                )
            }
        }
    }

    /** 物品项绑定：4 用当前 context 加载图标，其余用 applicationContext。 */
    open fun bindItemIcon(holder: BaseViewHolder, item: Item) {
        // Both branches fill the same three views from the item's name and id and load the icon
        // with no placeholder. They differ only in the Glide context and in the click kind, 4 or
        // 5.
        when (viewType) {
            4 -> {
                val itemName = holder.getView<TextView>(2131231126)
                val itemBh = holder.getView<TextView>(2131231124)
                val itemImg = holder.getView<ImageView>(2131231125)
                Glide.with(context).load(MyApplication.config.itemsIconUrl + item.id + ".png").into(itemImg)
                itemName.setText(item.name)
                itemBh.setText(item.id.toString())
                holder.getView<View>(2131231129).setOnClickListener(
                    MultiClickListener(this, item, 4)
                )
            }
            else -> {
                val itemName = holder.getView<TextView>(2131231126)
                val itemBh = holder.getView<TextView>(2131231124)
                val itemImg = holder.getView<ImageView>(2131231125)
                // With the application context, this Glide request follows the application's
                // lifecycle rather than the screen's.
                Glide.with(context.applicationContext).load(MyApplication.config.itemsIconUrl + item.id + ".png").into(itemImg)
                itemName.setText(item.name)
                itemBh.setText(item.id.toString())
                holder.getView<View>(2131231129).setOnClickListener(
                    MultiClickListener(this, item, 5)
                )
            }
        }
    }

    // ===== 点击监听回调的入口，由子类覆写 =====

    open fun onBindItem(item: Item) {
        throw NullPointerException()
    }

    open fun bindGame(item: MiniGame) {
        throw NullPointerException()
    }

    open fun bindMod(item: ModFile?) {
        throw NullPointerException()
    }

    /** 10 子类型点击后的回调，携带已加载的地图图标。 */
    open fun onMapIconLoaded(item: MiniMap?, icon: View?, ref: Bitmap?) {
    }

    open fun showText(position: Int, item: String) {
        throw NullPointerException()
    }

    open fun onBackupClick(item: BackpackBackups?, view: View?) {
        throw NullPointerException()
    }

    open fun onCloudClick(item: PianoScriptCloud?, view: View?) {
        throw NullPointerException()
    }

    open fun onBackupLongClick(item: BackpackBackups?) {
        throw NullPointerException()
    }

    open fun onCloudLongClick(item: PianoScriptCloud?) {
        throw NullPointerException()
    }

    open fun onPositionClick(position: Int) {
        throw NullPointerException()
    }

    open fun bindPositionText(position: Int, item: String?) {
        throw NullPointerException()
    }

    open fun bindText(item: String) {
        throw NullPointerException()
    }

    /** A mail attachment row's click (MultiClickListener kind 6): its position. */
    open fun selectPosition(position: Int) {
    }
}
