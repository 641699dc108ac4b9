package app.floating

import com.blankj.utilcode.util.ClipboardUtils
import mini.lemon.adapter.ItemTypeAdapter
import mini.lemon.entity.Item
import mini.lemon.utils.ToastUtils

/** The floating items panel's list: a click copies the item's code, to be typed in the game. */
class FloatItemsAdapter(list: List<Item>) : ItemTypeAdapter(list, 5) {

    /**
     * Copies the id as decimal text, then toasts that same id as confirmation.
     */
    override fun onBindItem(item: Item) {
        ClipboardUtils.copyText(item.id.toString())
        ToastUtils.toast2("已复制：" + item.id)
    }
}
