package mini.lemon;

import android.view.View;
import java.util.List;
import mini.lemon.entity.BackpackLocal;
import mini.lemon.adapter.MixedItemAdapter;

/** The local backpacks' list; a row's click opens its menu. */
public class BackpackActivity$loadLocal$1$1$backpackLocalAdapter$1 extends MixedItemAdapter {
    public final List list;
    public final BackpackActivity activity;

    public BackpackActivity$loadLocal$1$1$backpackLocalAdapter$1(List list, BackpackActivity activity) {
        super(list, 3);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onBackpackLocalClick(BackpackLocal local, View view) {
        activity.openLocalMenu(this, local, view);
    }
}
