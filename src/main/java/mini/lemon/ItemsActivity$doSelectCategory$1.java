package mini.lemon;

import java.util.List;
import mini.lemon.entity.ItemCategory;
import mini.lemon.popup.ItemCategoryPopup;

/** The item categories to choose from. Choosing one shows its items. */
public class ItemsActivity$doSelectCategory$1 extends ItemCategoryPopup {
    public final ItemsActivity activity;
    public final List<ItemCategory> categories;

    public ItemsActivity$doSelectCategory$1(ItemsActivity activity, List<ItemCategory> categories) {
        super(activity, categories);
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void onItemSelected(ItemCategory category) {
        dismiss();
        activity.selectCategory(category);
    }
}
