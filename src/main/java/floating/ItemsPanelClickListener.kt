package floating

import android.view.View
import android.widget.EditText
import mini.lemon.utils.ToastUtils
import mini.lemon.utils.float_.ItemsFloatService

/** The items panel's buttons: 0 the next page, 1 searches names and ids for the text typed. */
class ItemsPanelClickListener(private val service: ItemsFloatService, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 0) {
            // At or beyond pageCount there is no next page. With zero pages this only toasts.
            if (service.currentPage >= service.pageCount) {
                ToastUtils.toast2("没有更多了")
            } else {
                service.currentPage++
                service.updatePage()
            }
        } else {
            // actionView must be an EditText. Trimming keeps surrounding spaces out of the search.
            service.filterItems((service.binding.actionView as EditText).text.toString().trim())
        }
    }
}
