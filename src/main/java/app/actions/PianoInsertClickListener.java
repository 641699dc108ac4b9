/*
 * Handles clicks on the piano script editor. Mode 0 calls the activity's performAction. Modes 1 to
 * 5 and the default each insert one fixed piece of text by evaluating insertValue through a
 * javascript: URL in the binding's WebView. Every branch first blocks for 10 ms through
 * ThreadUtils.sleep on the thread that delivers the click. The text is ")" for 1, ":500" for 2,
 * ":1000" for 3, ";" for 4, "," for 5 and "(" for any other mode.
 */
package app.actions;

import android.view.View;

import mini.lemon.PianoScriptEditActivity;

import app.util.ThreadUtils;
import kotlin.jvm.internal.Intrinsics;

import app.binding.PianoScriptEditBinding;

public final class PianoInsertClickListener implements View.OnClickListener {
    /**
     * Values above 5, and negative values, all insert "(" through the default branch.
     */
    public final int mode;
    public final PianoScriptEditActivity activity;

    public PianoInsertClickListener(PianoScriptEditActivity pianoScriptEditActivity, int i) {
        this.mode = i;
        this.activity = pianoScriptEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PianoScriptEditActivity pianoScriptEditActivity = this.activity;
                int i = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity, "this$0");
                ThreadUtils.sleep(10L);
                // Mode 0 leaves the WebView alone and delegates to performAction on the activity.
                pianoScriptEditActivity.performAction();
                return;
            case 1:
                PianoScriptEditActivity pianoScriptEditActivity2 = this.activity;
                int i2 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity2, "this$0");
                ThreadUtils.sleep(10L);
                // binding must be set before any insert click; if it is null, the branch throws
                // UninitializedPropertyAccessException instead of doing nothing.
                PianoScriptEditBinding pianoScriptEditBinding = pianoScriptEditActivity2.binding;
                if (pianoScriptEditBinding != null) {
                    // loadUrl with the javascript: scheme evaluates the call in the page already
                    // loaded, so that page must define insertValue. The escaped quotes make the
                    // argument a JavaScript string literal.
                    pianoScriptEditBinding.webView.loadUrl("javascript:insertValue(\")\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                PianoScriptEditActivity pianoScriptEditActivity3 = this.activity;
                int i3 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity3, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding2 = pianoScriptEditActivity3.binding;
                if (pianoScriptEditBinding2 != null) {
                    pianoScriptEditBinding2.webView.loadUrl("javascript:insertValue(\":500\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                PianoScriptEditActivity pianoScriptEditActivity4 = this.activity;
                int i4 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity4, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding3 = pianoScriptEditActivity4.binding;
                if (pianoScriptEditBinding3 != null) {
                    // Example: mode 3 evaluates insertValue(":1000") in the page.
                    pianoScriptEditBinding3.webView.loadUrl("javascript:insertValue(\":1000\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                PianoScriptEditActivity pianoScriptEditActivity5 = this.activity;
                int i5 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity5, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding4 = pianoScriptEditActivity5.binding;
                if (pianoScriptEditBinding4 != null) {
                    // The semicolon here and the comma in mode 5 go in as plain text inside the
                    // string literal, so they do not end the JavaScript statement.
                    pianoScriptEditBinding4.webView.loadUrl("javascript:insertValue(\";\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 5:
                PianoScriptEditActivity pianoScriptEditActivity6 = this.activity;
                int i6 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity6, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding5 = pianoScriptEditActivity6.binding;
                if (pianoScriptEditBinding5 != null) {
                    pianoScriptEditBinding5.webView.loadUrl("javascript:insertValue(\",\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                PianoScriptEditActivity pianoScriptEditActivity7 = this.activity;
                int i7 = PianoScriptEditActivity.initMarker;
                Intrinsics.checkNotNullParameter(pianoScriptEditActivity7, "this$0");
                ThreadUtils.sleep(10L);
                PianoScriptEditBinding pianoScriptEditBinding6 = pianoScriptEditActivity7.binding;
                if (pianoScriptEditBinding6 != null) {
                    // This branch also catches every mode the constructor might receive beyond 5,
                    // such as 6 or -1.
                    pianoScriptEditBinding6.webView.loadUrl("javascript:insertValue(\"(\")");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
