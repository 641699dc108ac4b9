/*
 * Pairs an integer id with a display name, and both can be changed.
 */
package mini.lemon.entity

class Text(var id: Int, var name: String)
