/*
 * Bottom dialog for saving that fills a title, three text fields and a switch from constructor
 * values, and shows or hides an extra section. The edit fields and switcher stay null until
 * onCreate binds them, so callers can read them only after that. The close and OK buttons each
 * pass this popup and an integer code to ClickRouter and ClickDispatcher. Subclasses override
 * onConfirm or onConfirmWithOptions, whose base versions only dismiss.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.actions.ClickRouter
import app.listener.ClickDispatcher
import com.bitvale.switcher.SwitcherX
import com.lxj.xpopup.core.BottomPopupView
import mini.lemon.R

/**
 * 脚本创建窗口
 */
open class SaveBackpackPopup(
    mContext: Context,
    var title: String?,
    var name: String?,
    var description: String?,
    var remark: String?,
    private var switchOn: Boolean
) : BottomPopupView(mContext) {

    @JvmField var switcher: SwitcherX? = null
    @JvmField var nameEdit: EditText? = null
    @JvmField var remarkEdit: EditText? = null
    @JvmField var descriptionEdit: EditText? = null
    @JvmField var showOtherView = true



    /**
     * Used when only a title is known. Name, description and remark stay null, so onCreate leaves
     * those fields at their layout defaults, and the switch starts off.
     */
    constructor(mContext: Context, title: String?, showOtherView: Boolean) : this(
        mContext,
        title,
        null,
        null,
        null,
        false
    ) {
        this.showOtherView = showOtherView
    }

    override fun onCreate() {
        val titleView = findViewById<TextView>(R.id.title)
        nameEdit = findViewById(R.id.editTitle)
        descriptionEdit = findViewById(R.id.editDescription)
        remarkEdit = findViewById(R.id.editExp)
        switcher = findViewById(R.id.switchGod)
        title?.let{titleView.text = it}
        name?.let{nameEdit?.setText(it)}
        description?.let{descriptionEdit?.setText(it)}
        remark?.let{remarkEdit?.setText(it)}
        switcher?.setChecked(switchOn,false)

        val otherView = findViewById<View>(R.id.otherView)
        // showOtherView is read only here, so changing it after onCreate does not change the
        // section.
        if (showOtherView){
            otherView.visibility = View.VISIBLE
        }else{
            otherView.visibility = View.GONE
        }

        findViewById<View>(R.id.closePopup).setOnClickListener(ClickRouter(this, 15))
        findViewById<View>(R.id.okBtn).setOnClickListener(ClickDispatcher(this, 19))
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_save_backpack_dialog
    }

    open fun onConfirm(title: String, description: String?) {
        dismiss()
    }

    open fun onConfirmWithOptions(title: String, description: String?, keyId: Int, checkValue: Boolean) {
        dismiss()
    }

    companion object {
        const val defaultValue = 0
    }
}
