package mini.lemon;

import android.text.InputType;

import mini.lemon.popup.InputDialogPopup;

/** The search for cloud scripts: the keyword typed. */
public class PianoScriptActivity$initView$5$1 extends InputDialogPopup {
    public final PianoScriptActivity activity;

    public PianoScriptActivity$initView$5$1(PianoScriptActivity activity) {
        super(activity, "搜索脚本", "请输入关键词", "关闭", "搜索", InputType.TYPE_CLASS_TEXT);
        this.activity = activity;
    }

    @Override
    public void onInputSubmitted(String text, boolean empty) {
        dismiss();
        activity.search(text);
    }
}
