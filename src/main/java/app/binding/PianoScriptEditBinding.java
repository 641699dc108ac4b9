package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of the piano script editor (activity_piano_script_edit): the editor page's WebView,
 * its seven menu buttons (btn1..btn7) and six insert buttons (btn1f..btn6f).
 */
public final class PianoScriptEditBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * btnMenu0..btnMenu6 are the layout's btn1..btn7, numbered one lower than in the layout.
     */
    public final View btnMenu0;
    public final View btnMenu1;
    public final View btnMenu2;
    public final View btnMenu3;
    public final View btnMenu4;
    public final View btnMenu5;
    public final View btnMenu6;
    /**
     * btnInsert1..btnInsert6 are btn1f..btn6f, with the same numbers as in the layout.
     */
    public final View btnInsert1;
    public final View btnInsert2;
    public final View btnInsert3;
    public final View btnInsert4;
    public final View btnInsert5;
    public final View btnInsert6;
    public final View goBack;
    /**
     * The editor page is shown in this WebView.
     */
    public final WebView webView;

    /**
     * The parameters alternate menu and insert buttons (btnMenu0, btnInsert1, btnMenu1, ...),
     * unlike the field order, so callers must pass them in this order.
     */
    public PianoScriptEditBinding(LinearLayout root, View btnMenu0, View btnInsert1, View btnMenu1,
            View btnInsert2, View btnMenu2, View btnInsert3, View btnMenu3, View btnInsert4,
            View btnMenu4, View btnInsert5, View btnMenu5, View btnInsert6, View btnMenu6,
            View goBack, WebView webView) {
        this.root = root;
        this.btnMenu0 = btnMenu0;
        this.btnInsert1 = btnInsert1;
        this.btnMenu1 = btnMenu1;
        this.btnInsert2 = btnInsert2;
        this.btnMenu2 = btnMenu2;
        this.btnInsert3 = btnInsert3;
        this.btnMenu3 = btnMenu3;
        this.btnInsert4 = btnInsert4;
        this.btnMenu4 = btnMenu4;
        this.btnInsert5 = btnInsert5;
        this.btnMenu5 = btnMenu5;
        this.btnInsert6 = btnInsert6;
        this.btnMenu6 = btnMenu6;
        this.goBack = goBack;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
