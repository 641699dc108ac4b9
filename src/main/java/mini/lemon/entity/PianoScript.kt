/*
 * Piano script record; title and path default to empty, description and code to null.
 */
package mini.lemon.entity

class PianoScript {
    /**
     * 标题
     */
    var title = ""

    /**
     * 描述
     */
    var description: String? = null

    /**
     * 具体代码
     */
    var code: String? = null

    /**
     * 文件的完整路径名
     */
    var path = ""
}
