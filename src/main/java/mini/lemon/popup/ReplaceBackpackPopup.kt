/*
 * Bottom sheet that decodes a 24-character coordinate string into three edit fields and hands
 * those fields to a confirm listener. The string is split into three 8-character groups, each read
 * by decodeCoordinate as a little-endian 32-bit two's-complement number scaled by 100.
 * encodeCoordinate turns a whole number back into that form, and onReplaceConfirmed only dismisses
 * unless a subclass overrides it.
 */
package mini.lemon.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import app.actions.ClickRouter
import app.input.ReplaceBackpackListener
import com.lxj.xpopup.core.BottomPopupView
import mini.lemon.R

@SuppressLint("ViewConstructor")
open class ReplaceBackpackPopup : BottomPopupView {
    /**
     * oldXYZ must hold at least 24 characters; shorter input makes substring throw in onCreate,
     * and nothing here catches it.
     */
    var oldXYZ:String

    companion object{
        val zeroFlag = 0
    }

    constructor(context: Context,oldXYZ: String):super(context){
        this.oldXYZ = oldXYZ
    }

    override fun getImplLayoutId()= R.layout.popup_replace_backpack

    override fun onCreate() {
        val editZ = findViewById<EditText>(R.id.editView1)
        val textEdit = findViewById<EditText>(R.id.editView2)
        val editX = findViewById<EditText>(R.id.editView3)
        val cancelBtn = findViewById<View>(R.id.btn1)
        val confirmBtn = findViewById<View>(R.id.btn2)

        val xHex = oldXYZ.substring(0,8)
        val yHex = oldXYZ.substring(8,16)
        val zHex = oldXYZ.substring(16,24)

        // A group that is not valid hex makes parseLong throw a NumberFormatException, which is
        // not caught here either.
        val x = decodeCoordinate(xHex)
        val y = decodeCoordinate(yHex)
        val z = decodeCoordinate(zHex)
        // The first value goes to editView2, the second to editView1 and the third to editView3.
        textEdit.setText(x)
        editZ.setText(y)
        editX.setText(z)

        cancelBtn.setOnClickListener(ClickRouter(this, 14))
        // The listener gets the fields in the order first, third, second value, not the order in
        // which they were filled.
        confirmBtn.setOnClickListener(ReplaceBackpackListener(
            textEdit,
            editX,
            editZ,
            this
        ))
    }

    //十进制转十六制含正负数逻辑
    fun encodeCoordinate(value: Int): String {
        // Zero short-circuits to eight zeros; other values are scaled by 100, so 12 becomes 1200 =
        // 0x4b0, padded to 000004b0, then byte-reversed to b0040000.
        if (value == 0) return "00000000"
        
        // 如果是负数，按补码写入
        if (value < 0) {
            // For -7, the result is 4294967296 - 700 = 4294966596 = fffffd44, which reverses to
            // 44fdffff.
            val absValue = Math.abs(value)
            // 补码：2^32 减去绝对值
            val negValue = 0x100000000L - absValue * 100L
            // 转十六进制
            var hexString = java.lang.Long.toHexString(negValue)
            // 补零到8位
            if (hexString.length < 8) {
                val sb = StringBuilder(hexString)
                while (sb.length < 8) {
                    sb.insert(0, "0")
                }
                hexString = sb.toString()
            }
            // Reversing the four byte pairs stores the value little-endian, which is the order
            // decodeCoordinate undoes.
            val reversedHex = StringBuilder()
            reversedHex.append(hexString.substring(6, 8))
            reversedHex.append(hexString.substring(4, 6))
            reversedHex.append(hexString.substring(2, 4))
            reversedHex.append(hexString.substring(0, 2))
            return reversedHex.toString()
        } else {
            // 对于正数，直接放大100倍再转十六进制
            var hexString = Integer.toHexString(value * 100)
            // 补零到8位
            if (hexString.length < 8) {
                val sb = StringBuilder(hexString)
                while (sb.length < 8) {
                    sb.insert(0, "0")
                }
                hexString = sb.toString()
            }
            val reversedHex = StringBuilder()
            reversedHex.append(hexString.substring(6, 8))
            reversedHex.append(hexString.substring(4, 6))
            reversedHex.append(hexString.substring(2, 4))
            reversedHex.append(hexString.substring(0, 2))
            return reversedHex.toString()
        }
    }

    // 解码函数
    fun decodeCoordinate(hexStr: String): String {
        // Only the empty string is special-cased; a non-empty string shorter than 8 characters
        // throws from substring.
        if (hexStr == "") return "0"
        val reversedHex = StringBuilder()
        reversedHex.append(hexStr.substring(6, 8))  // 第4个字节
        reversedHex.append(hexStr.substring(4, 6))  // 第3个字节
        reversedHex.append(hexStr.substring(2, 4))  // 第2个字节
        reversedHex.append(hexStr.substring(0, 2))  // 第1个字节
        var hexString = reversedHex.toString()
        
        // 转换为long处理大数
        val value = java.lang.Long.parseLong(hexString, 16)
        
        // The 1,000,000,000 threshold splits negative from positive. 44fdffff reads as 4294966596,
        // which is above it, giving 4294967296 - 4294966596 = 700 and so -7. b0040000 reads as
        // 1200, giving 12. Division truncates, so a raw 1299 still shows as 12.
        return if (value > 1000000000L) {
            // 负数：由补码还原的实际值
            val actualValue = 0x100000000L - value  // 4294967296 - value
            "-${actualValue / 100}"
        } else {
            // 正数
            "${value / 100}"
        }
    }


    /**
     * The default only closes the popup; subclasses override it to use the new coordinates.
     */
    open fun onReplaceConfirmed(xyz: String) {
        dismiss()
    }
}
