/*
 * Base activity whose onCreate sets up ImmersionBar: dark status-bar font at alpha 0.2, plus
 * automatic dark-mode switching for the status and navigation bars at the same alpha.
 */
package app.actions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar

open class BaseImmersiveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.2f)
        val barParams = immersionBar.barParams
        barParams.autoStatusBarDarkModeEnable = true
        barParams.autoStatusBarDarkModeAlpha = 0.2f
        barParams.autoNavigationBarDarkModeEnable = true
        barParams.autoNavigationBarDarkModeAlpha = 0.2f
        // The settings above are only applied when init runs, so it must come after them.
        immersionBar.init()
    }

}
