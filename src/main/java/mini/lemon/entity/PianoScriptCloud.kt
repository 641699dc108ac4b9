package mini.lemon.entity

/**
 * 云端曲谱
 */
class PianoScriptCloud {
	//主键
	var id: Int? = null

	//标题
	var title: String? = null

	//发布人
	var userId: Int? = null

	//曲谱
	var script: String? = null

	//描述
	var description: String? = null

	//精华
	var essence: Boolean = false

	//使用量
	var use = 0

	//用户头像
	var figureUrl: String = ""
}
