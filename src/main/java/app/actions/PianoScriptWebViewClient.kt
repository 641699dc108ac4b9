/*
 * WebView client for the piano script editor page. It keeps link navigation inside the WebView.
 * When a page finishes, it calls the page's setJavaView and, in edit mode, pushes the stored
 * script into the page's setValue, taking it from the cloud script or the local script held in
 * MyApplication. If that source is null, it shows an error toast and finishes the activity. It
 * then binds the toolbar: insert buttons 1 to 6 get PianoInsertClickListener and menu buttons 0 to
 * 6 get PianoScriptMenuClickListener.
 */
package app.actions

import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.fastjson.JSON
import mini.lemon.MyApplication
import mini.lemon.PianoScriptEditActivity
import mini.lemon.utils.ToastUtils

class PianoScriptWebViewClient(private val webView: WebView, private val activity: PianoScriptEditActivity) : WebViewClient() {

    /**
     * Loading the URL here and returning true keeps the navigation in this WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    /**
     * This runs on every finished page load, so setValue is sent again and the click listeners are
     * replaced each time.
     */
    override fun onPageFinished(view: WebView, url: String) {
        // This uses the constructor's webView rather than view, and calls setJavaView through a
        // javascript: URL.
        webView.loadUrl("javascript:setJavaView()")
        if (activity.isEdit) {
            if (activity.isCloud) {
                val createEntity = MyApplication.pianoScriptCloud
                if (createEntity != null) {
                    val rules = createEntity.script
                    // The rules pass through jsString, so quotes and line breaks arrive as a valid
                    // JS string literal; for example, say "hi" becomes "say \"hi\"".
                    activity.binding.webView.evaluateJavascript("setValue(${jsString(rules)})", null)
                } else {
                    ToastUtils.toast2("获取参数失败")
                    activity.finish()
                }
            } else {
                val activityEntity = MyApplication.pianoScript
                if (activityEntity != null) {
                    val code = activityEntity.code
                    activity.binding.webView.evaluateJavascript("setValue(${jsString(code)})", null)
                } else {
                    ToastUtils.toast2("获取参数失败")
                    activity.finish()
                }
            }
        }

        // Each listener receives the same index as the number in its button's name.
        activity.binding.btnMenu0.setOnClickListener(PianoScriptMenuClickListener(activity, 0))
        activity.binding.btnInsert2.setOnClickListener(PianoInsertClickListener(activity, 2))
        activity.binding.btnMenu2.setOnClickListener(PianoScriptMenuClickListener(activity, 2))
        activity.binding.btnInsert3.setOnClickListener(PianoInsertClickListener(activity, 3))
        activity.binding.btnMenu3.setOnClickListener(PianoScriptMenuClickListener(activity, 3))
        activity.binding.btnInsert4.setOnClickListener(PianoInsertClickListener(activity, 4))
        activity.binding.btnMenu4.setOnClickListener(PianoScriptMenuClickListener(activity, 4))
        activity.binding.btnInsert5.setOnClickListener(PianoInsertClickListener(activity, 5))
        activity.binding.btnMenu5.setOnClickListener(PianoScriptMenuClickListener(activity, 5))
        activity.binding.btnInsert6.setOnClickListener(PianoInsertClickListener(activity, 6))
        activity.binding.btnInsert1.setOnClickListener(PianoInsertClickListener(activity, 1))
        activity.binding.btnMenu1.setOnClickListener(PianoScriptMenuClickListener(activity, 1))
        activity.binding.btnMenu6.setOnClickListener(PianoScriptMenuClickListener(activity, 6))
    }

    /**
     * Turns the value into its toString text and serialises it with fastjson as a JSON string
     * literal, which JavaScript accepts; a null value becomes "null" in quotes.
     */
    private fun jsString(value: Any?): String = JSON.toJSONString(value.toString())

}
