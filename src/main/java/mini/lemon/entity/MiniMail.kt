/*
 * Mail entry with a read flag, a default title and JSON text.
 */
package mini.lemon.entity

class MiniMail() {
    var haveRead = false

    var title = "未知标题"

    var jsonStr: String? = null

}
