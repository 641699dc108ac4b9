/*
 * One backpack slot, which clear empties in place.
 */
package mini.lemon.entity

import java.util.ArrayList

class BackpackItem {

    var id = 0
    var durability = 0
    var count = 0 //堆叠数量
    var title: String? = null //自定义标题

    var enchantmentList: MutableList<Enchantment?> = ArrayList()


    fun clear() {
        id = 0
        title = null
        durability = 0
        count = 0
        enchantmentList.clear()
    }

    /**
     * 是否填充了数据
     * @return Boolean
     */
    fun haveData(): Boolean {
        // A slot counts as filled only when id is positive, so the 0 that clear sets marks it as
        // empty.
        return id > 0
    }
}
