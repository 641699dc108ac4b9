package mini.lemon.entity

/**
 * Both formulas are nullable, so either may be absent for a rune.
 */
class Rune {
	/**
	 * 符文ID
	 */
	var itemid: Int = 0
	/**
	 * 符文唯一标识
	 */
	var runeid: Int = 0
	/**
	 * 链式符文公式
	 */
	var val0: String? = null
	/**
	 * 其他功能符文公式
	 */
	var val1: String? = null
}
