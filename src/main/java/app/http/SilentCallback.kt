/*
 * Used by sendSilently: it discards failures and closes each response without reading it, so
 * nothing ever reaches the caller.
 */
package app.http

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class SilentCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}
