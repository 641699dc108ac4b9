package app.actions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar

open class BaseImmersiveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // e() is called last, after every setting below, so all values are in place when it runs.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.j(true, 0.2f)
        val barParams = immersionBar.l
        barParams.f = true
        barParams.h = 0.2f
        barParams.g = true
        barParams.i = 0.2f
        immersionBar.e()
    }

}
