/*
 * Adapter that shows RuneHex entries through MixedItemAdapter, with 7 as its second argument. A
 * click requires a logged-in user: with none it shows the main_hint_3 string as a toast. A non-VIP
 * user gets a VipToastPopup, and only a VIP user reaches the activity's showEditRune.
 */
package app.actions

import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.core.PopupInfo
import mini.lemon.adapter.MixedItemAdapter
import mini.lemon.EditRuneActivity
import mini.lemon.MyApplication
import mini.lemon.R
import mini.lemon.entity.RuneHex
import mini.lemon.popup.VipToastPopup
import mini.lemon.utils.ToastUtils

class RuneHexAdapter(list: List<RuneHex>, private val activity: EditRuneActivity) : MixedItemAdapter(list, 7) {

    override fun onRuneHexClick(runeHex: RuneHex) {
        val user = MyApplication.user
        if (user == null) {
            ToastUtils.toast2(activity.getString(R.string.main_hint_3))
        } else {
            if (!user.vip) {
                val vipToastPopup = VipToastPopup(activity)
                ActivityUtils.getTopActivity()
                // isDestroyOnDismiss releases the popup once it is closed, so each click builds a
                // new one.
                vipToastPopup.popupInfo = PopupInfo().apply {
                    isDestroyOnDismiss = true
                }
                vipToastPopup.show()
            } else {
                activity.showEditRune(runeHex)
            }
        }
    }

}
