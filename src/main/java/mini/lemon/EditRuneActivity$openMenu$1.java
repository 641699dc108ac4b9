package mini.lemon;

import java.util.List;

import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.MenuPopup;

/** The rune screen's menu: "修改说明" shows how runes are edited. */
public class EditRuneActivity$openMenu$1 extends MenuPopup {
    public final EditRuneActivity activity;
    public final List<String> items;

    public EditRuneActivity$openMenu$1(EditRuneActivity activity, List<String> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        EditMapActivity.show(new DialogPopup(activity, "修改说明",
                "1. 修改前请先退出游戏存档，改完再进入；\n2. 点击符文即可修改，需开通会员；\n"
                        + "3. 属性Id与加成数值的位数须与原来相同，留空则不修改，点“最大”填入该位数的最大值。",
                "关闭", "确认"));
    }
}
