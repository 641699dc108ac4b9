package app.http

/**
 * The app's endpoint table. urlEnum is an endpoint's number, from 1; path returns the path that
 * HttpClient appends to config.appServer. 10 names no endpoint.
 */
object Endpoints {

    /**
     * The index is urlEnum - 1, so the order here is the numbering. Adding or removing an entry
     * renumbers every endpoint after it. The empty slot 10 keeps 11 onward in place.
     */
    private val paths = arrayOf(
        "api/user/login",        // 1
        "api/user/info",         // 2
        "api/vip/types",         // 3
        "api/vip/order/create",  // 4
        "api/vip/order/list",    // 5
        "api/vip/order/check",   // 6
        "api/mod/list",          // 7
        "api/mod/url",           // 8
        "api/script/search",     // 9
        "",                      // 10 unused
        "api/creature/list",     // 11
        "api/item/data",         // 12
        "api/backpack/mine",     // 13
        "api/backpack/page",     // 14
        "api/backpack/search",   // 15
        "api/backpack/get",      // 16
        "api/backpack/upload",   // 17
        "api/backpack/update",   // 18
        "api/backpack/delete",   // 19
        "api/backpack/use",      // 20
        "api/map/text",          // 21
        "api/map/date",          // 22
        "api/map/mode",          // 23
        "api/map/rune",          // 24
        "api/map/backpack",      // 25
        "api/script/mine",       // 26
        "api/script/page",       // 27
        "api/script/get",        // 28
        "api/script/upload",     // 29
        "api/script/update",     // 30
        "api/script/delete",     // 31
        "api/script/use",        // 32
    )

    /** The path of endpoint urlEnum. */
    fun path(urlEnum: Int): String {
        // getOrNull turns 0, negative or past-the-end numbers into null. For example, 33 gives
        // null rather than throwing.
        val path = paths.getOrNull(urlEnum - 1)
        // An out-of-range number and the empty slot 10 both end here as IllegalArgumentException.
        require(!path.isNullOrEmpty()) { "no endpoint $urlEnum" }
        return path
    }
}
