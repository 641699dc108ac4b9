package mini.lemon;

import app.actions.BaseImmersiveActivity;
import app.binding.SwitcherFormBinding;
import java.util.List;
import mini.lemon.entity.ItemCategory;

/** The item codes (activity_items), by category, page and search. */
public class ItemsActivity extends BaseImmersiveActivity {
    public static final int CLASS_INIT = 0;

    public SwitcherFormBinding binding;
    public int page;
    public int pageCount;
    public List<ItemCategory> categories;
    /** Choosing an item for another screen ("isSelect"). */
    public boolean isSelectMode;

    public void loadPage() {
    }

    public void onActionClick() {
    }

    public void setLoading(boolean loading) {
    }
}
