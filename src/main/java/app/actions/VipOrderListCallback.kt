/*
 * HTTP callback that parses the response as a JSON array of VipOrder, calls updateView(false), and
 * fills the recycler list with a VipOrderAdapter on a vertical LinearLayoutManager.
 */
package app.actions

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import mini.lemon.VipOrderActivity
import mini.lemon.entity.VipOrder
import mini.lemon.R
import app.http.HttpCallback

class VipOrderListCallback(private val activity: VipOrderActivity) : HttpCallback() {

    override fun onSuccess(responseBody: String) {
        val vipOrders = JSON.parseArray(responseBody, VipOrder::class.java)
        activity.updateView(false)

        val adapter = VipOrderAdapter(vipOrders, activity)
        activity.binding.recyclerList.setAdapter(adapter)

        activity.binding.recyclerList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The empty view is set on the adapter just attached, so an empty order array shows
        // list_empty.
        adapter.setEmptyView(R.layout.list_empty)
    }

}
