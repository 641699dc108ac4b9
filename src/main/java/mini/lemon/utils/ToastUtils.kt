/*
 * Shows short toasts using the application context. The companion toast2 lets callers without an
 * instance, such as InitConfigUtils, show the same message.
 */
package mini.lemon.utils

import android.widget.Toast

import androidx.annotation.Keep

import mini.lemon.MyApplication

@Keep
class ToastUtils {
    fun toast(string: String) {
        Toast.makeText(MyApplication.instance, string, Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun toast2(string: String) {
            Toast.makeText(MyApplication.instance, string, Toast.LENGTH_SHORT).show()
        }
    }
}
