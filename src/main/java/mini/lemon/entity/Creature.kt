package mini.lemon.entity

/**
 * A creature of the game, listed by OtherCodeActivity with its code (the id).
 */
class Creature {
    var id = 0

    var name: String? = null
}
