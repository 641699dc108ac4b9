package mini.lemon;

import android.text.InputType;

import mini.lemon.popup.InputDialogPopup;
import mini.lemon.utils.ToastUtils;

/** The count of the item (id) added to the mail. */
public class MailEditActivity$showInputCountPopup$1 extends InputDialogPopup {
    public final MailEditActivity activity;
    public final int id;

    public MailEditActivity$showInputCountPopup$1(MailEditActivity activity, int id) {
        super(activity, "物品数量", "请输入数量", "关闭", "确认", InputType.TYPE_CLASS_NUMBER);
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onInputSubmitted(String text, boolean empty) {
        if (empty) {
            ToastUtils.Companion.toast2("请输入数量");
            return;
        }
        activity.addItem(id, Integer.parseInt(text));
        dismiss();
    }
}
