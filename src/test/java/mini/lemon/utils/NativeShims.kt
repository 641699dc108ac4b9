// Test-only copies of the JNI declarations of Utils.kt and AppInfoUtils.kt, which are still
// excluded from the build: the native stand-in's symbols are named after these classes. Delete this
// file once those two compile; NativeLibraryTest then runs against the real Utils (same members)
// and its second test gives way to a test of the app's config request.
package mini.lemon.utils

import android.app.Application
import android.content.pm.Signature
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils

class Utils {
    companion object {
        fun rc4Encrypt(s: String): String =
            ConvertUtils.bytes2HexString(EncryptUtils.rc4(s.toByteArray(), getRc4Key().toByteArray()), true)

        fun rc4Decrypt(data: String): String =
            String(EncryptUtils.rc4(ConvertUtils.hexString2Bytes(data), getRc4Key().toByteArray()))

        private external fun getRc4Key(): String
    }
}

class AppInfoUtils {
    fun signatures(app: Application) = getAppSignature("", app)
    fun loginMap(sign: String, uuid: String, version: String) = getLoginMap(sign, uuid, version)
    private external fun getAppSignature(packageCodePath: String, application: Application): Array<Signature>?
    private external fun getLoginMap(stringSign: String, uuid: String, appVersion: String): String
}
