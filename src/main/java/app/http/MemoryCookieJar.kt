/*
 * Keeps cookies in a plain list held only in this object, so they last as long as the jar does.
 * Saving replaces earlier cookies with the same name, domain and path, and loading returns the
 * matching unexpired ones while dropping expired ones as a side effect. Both methods are
 * synchronized because OkHttp may call them from several threads.
 */
package app.http

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

internal class MemoryCookieJar : CookieJar {

    private var cookies: MutableList<Cookie>

    init {
        cookies = mutableListOf()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val expiredCookies = mutableListOf<Cookie>()
        val validCookies = mutableListOf<Cookie>()
        for (cookie in cookies) {
            if (cookie.expiresAt < System.currentTimeMillis()) {
                expiredCookies.add(cookie)
            } else if (cookie.matches(url)) {
                validCookies.add(cookie)
            }
        }
        cookies.removeAll(expiredCookies)
        return validCookies
    }

    /**
     * Appends cookies as given. An earlier cookie with the same name, domain and path is replaced
     * by the new one.
     */
    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        this.cookies.removeAll { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
        // If one response carries two cookies with the same name, domain and path, both are added,
        // because the line above removes only older entries.
        this.cookies.addAll(cookies)
    }
}
