/*
 * Parses a backpack JSON reply into a cloud backpack record, then acts on it by the type code
 * given at construction. It applies the backpack, opens it for editing, or saves it as a local
 * file. Any other type only builds the record. onFinish closes the popup passed in.
 */
package app.actions

import android.content.Intent
import app.http.HttpClient
import app.http.HttpCallback
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.lxj.xpopup.core.BasePopupView
import java.util.Date
import mini.lemon.BackpackActivity
import mini.lemon.BackpackEditActivity
import mini.lemon.MyApplication
import mini.lemon.entity.Backpack
import mini.lemon.entity.BackpackCloud
import mini.lemon.entity.BackpackLocal
import mini.lemon.utils.ToastUtils

class BackpackSaveCallback2(
    private val id: Int,
    private val title: String,
    private val description: String,
    private val type: Int,
    private val activity: BackpackActivity,
    private val view: BasePopupView
) : HttpCallback() {

    override fun onSuccess(string: String) {
        val backpack = JSON.parseObject(string, Backpack::class.java)
        val backpackCloud = BackpackCloud()
        backpackCloud.id = id
        backpackCloud.title = title
        backpackCloud.description = description
        backpackCloud.backpack = backpack
        when (type) {
            // Type 200 applies the parsed backpack in the activity, then passes the id to
            // HttpClient.sendSilently with code 20.
            200 -> {
                activity.useBackpack(backpackCloud.backpack!!)
                HttpClient.sendSilently(20, "?id=$id")
            }
            1 -> {
                // The record reaches the editor through the shared MyApplication.cloudBackpack
                // field; the intent carries only the two edit flags.
                MyApplication.cloudBackpack = backpackCloud
                activity.editBackpackLauncher.launch(
                    Intent(
                        activity,
                        BackpackEditActivity::class.java
                    ).putExtra("isEditBackpack", true)
                        .putExtra("isEditCloudBackpack", true), null
                )
            }
            2 -> {
                val backpackLocal = BackpackLocal()
                backpackLocal.title = backpackCloud.title
                backpackLocal.description = backpackCloud.description
                backpackLocal.backpack = backpackCloud.backpack
                // The local copy keeps title, description and backpack but not the cloud id. It is
                // named by the current time in milliseconds, so each save makes a new file.
                val dir = PathUtils.getInternalAppDataPath() + "/bpl"
                FileUtils.createOrExistsDir(dir)
                FileIOUtils.writeFileFromString(dir + "/" + Date().time + ".json", JSON.toJSONString(backpackLocal))
                ToastUtils.toast2("保存成功")
                // Reloads the local list so the new file shows up.
                activity.refreshLocalBackpacks()
            }
        }
    }

    override fun onFinish() {
        view.dismiss()
    }
}
