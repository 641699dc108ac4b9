package mini.lemon;

import android.text.InputType;

import mini.lemon.popup.InputDialogPopup;

/** The count of the item (id) added to the mail. Adding it is the screen's work. */
public class MailEditActivity$showInputCountPopup$1 extends InputDialogPopup {
    public final MailEditActivity activity;
    public final int id;

    public MailEditActivity$showInputCountPopup$1(MailEditActivity activity, int id) {
        super(activity, "物品数量", "请输入数量", "关闭", "确认", InputType.TYPE_CLASS_NUMBER);
        this.activity = activity;
        this.id = id;
    }
}
