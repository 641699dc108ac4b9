/*
 * Enchantment entry: an id plus a name that defaults to empty.
 */
package mini.lemon.entity

class Enchantment {
    /**
     * 附魔Id
     */
    var id = 0

    var name: String = ""
}
