/*
 * Handler on the given looper that rewrites the loading popup text with the percentage in each
 * message's arg1; for example, arg1 = 40 shows (40%).
 */
package app.actions

import android.os.Handler
import android.os.Looper
import android.os.Message
import mini.lemon.popup.LoadingPopup

class LoadingPopupHandler(private val popup: LoadingPopup, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        popup.setLoadingText("正在加载...(${msg.arg1}%)")
    }

}
