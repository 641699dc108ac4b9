/*
 * Mod record with every field nullable; modSize is held as a String.
 */
package mini.lemon.entity

class ModFile {
    /**
     * id
     */
    var id: Int? = null

    /**
     * 名字
     */
    var name: String? = null

    /**
     * 描述
     */
    var description: String? = null

    var imageUrl: String? = null
    var modSize: String? = null
}
