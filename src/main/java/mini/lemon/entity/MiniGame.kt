/*
 * App record with package, version, path and flags.
 */
package mini.lemon.entity

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.AppUtils

class MiniGame {
    var appInstalled = false

    var appName = ""

    var appPackage = ""

    var appVersion = ""

    var appPath = ""

    var androidData = false
    /**
     * Looked up through AppUtils on each read, so it follows the current appPackage.
     */
    val icon: Drawable?
        get() = AppUtils.getAppIcon(appPackage)
}
