/*
 * Ignores failures and closes every response without reading it, so the connection is released and
 * nothing is reported.
 */
package app.http

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class NoopCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}
