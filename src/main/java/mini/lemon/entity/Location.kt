/*
 * Holds 21 strings, three for each of buttons 1 to 7 (btnNs, btnN and btnNx), each defaulting to
 * an empty string.
 */
package mini.lemon.entity

class Location {
    var btn1s: String = ""
    var btn2s: String = ""
    var btn3s: String = ""
    var btn4s: String = ""
    var btn5s: String = ""
    var btn6s: String = ""
    var btn7s: String = ""
    /**
     * This unsuffixed group follows the same button order as the s and x groups.
     */
    var btn1: String = ""
    var btn2: String = ""
    var btn3: String = ""
    var btn4: String = ""
    var btn5: String = ""
    var btn6: String = ""
    var btn7: String = ""
    var btn1x: String = ""
    var btn2x: String = ""
    var btn3x: String = ""
    var btn4x: String = ""
    var btn5x: String = ""
    var btn6x: String = ""
    var btn7x: String = ""
}
