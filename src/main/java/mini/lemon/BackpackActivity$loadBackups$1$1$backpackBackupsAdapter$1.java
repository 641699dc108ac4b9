package mini.lemon;

import java.util.List;
import mini.lemon.adapter.ItemTypeAdapter;

/** The backed-up backpacks' list. A row's click is the screen's work. */
public class BackpackActivity$loadBackups$1$1$backpackBackupsAdapter$1 extends ItemTypeAdapter {
    public final List list;
    public final BackpackActivity activity;

    public BackpackActivity$loadBackups$1$1$backpackBackupsAdapter$1(List list, BackpackActivity activity) {
        super(list, 2);
        this.list = list;
        this.activity = activity;
    }
}
