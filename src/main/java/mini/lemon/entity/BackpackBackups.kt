/*
 * Backup record that, unlike BackpackLocal, keeps the backpack as a String.
 */
package mini.lemon.entity

class BackpackBackups {
    var title: String? = null
    var description: String? = null //描述
    var path: String? = null //背包文件路径名
    var backpack: String? = null //背包实体结构
}
