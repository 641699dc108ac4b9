package floating

import android.view.View
import com.blankj.utilcode.util.ServiceUtils
import mini.lemon.utils.ToastUtils
import mini.lemon.utils.float_.ItemsFloatService

/** The items panel's buttons: 0 the previous page, 1 folds the panel away (the bubble unfolds it), 2 closes it. */
class ItemsClickListener(private val service: ItemsFloatService, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Pages count from 1, so on page 1 or below this only toasts.
            0 -> if (service.currentPage <= 1) {
                ToastUtils.toast2("已是第一页")
            } else {
                service.currentPage--
                service.updatePage()
            }
            1 -> {
                // GONE hides the view but keeps the window attached, so the bubble can show it
                // again.
                service.floatView.visibility = View.GONE
                // The visibility change alone doesn't refresh the overlay, so the layout is pushed
                // again.
                service.windowManager.updateViewLayout(service.floatView, service.layoutParams)
            }
            else -> ServiceUtils.stopService(ItemsFloatService::class.java)
        }
    }
}
