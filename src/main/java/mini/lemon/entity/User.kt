package mini.lemon.entity

import java.util.Date

/**
 * New instances start non-VIP, with vipDate null.
 */
class User {
	/**
	 * id
	 */
	var id: Int? = null

	/**
	 * 唯一标识
	 */
	var openId: String? = null

	/**
	 * 昵称
	 */
	var nickname: String? = null

	/**
	 * 头像
	 */
	var figureUrl: String? = null

	/**
	 * 是否VIP
	 */
	var vip: Boolean = false

	/**
	 * VIP过期时间
	 */
	var vipDate: Date? = null

	//临时
	var haveVipDate: String? = null
}
