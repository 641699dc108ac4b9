package mini.lemon;

import java.util.List;
import mini.lemon.adapter.MixedItemAdapter;

/** The local backpacks' list. A row's click is the screen's work. */
public class BackpackActivity$loadLocal$1$1$backpackLocalAdapter$1 extends MixedItemAdapter {
    public final List list;
    public final BackpackActivity activity;

    public BackpackActivity$loadLocal$1$1$backpackLocalAdapter$1(List list, BackpackActivity activity) {
        super(list, 3);
        this.list = list;
        this.activity = activity;
    }
}
