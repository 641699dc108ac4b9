/*
 * Local record: a Backpack object plus title, description and path.
 */
package mini.lemon.entity

class BackpackLocal {
    var title: String? = null
    var description: String? = null //描述
    var path: String? = null //存放路径
    var backpack: Backpack? = null  //背包实体结构
}
