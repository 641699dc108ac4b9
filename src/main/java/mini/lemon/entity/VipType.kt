package mini.lemon.entity

/**
 * VIP的类型
 */
class VipType {
	//主键
	var id: Int? = null

	//名字
	var name = ""

	//描述
	var description = ""

	//价格
	var price = 0.0

	//原价
	var oldPrice: Double? = null
}
