/*
 * Holds one page of cloud piano scripts, with the current page number, the total page count and an
 * end flag.
 */
package mini.lemon.entity

/**
 * 云端曲谱分页
 */
class PianoScriptPage {
	var nowPage = 1

	var totalPages = 1

	var end = false

	var pianoScriptList: List<PianoScriptCloud> = ArrayList()
}
