/*
 * Serializable map record; title and mapPathName start with placeholder text, and the other fields
 * start null.
 */
package mini.lemon.entity

import java.io.Serializable

class MiniMap : Serializable {

    var title = "未知地图"
    var mapPathName = "未知"
    var author: String? = null
    var describe: String? = null
    var mapPath: String? = null
    var mapIconPath: String? = null
}
