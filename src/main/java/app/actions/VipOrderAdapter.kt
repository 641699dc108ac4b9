/*
 * Adapter that shows VIP orders through MixedItemAdapter, with 0 as its second argument; clicking
 * an order opens the check popup only when its payCode is 400, and a null or different code does
 * nothing.
 */
package app.actions

import mini.lemon.adapter.MixedItemAdapter
import mini.lemon.VipOrderActivity
import mini.lemon.entity.VipOrder

class VipOrderAdapter(list: List<VipOrder>, private val activity: VipOrderActivity) :
    MixedItemAdapter(list, 0) {

    override fun onVipOrderClick(vipOrder: VipOrder) {
        val payCode = vipOrder.payCode
        if (payCode != null && payCode == 400) {
            activity.showDoCheckPopup(vipOrder)
        }
    }

}
