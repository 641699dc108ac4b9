/*
 * Bottom dialog that collects a script name and a description, optionally prefilled. Its close and
 * OK buttons go through ClickRouter and ClickDispatcher, each with its own integer code. The edit
 * fields are plain Java fields that are set once onCreate has run, and onConfirm's base version
 * only dismisses.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import app.actions.ClickRouter
import app.listener.ClickDispatcher
import com.lxj.xpopup.core.BottomPopupView
import mini.lemon.R

open class SavePianoScriptPopup(mContext: Context) : BottomPopupView(mContext) {
    @JvmField var nameEdit:EditText? = null
    @JvmField var descriptionEdit:EditText? = null
    private var scriptName: String? = null
    private var scriptDescription: String? = null
    /**
     * The primary constructor runs first and leaves both values null; this body then stores them
     * so that onCreate can prefill the fields.
     */
    constructor(
        mContext: Context,
        scriptName: String?,
        scriptDescription: String
    ) : this(mContext) {
        this.scriptName = scriptName
        this.scriptDescription = scriptDescription
    }

    override fun onCreate() {
        nameEdit = findViewById(R.id.editTitle)
        descriptionEdit = findViewById(R.id.editDescription)
        scriptName?.let{nameEdit?.setText(it)}
        scriptDescription?.let{descriptionEdit?.setText(it)}
        findViewById<View>(R.id.closePopup).setOnClickListener(ClickRouter(this, 16))

        findViewById<View>(R.id.okBtn).setOnClickListener(ClickDispatcher(this, 20))
    }

    open fun onConfirm(title: String, description: String?) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_save_script_dialog
    }

    companion object {
        const val defaultValue = 0
    }
}
