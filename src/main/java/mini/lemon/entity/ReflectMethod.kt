package mini.lemon.entity

/**
 * 反射方法对象
 */
class ReflectMethod {
	//声明包和类名
	var className: String = ""
	//方法名
	var methodName: String = ""
	//是否是静态调用
	var isStatic: Boolean = false
	//方法参数
	var parameter: String = ""

}
