/*
 * Bottom dialog announcing a new app version. It shows the version after a fixed prefix, plus the
 * update notes, and is capped at 80% of screen height. The download button goes through
 * ClickDispatcher, and downloadUrl is exposed as a Java field.
 */
package mini.lemon.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import app.listener.ClickDispatcher
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import mini.lemon.R

class UpdatingPopup          //版本更新弹窗构造方法
    (
    context: Context?,
    appVersion: String,
    appUpdateContent: String,
    downloadUrl: String
) : BottomPopupView(context) {
    var appVersion = "未知"
    var appUpdateContent = "未知更新"
    @JvmField
    var downloadUrl = ""

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .80f).toInt()
    }

    override fun onCreate() {
        val versionText = findViewById<TextView>(R.id.appVersionText)
        val updateContentText = findViewById<TextView>(R.id.appUpdateContentText)
        val updateSureButton = findViewById<View>(R.id.downloadBtn)
        versionText.text = "最新版本：v$appVersion"
        updateContentText.text = appUpdateContent
        updateSureButton.setOnClickListener(ClickDispatcher(this, 21))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_updating
    }

    // This block runs after the property initializers above, so the constructor arguments always
    // replace the placeholder defaults. Inside it, the bare names refer to the parameters.
    init { //同步传进来的参数
        this.appVersion = appVersion
        this.appUpdateContent = appUpdateContent
        this.downloadUrl = downloadUrl
    }

    companion object {
        const val defaultValue = 0
    }
}
