/*
 * Builds a login token that carries the app's signing identity. Each instance draws two random
 * six-character keys, and an AES key and IV are derived from the package name plus those keys. The
 * signature data is encrypted, passed with a random uuid and the app version to native code that
 * builds a login parameter string, and that string is then encrypted. buildSignatureToken relies
 * on deriveKey and deriveIv, which read firstKey and secondKey, so both keys must stay unchanged
 * until the token is used. The token puts both keys in clear in front of the ciphertext, so the
 * key and IV can be rebuilt from its first twelve characters and the package name.
 */
package mini.lemon.utils

import android.content.pm.Signature

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils

import java.security.SecureRandom
import java.util.Locale

import kotlin.random.asKotlinRandom

import mini.lemon.MyApplication
import mini.lemon.R

class AppInfoUtils {

    /**
     * firstKey feeds deriveKey and secondKey feeds deriveIv; reassigning either one changes the
     * key or IV used by later calls.
     */
    var firstKey: String = ""
    var secondKey: String = ""

    init {
        firstKey = randomString( 6)  // Key1 长度6
        secondKey = randomString( 6)  // Key2 长度6
    }

    //app签名sign
    private external fun getAppSignature(packageCodePath: String, application: MyApplication): Array<Signature>?

    // 获取登录参数
    private external fun getLoginMap(stringSign: String, uuid: String, appVersion: String): String

    //  IV
    fun deriveIv(): String {
        val packageName = AppUtils.getAppPackageName() // 包名
        val input = packageName + this.secondKey
        // The MD5 hex digest is 32 characters; the first 16 lowercase characters give 16 ASCII
        // bytes, the size of an AES-128 key or a CBC IV.
        return EncryptUtils.encryptMD5ToString(input).lowercase(Locale.ROOT).substring(0, 16)
    }

    //  key
    fun deriveKey(): String {
        val packageName = AppUtils.getAppPackageName() // 包名
        val input = packageName + this.firstKey
        return EncryptUtils.encryptMD5ToString(input).lowercase(Locale.ROOT).substring(0, 16)
    }

    //返回: key1(6位)+key2(6位)+密文
    fun buildSignatureToken(): String {
        //uuid
        val uuid = randomString( 16)
        // 获取签名
        var isResult= ""
        // If the lookup fails, apkPath is an empty string and is still passed to getAppSignature.
        val apkPath: String = try {
            MyApplication.instance.packageManager.getApplicationInfo(AppUtils.getAppPackageName(), 0).sourceDir
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val signs = getAppSignature(apkPath, MyApplication.instance)
        // 拼接签名
        signs?.forEach { isResult += it.toCharsString() }
        // Strings longer than 256 characters are cut to the first 256 and then reversed; for
        // example, 300 characters become the first 256 reversed. Shorter strings are kept as they
        // are and not reversed.
        if (isResult.length > 256) {
            isResult = StringBuilder(isResult.substring(0, 256)).reverse().toString()
        }

        // 签名值拼接 key, 作为待加密数据
        val aesKey = isResult + deriveKey()

        // 使用 AES 加密算法
        val encryptedData = EncryptUtils.encryptAES2Base64(
            aesKey.toByteArray(),
            uuid.toByteArray(),
            "AES/CBC/PKCS5Padding",
            deriveIv().toByteArray()
        )

        // encryptAES2Base64 returns Base64 text as bytes, so stringSign is the lowercase hex of
        // that Base64 text. The !! throws if encryption returned null.
        val stringSign=ConvertUtils.bytes2HexString(encryptedData!!, false)

        //appVersion
        val appVersion=StringUtils.getString(R.string.app_version)

        //map字符串
        val mapStr=getLoginMap(stringSign,uuid,appVersion)

        // 使用 AES 加密算法
        val encryptedData2 = EncryptUtils.encryptAES2Base64(
            mapStr.toByteArray(),
            deriveKey().toByteArray(),
            "AES/CBC/PKCS5Padding",
            deriveIv().toByteArray()
        )

        // The bytes are Base64 characters, so decoding them as a String gives the Base64
        // ciphertext.
        val stringSign2=String(encryptedData2!!)

        // The result is 6 + 6 key characters followed by the Base64 ciphertext.
        return this.firstKey+this.secondKey+stringSign2  //key1+key2+密文
    }

    /**
     * 方法来生成指定长度的随机字符串
     */
    fun randomString(length: Int): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz1234567890"
        // A new SecureRandom is created on each call. A length of 0 or less makes the range empty
        // and returns an empty string.
        val random = SecureRandom().asKotlinRandom()
        val randomString = (1..length)
            .map { chars.random(random) }
            .joinToString("")
        return randomString
    }

}
