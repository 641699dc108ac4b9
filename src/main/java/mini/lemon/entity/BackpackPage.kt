/*
 * Page of BackpackCloud results, defaulting to page 1 of 1 with end true.
 */
package mini.lemon.entity

import java.util.ArrayList

class BackpackPage {

    var nowPage = 1
    var totalPages = 1
    var end = true
    var backpackList: List<BackpackCloud?> = ArrayList()

}
