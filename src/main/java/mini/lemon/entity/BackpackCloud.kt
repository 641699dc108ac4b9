/*
 * Cloud entry pairing a Backpack object with id, download, userId and figureUrl fields.
 */
package mini.lemon.entity

class BackpackCloud {


    var id = 0
    var title: String? = null
    var description: String? = null //描述

    //背包实体结构
    var backpack: Backpack? = null
    var download = 0
    var userId = 0
    var figureUrl = ""

}
