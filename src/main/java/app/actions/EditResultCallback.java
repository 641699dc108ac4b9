package app.actions;

import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.IOException;
import java.io.StringWriter;

import kotlin.jvm.internal.Intrinsics;
import java.io.UncheckedIOException;
import escape.JsonEscaper;
import mini.lemon.MailEditActivity;
import mini.lemon.MyApplication;
import mini.lemon.PianoScriptEditActivity;
import mini.lemon.PianoScriptEditActivity$showSavePopup$1;
import mini.lemon.PianoScriptEditActivity$showSavePopup$2;
import mini.lemon.PianoScriptEditActivity$showSavePopup$3;
import mini.lemon.entity.PianoScript;
import mini.lemon.entity.PianoScriptCloud;
import mini.lemon.utils.ToastUtils;
import com.lxj.xpopup.core.PopupInfo;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * Callback for a web view result. The target is cast by mode: mode 0 needs a MailEditActivity, and
 * every other mode needs a PianoScriptEditActivity. Any other type fails with ClassCastException.
 */
public final class EditResultCallback implements ValueCallback {
    public final int mode;
    public final Object target;

    public EditResultCallback(ScriptHost target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object o) {
        switch (this.mode) {
            case 0: {
                // the value is a quoted, escaped JSON string returned by the web view
                MailEditActivity activity = (MailEditActivity) this.target;
                String s = (String) o;
                int initMarker = MailEditActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    Intrinsics.checkNotNullExpressionValue(s, "it");
                    // Drops the first and last characters, the surrounding quotes. The rest is
                    // still escaped, e.g. {\"a\":1} only becomes {"a":1} after unescape.
                    String substring2 = s.substring(1, s.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    int escapeInitMarker = JsonEscaper.classInitMarker;
                    String unescapeJson;
                    try {
                        // The length here is only an initial capacity for the writer.
                        StringWriter writer = new StringWriter(substring2.length());
                        JsonEscaper.unescape(writer, substring2);
                        unescapeJson = writer.toString();
                    } catch (IOException e) {
                        // Rethrown unchecked so it reaches the outer catch and ends in the failure
                        // toast.
                        throw new UncheckedIOException(e);
                    }
                    // Re-serializing means jsonText holds fastjson's compact form, not the text as
                    // received.
                    JSONObject json = JSON.parseObject(unescapeJson);
                    String jsonString = json.toJSONString();
                    Intrinsics.checkNotNullExpressionValue(jsonString, "j.toJSONString()");
                    // jsonText is stored before showJson, and viewMode is switched before
                    // updateView, so the refresh sees the new state.
                    activity.jsonText = jsonString;
                    activity.showJson(json);
                    activity.viewMode = 1;
                    activity.updateView();
                }
                catch (Exception ex) {
                    // Any failure, including a value shorter than two characters or invalid JSON,
                    // only logs and shows a toast. Fields set before the failure point stay
                    // unchanged.
                    ex.printStackTrace();
                    ToastUtils.Companion.toast2("格式化Json失败");
                }
                return;
            }
            default: {
                // The page returns its code as a JSON string literal; it is read back unescaped.
                PianoScriptEditActivity activity = (PianoScriptEditActivity) this.target;
                String json = (String) o;
                int initMarker = PianoScriptEditActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(json, "it");
                String substring = (String) JSON.parse(json);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // A value of just two quotes means empty code: a hint toast is shown and no popup
                // opens.
                if (substring.length() == 0) {
                    ToastUtils.Companion.toast2("请先编写代码");
                } else if (activity.isEdit) {
                    boolean isCloud = activity.isCloud;
                    String empty = "";
                    // When editing, the matching MyApplication script must be non-null, or
                    // checkNotNull throws before any popup is shown.
                    if (isCloud) {
                        MyApplication app = MyApplication.instance;
                        PianoScriptCloud m = MyApplication.pianoScriptCloud;
                        Intrinsics.checkNotNull(m);
                        String title = m.getTitle();
                        PianoScriptCloud l = MyApplication.pianoScriptCloud;
                        Intrinsics.checkNotNull(l);
                        String description = l.getDescription();
                        // A null description becomes an empty string, so the popup always receives
                        // a non-null text.
                        String desc = description != null ? description : empty;
                        BasePopupView popupView = new PianoScriptEditActivity$showSavePopup$1(activity, title, desc, substring);
                        ActivityUtils.getTopActivity();
                        PopupInfo a4 = new PopupInfo();
                        a4.isDestroyOnDismiss = true;
                        boolean isCenter = popupView instanceof CenterPopupView;
                        popupView.popupInfo = a4;
                        popupView.show();
                    } else {
                        MyApplication app = MyApplication.instance;
                        PianoScript j = MyApplication.pianoScript;
                        Intrinsics.checkNotNull(j);
                        String title2 = j.getTitle();
                        PianoScript script = MyApplication.pianoScript;
                        Intrinsics.checkNotNull(script);
                        String description2 = script.getDescription();
                        String desc2 = description2 != null ? description2 : empty;
                        BasePopupView popupView = new PianoScriptEditActivity$showSavePopup$2(activity, title2, desc2, substring);
                        ActivityUtils.getTopActivity();
                        PopupInfo a7 = new PopupInfo();
                        a7.isDestroyOnDismiss = true;
                        boolean isCenter = popupView instanceof CenterPopupView;
                        popupView.popupInfo = a7;
                        popupView.show();
                    }
                } else {
                    BasePopupView popupView = new PianoScriptEditActivity$showSavePopup$3(activity, substring);
                    ActivityUtils.getTopActivity();
                    PopupInfo a = new PopupInfo();
                    a.isDestroyOnDismiss = true;
                    boolean isCenter = popupView instanceof CenterPopupView;
                    popupView.popupInfo = a;
                    popupView.show();
                }
                return;
            }
        }
    }
}
