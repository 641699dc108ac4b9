package mini.lemon;

import android.text.InputType;

import mini.lemon.popup.InputDialogPopup;

/** The search for cloud backpacks: the keyword typed. */
public class BackpackActivity$initView$5$1 extends InputDialogPopup {
    public final BackpackActivity activity;

    public BackpackActivity$initView$5$1(BackpackActivity activity) {
        super(activity, "搜索背包", "请输入关键词", "关闭", "搜索", InputType.TYPE_CLASS_TEXT);
        this.activity = activity;
    }

    @Override
    public void onInputSubmitted(String text, boolean empty) {
        dismiss();
        activity.search(text);
    }
}
