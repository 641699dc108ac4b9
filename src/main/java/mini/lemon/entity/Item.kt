/*
 * Item record with an id, a name and a nullable categoryId.
 */
package mini.lemon.entity

class Item {
    /**
     * id
     */
    var id = 0

    /**
     * 名字
     */
    var name: String? = null

    var categoryId: Int? = null
}
