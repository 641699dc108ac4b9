/*
 * Shows a bottom sheet for editing one rune's attribute id and its two bonus values, each sized to
 * the digit count the rune already has. onCreate starts a background thread that parses RUNE_TABLE
 * into runeNames. It then sets hints, length limits and the gem label from runeHex.rune, and wires
 * the views to listeners that receive this popup and the fields. Every length comes from
 * runeHex.rune, so rune, val0 and val1 must be non-null when onCreate runs, or the !! calls throw.
 */
package mini.lemon.popup

import app.actions.ClickRouter
import mini.lemon.adapter.RuneEditClickListener
import mini.lemon.adapter.RuneEditClickListener as RuneValueClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import app.input.OpenEditRuneListener
import app.input.SaveRuneListener
import mini.lemon.R
import mini.lemon.entity.RuneHex
import kotlin.concurrent.thread

@SuppressLint("ViewConstructor")
open class EditRunePopup(context: Context, runeHex: RuneHex) : BottomPopupView(context) {

	/**
	 * The rune being edited. The views are bound from it once in onCreate, so reassigning it later
	 * does not refresh them.
	 */
	@JvmField
	var runeHex: RuneHex = runeHex

	/**
	 * Maps each attribute id string to its name. The parsing thread in onCreate fills it and
	 * RuneIdWatcher reads it; a repeated id keeps the last name seen.
	 */
	val runeNames: HashMap<String, String> = HashMap()

	@JvmField
	var runeEntries: MutableList<String> = ArrayList()

	override fun getImplLayoutId(): Int {
		return R.layout.popup_edit_rune
	}

	override fun getMaxHeight(): Int {
		// Caps the sheet at 80% of the screen height: a 2000 px screen gives 1600 px, with toInt
		// dropping any fraction.
		return (XPopupUtils.getScreenHeight(context) * 0.8f).toInt() //设置最大高度
	}
	
	@SuppressLint("SetTextI18n")
	override fun onCreate() {
		// 在后台线程解析"属性Id-名称"对照表
		thread(start = true) {
			runeEntries = RUNE_TABLE.split(";") as MutableList<String>
			for (entrie in runeEntries) {
				// The text before the first '-' becomes the key, so an entry starting with "1201-"
				// is stored under "1201".
				val strings = entrie.split("-")
				runeNames[strings[0]] = strings[1]
			}
		}
		val tvName = findViewById<TextView>(R.id.text)
		val idEdit = findViewById<EditText>(R.id.edit1)
		val value0Edit = findViewById<EditText>(R.id.edit2)
		val value1Edit = findViewById<EditText>(R.id.edit3)
		val purEdit = findViewById<View>(R.id.editType)
		
		val selectName = findViewById<TextView>(R.id.editTypeText)
		val lookId = findViewById<View>(R.id.editTypeTextView)
		
		val look0 = findViewById<View>(R.id.maxEdit2)
		val look1 = findViewById<View>(R.id.maxEdit3)
		
		//设置提示语
		val idHint="请输入新的属性Id(" + runeHex.rune!!.runeid.toString().length + "位数)"
		// val0 and val1 are used as text, so their counts are string lengths. The id is turned
		// into its decimal string first, so runeid 1201 gives a 4-digit hint.
		val value0Hint="请输入加成数值(" + runeHex.rune!!.val0!!.length + "位数)"
		val value1Hint="请输入加成数值(" + runeHex.rune!!.val1!!.length + "位数)"
		idEdit.setHint(idHint)
		value0Edit.setHint(value0Hint)
		value1Edit.setHint(value1Hint)
		
		//限制长度
		idEdit.filters = arrayOf(InputFilter.LengthFilter(runeHex.rune!!.runeid.toString().length))
		// Each LengthFilter replaces any filters the field had and blocks typing past the old
		// length. A new value can be shorter but never longer than the current one.
		value0Edit.filters = arrayOf(InputFilter.LengthFilter(runeHex.rune!!.val0!!.length))
		value1Edit.filters = arrayOf(InputFilter.LengthFilter(runeHex.rune!!.val1!!.length))
		// The nine item ids 11618 to 11626 each map to a fixed gem name, and any other id shows
		// the unknown-gem text.
		tvName.setText(
			"注意：关闭存档修改"
				+ "\n\n修改："
				+ when(runeHex.rune!!.itemid)  {
					11618 -> "低级攻击符文宝石"
					11619 -> "中级攻击符文宝石"
					11620 -> "高级攻击符文宝石"
					11621 -> "低级防御符文宝石"
					11622 -> "中级防御符文宝石"
					11623 -> "高级防御符文宝石"
					11624 -> "低级效率符文宝石"
					11625 -> "中级效率符文宝石"
					11626 -> "高级效率符文宝石"
					else -> "未知符文宝石"
				}
				+ "，下面输入都可以留空，留空则不修改。"
		)
		// Both value buttons use the same listener class, imported under two names, each given its
		// own field and that field's length.
		look0.setOnClickListener(
			RuneValueClickListener(value0Edit, this, runeHex.rune!!.val0!!.length))
		look1.setOnClickListener(
			RuneEditClickListener(value1Edit, this, runeHex.rune!!.val1!!.length))
		// Every change to the id field goes through RuneIdWatcher, which rewrites selectName.
		idEdit.addTextChangedListener(RuneIdWatcher(selectName, this))
		
		// The selector gets the same digit count used for idEdit's filter, so the two limits
		// match.
		purEdit.setOnClickListener(
			OpenEditRuneListener(
				lookId,
				this,
				idEdit,
				selectName,
				runeHex.rune!!.runeid.toString().length
			)
		)
		
		//设置取消按钮监听
		val cancel = findViewById<View>(R.id.btn1)
		
		cancel.setOnClickListener(ClickRouter(this, 9))
		
		//设置确定按钮监听
		val confirm = findViewById<View>(R.id.btn2)
		
		// The save listener gets the same three lengths used for the hints and filters.
		confirm.setOnClickListener(
			SaveRuneListener(idEdit, value0Edit, value1Edit, this, runeHex.rune!!.runeid.toString().length, runeHex.rune!!.val0!!
				.length, runeHex.rune!!.val1!!.length)
		)
	}
	
	/**
	 * Appends '9' until the builder reaches num characters, so makeNines(3) is "999"; zero or a
	 * negative num returns "".
	 */
	fun makeNines(num: Int): String {
		var temp: String = ""
		if (num > 0) {
			val kg = StringBuilder("")
			while (kg.length < num) {
				kg.append("9") //不足位数，补相应数量的9
			}
			temp = kg.toString()
		}
		return temp
	}
	
	/**
	 * Empty by default, for subclasses to override.
	 */
	open fun onOptionPicked(
		position: Int,
		index: Int,
		value: String?
	) {
	}

	companion object {
		/** The rune attributes, "id-name" entries split on ';' (EditRuneActivity names its runes from it too). */
		const val RUNE_TABLE = "501-\u51fb\u98de;502-\u51fb\u98de;503-\u51fb\u98de;504-\u51fb\u98de;505-\u51fb\u98de;601-\u8fd1\u6218\u653b\u51fb;602-\u8fd1\u6218\u653b\u51fb;603-\u8fd1\u6218\u653b\u51fb;604-\u8fd1\u6218\u653b\u51fb;605-\u8fd1\u6218\u653b\u51fb;701-\u4eba\u7c7b\u730e\u624b;702-\u4eba\u7c7b\u730e\u624b;703-\u4eba\u7c7b\u730e\u624b;704-\u4eba\u7c7b\u730e\u624b;705-\u4eba\u7c7b\u730e\u624b;801-\u52a8\u7269\u730e\u624b;802-\u52a8\u7269\u730e\u624b;803-\u52a8\u7269\u730e\u624b;804-\u52a8\u7269\u730e\u624b;805-\u52a8\u7269\u730e\u624b;901-\u9b54\u7269\u730e\u624b;902-\u9b54\u7269\u730e\u624b;903-\u9b54\u7269\u730e\u624b;904-\u9b54\u7269\u730e\u624b;905-\u9b54\u7269\u730e\u624b;2901-\u91ce\u4eba\u730e\u624b;2902-\u91ce\u4eba\u730e\u624b;2903-\u91ce\u4eba\u730e\u624b;2904-\u91ce\u4eba\u730e\u624b;2905-\u91ce\u4eba\u730e\u624b;1001-\u70b9\u71c3;1002-\u70b9\u71c3;1003-\u70b9\u71c3;1004-\u70b9\u71c3;1005-\u70b9\u71c3;1101-\u51fb\u9000;1102-\u51fb\u9000;1103-\u51fb\u9000;1104-\u51fb\u9000;1105-\u51fb\u9000;1201-\u72e9\u730e\u5e78\u8fd0;1202-\u72e9\u730e\u5e78\u8fd0;1203-\u72e9\u730e\u5e78\u8fd0;1301-\u5f13\u7bad\u4f24\u5bb3;1302-\u5f13\u7bad\u4f24\u5bb3;1303-\u5f13\u7bad\u4f24\u5bb3;1304-\u5f13\u7bad\u4f24\u5bb3;1305-\u5f13\u7bad\u4f24\u5bb3;1401-\u65e0\u9650\u5c04\u51fb;1402-\u65e0\u9650\u5c04\u51fb;1403-\u65e0\u9650\u5c04\u51fb;1404-\u65e0\u9650\u5c04\u51fb;1405-\u65e0\u9650\u5c04\u51fb;1501-\u8010\u4e45;1502-\u8010\u4e45;1503-\u8010\u4e45;1504-\u8010\u4e45;1505-\u8010\u4e45;1601-\u8fd1\u6218\u6297\u6027;1602-\u8fd1\u6218\u6297\u6027;1603-\u8fd1\u6218\u6297\u6027;1604-\u8fd1\u6218\u6297\u6027;1605-\u8fd1\u6218\u6297\u6027;1701-\u8fdc\u7a0b\u6297\u6027;1702-\u8fdc\u7a0b\u6297\u6027;1703-\u8fdc\u7a0b\u6297\u6027;1704-\u8fdc\u7a0b\u6297\u6027;1705-\u8fdc\u7a0b\u6297\u6027;1801-\u7206\u70b8\u6297\u6027;1802-\u7206\u70b8\u6297\u6027;1803-\u7206\u70b8\u6297\u6027;1804-\u7206\u70b8\u6297\u6027;1805-\u7206\u70b8\u6297\u6027;1901-\u71c3\u70e7\u6297\u6027;1902-\u71c3\u70e7\u6297\u6027;1903-\u71c3\u70e7\u6297\u6027;1904-\u71c3\u70e7\u6297\u6027;1905-\u71c3\u70e7\u6297\u6027;2001-\u6bd2\u7d20\u6297\u6027;2002-\u6bd2\u7d20\u6297\u6027;2003-\u6bd2\u7d20\u6297\u6027;2004-\u6bd2\u7d20\u6297\u6027;2005-\u6bd2\u7d20\u6297\u6027;2101-\u6df7\u4e71\u6297\u6027;2102-\u6df7\u4e71\u6297\u6027;2103-\u6df7\u4e71\u6297\u6027;2104-\u6df7\u4e71\u6297\u6027;2105-\u6df7\u4e71\u6297\u6027;2201-\u53cd\u51fb;2202-\u53cd\u51fb;2203-\u53cd\u51fb;2204-\u53cd\u51fb;2205-\u53cd\u51fb;2301-\u51fb\u9000\u6297\u6027;2302-\u51fb\u9000\u6297\u6027;2303-\u51fb\u9000\u6297\u6027;2304-\u51fb\u9000\u6297\u6027;2305-\u51fb\u9000\u6297\u6027;2401-\u7cbe\u51c6\u91c7\u96c6;2501-\u901f\u5ea6;2502-\u901f\u5ea6;2503-\u901f\u5ea6;2504-\u901f\u5ea6;2505-\u901f\u5ea6;2601-\u6316\u6398\u5e78\u8fd0;2602-\u6316\u6398\u5e78\u8fd0;2603-\u6316\u6398\u5e78\u8fd0;2701-\u7206\u70b8\u5c04\u51fb;2801-\u9f99\u4e4b\u7f13\u843d;3201-\u901f\u5ea6;3001-\u901f\u964d(\u62a4\u817f);3002-\u901f\u964d(\u62a4\u817f);3003-\u901f\u964d(\u62a4\u817f);3004-\u901f\u964d(\u62a4\u817f);3005-\u901f\u964d(\u62a4\u817f);3101-\u722c\u5899(\u978b\u5b50);3102-\u722c\u5899(\u978b\u5b50);3103-\u722c\u5899(\u978b\u5b50);3104-\u722c\u5899(\u978b\u5b50);3105-\u722c\u5899(\u978b\u5b50)"
	}
}
