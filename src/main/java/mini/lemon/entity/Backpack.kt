/*
 * Backpack state: an exp counter, a god flag and three BackpackItem lists, each starting empty.
 */
package mini.lemon.entity

import java.util.ArrayList

class Backpack {

    var exp = 0

    //上帝权限
    var god = false

    //装备栏和快捷栏
    var shortcutBar: List<BackpackItem> = ArrayList()

    //背包主栏
    var backpackBar: List<BackpackItem> = ArrayList()

    //额外栏
    var equipBar: List<BackpackItem> = ArrayList()

}
