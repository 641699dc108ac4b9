/*
 * Shows the percent from each message's arg1 on the loading popup, on the given looper; arg1 42
 * ends the text with (42%).
 */
package app.actions

import android.os.Handler
import android.os.Looper
import android.os.Message
import mini.lemon.popup.LoadingPopup

class DownloadProgressHandler(private val popup: LoadingPopup, mainLooper: Looper) : Handler(mainLooper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val text = "正在下载文件..(${msg.arg1}%)"
        popup.setLoadingText(text)
    }
}
