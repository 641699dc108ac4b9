package mini.lemon.entity

/**
 * runeIdName stays 未知 when no name has been assigned.
 */
class RuneHex {
	//开始下表标
	var startIndex: Int = 0

	//结束下标
	var endIndex: Int = 0

	//符文HEX
	var runeHex: String? = null

	//符文
	var rune: Rune? = null

	//名字
	var runeIdName = "未知"
}
