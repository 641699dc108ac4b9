package mini.lemon.entity

/**
 * A category of items; Item.categoryId holds its id.
 */
class ItemCategory {
    var id = 0

    var name: String? = null
}
