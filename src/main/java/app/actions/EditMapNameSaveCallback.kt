/*
 * HTTP callback that saves an edited map name. On success it makes sure a description file exists
 * for the map under the app's internal data directory, writing defaultContent only when that file
 * is absent. It then writes the response body to the constructor's filePath through TextCodec and
 * shows a success toast. onFinish dismisses the popup.
 */
package app.actions

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.lxj.xpopup.core.BasePopupView
import app.codec.TextCodec
import mini.lemon.EditMapActivity
import mini.lemon.utils.ToastUtils
import app.http.HttpCallback

class EditMapNameSaveCallback(private val activity: EditMapActivity,private val defaultContent: String,
                              private val filePath: String, private val popup: BasePopupView) : HttpCallback() {

    override fun onFinish() {
        popup.dismiss()
    }

    override fun onSuccess(responseBody: String) {
        // This local filePath shadows the constructor field: it holds the map's mapPathName and
        // only names the description file, while this.filePath below is the write target. The !!
        // throws if miniMap or mapPathName is null.
        val filePath = activity.miniMap?.mapPathName!!

        val descPath = PathUtils.getInternalAppDataPath() + "/wdesc"

        FileUtils.createOrExistsDir(descPath)

        // For example, mapPathName abc gives <internal data path>/wdesc/abc.fb.
        val descFilePath = "$descPath/$filePath.fb"

        if (!FileUtils.isFileExists(descFilePath)) {
            TextCodec.writeHexToFile(activity, descFilePath, defaultContent)
        }

        TextCodec.writeHexToFile(activity, this.filePath, responseBody)

        ToastUtils.toast2("修改成功")
    }

}
