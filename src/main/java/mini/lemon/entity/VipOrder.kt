package mini.lemon.entity

import java.util.Date

/**
 * Every field except none is nullable, so a partly filled order is representable and readers must
 * null-check each field.
 */
class VipOrder {
	var id: Int? = null

	//vip名字
	var vipName: String? = null

	//vip描述
	var vipDescription: String? = null

	//创建日期
	var createDate: Date? = null

	//通知时间
	var notifyDate: Date? = null

	//支付平台订单编号
	var tradeNo: String? = null

	//商户订单号
	var payNo: String? = null

	//支付金额
	var totalAmount: Double? = null

	//支付代码
	var payCode: Int? = null

	//支付类型
	var payType: Int? = null

	//添加年
	var addYear: Int? = null

	//添加月
	var addMonth: Int? = null

	//添加天
	var addDay: Int? = null

	//用户ID
	var userId: Int? = null
}
