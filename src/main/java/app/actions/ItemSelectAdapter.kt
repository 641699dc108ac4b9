/*
 * Item adapter whose tap either returns the item's id to the caller or copies it.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import mini.lemon.adapter.ItemTypeAdapter
import com.blankj.utilcode.util.ClipboardUtils
import mini.lemon.ItemsActivity
import mini.lemon.entity.Item
import mini.lemon.utils.ToastUtils

class ItemSelectAdapter(list: List<Item>, private val activity: ItemsActivity) :
    ItemTypeAdapter(list, 4) {

    override fun onBindItem(it: Item) {
        // In select mode the id goes back as selectId with RESULT_OK and the screen closes;
        // otherwise it is copied as text.
        if (activity.isSelectMode) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("selectId", it.id))
            activity.finish()
        } else {
            ClipboardUtils.copyText(it.id.toString())
            ToastUtils.toast2("已复制")
        }
    }
}
