/*
 * Shows a bottom sheet that reads three coordinates out of the tail of a hex string and puts them
 * into edit fields. onCreate checks the first 8 characters of the last 88 to choose an offset of 0
 * or 1. fillCoordinateFields then slices 24 characters at that offset and splits them into three
 * 8-character little-endian groups, each decoded by decodeCoordinate. The raw 24 characters are
 * kept in nowOldXYZ, and encodeCoordinate turns a whole number back into the 8-character form.
 * Button clicks and text changes go to separate listener objects, each built with this popup.
 */
package mini.lemon.popup

import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.actions.ClickRouter
import app.input.PopupTextWatcher
import app.listener.ClickDispatcher
import com.lxj.xpopup.core.BottomPopupView
import mini.lemon.R
import mini.lemon.utils.ToastUtils

open class InputXYZPopup : BottomPopupView {

    @JvmField
    var editZ: EditText? = null
    @JvmField
    var editX: EditText? = null
    @JvmField
    var editY: EditText? = null
    @JvmField
    var nowOldXYZ:String? = null
    private val textWatcher: TextWatcher = PopupTextWatcher(this)
    var backpackHex:String? = null

    constructor(context: Context, backpackHex:String):super(context){
        this.backpackHex = backpackHex
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_xyz_input
    }

    override fun onCreate() {

        val textEdit = findViewById<EditText>(R.id.editView2)
        editZ = findViewById(R.id.editView1)
        editX = findViewById(R.id.editView3)
        editY = findViewById(R.id.editView4)
        // backpackHex must hold at least 88 characters, because a shorter string gives a negative
        // start index and substring throws here without being caught.
        val backpackdate = backpackHex!!.substring(backpackHex!!.length -88)
        // Four listed prefixes select offset 1 and any other prefix selects offset 0; the same
        // digit is written into the offset field so it matches the coordinates shown.
        when(backpackdate.substring(0,8)){
            "12000000"->{
                textEdit.setText("1")
                fillCoordinateFields(1)
            }
            "18000000"->{
                textEdit.setText("1")
                fillCoordinateFields(1)
            }
            "14000000"->{
                textEdit.setText("1")
                fillCoordinateFields(1)
            }
            "16000000"->{
                textEdit.setText("1")
                fillCoordinateFields(1)
            }
            else->{
                textEdit.setText("0")
                fillCoordinateFields(0)
            }
        }
        // The watcher is attached only after the initial setText, so filling the field above does
        // not fire it.
        textEdit.addTextChangedListener(textWatcher)
        val btnCancel = findViewById<View>(R.id.btn1)
        val btnConfirm = findViewById<View>(R.id.btn2)
        btnCancel.setOnClickListener(ClickRouter(this, 12))
        btnConfirm.setOnClickListener(ClickDispatcher(this, 16))
    }

    /**
     * 填充坐标输入框
     */
    fun fillCoordinateFields(type: Int) {
        try {
            // Coordinates start type*8 characters into the final 88; for example, a 200-character
            // string with type 1 gives start 120 and reads characters 120 to 143.
            var start = type * 8 + backpackHex!!.length -88
            nowOldXYZ = backpackHex!!.substring(start,start+24)
            val xHex = nowOldXYZ!!.substring(0, 8)
            val yHex = nowOldXYZ!!.substring(8, 16)
            val zHex = nowOldXYZ!!.substring(16, 24)
            val x = decodeCoordinate(xHex)
            val y = decodeCoordinate(yHex)
            val z = decodeCoordinate(zHex)

            // The first decoded value goes to editX, the second to editZ and the third to editY.
            editX!!.setText(x)
            editZ!!.setText(y)
            editY!!.setText(z)

        }catch (e:Exception){
            // A string too short for the slice, or a group that is not hex, lands here: the popup
            // shows a toast and closes instead of crashing.
            e.printStackTrace()
            ToastUtils.toast2("")
            dismiss()
        }
    }

    /**
     * 十进制转十六制含正负数逻辑
     */
    fun encodeCoordinate(value: Int): String {
        // The value is scaled by 100, written as a 32-bit two's-complement number in 8 hex digits,
        // then byte-reversed; for example 5 becomes 500 = 000001f4, giving f4010000, and -3
        // becomes 4294967296 - 300 = fffffed4, giving d4feffff.
        if (value == 0) return "00000000"
        
        // 如果是负数，按补码写入
        if (value < 0) {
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
        // Only the empty string is special-cased; only the first 8 characters are read, and a
        // non-empty string shorter than 8 makes substring throw.
        if (hexStr == "") return "0"
        val reversedHex = StringBuilder()
        reversedHex.append(hexStr.substring(6, 8))  // 第4个字节
        reversedHex.append(hexStr.substring(4, 6))  // 第3个字节
        reversedHex.append(hexStr.substring(2, 4))  // 第2个字节
        reversedHex.append(hexStr.substring(0, 2))  // 第1个字节
        var hexString = reversedHex.toString()
        
        // 转换为long处理大数
        val value = java.lang.Long.parseLong(hexString, 16)
        
        // Raw values above 1,000,000,000 are read as negative, so d4feffff reverses to fffffed4 =
        // 4294966996, which gives -3. Division truncates, so a raw 150 shows as 1.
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
     * This is an empty hook for subclasses to override.
     */
    open fun onXYZConfirmed(zero: String?, xyz: String) {
    }

    companion object {
        @JvmField
        val zeroFlag = 0
    }
}
