package mini.lemon;

import android.content.Intent;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;

import app.actions.BaseImmersiveActivity;
import app.binding.FilterFlowBinding;
import com.tencent.mmkv.MMKV;
import java.util.List;
import mini.lemon.entity.BackpackItem;
import mini.lemon.entity.Enchantment;

/** A backpack slot's editor (activity_backpack_edit_item): item, count, durability, enchantments. */
public class BackpackEditItemActivity extends BaseImmersiveActivity {
    public static final int classInitMarker = 0;

    public FilterFlowBinding binding;
    /** A batch edit's two bars. */
    public List<BackpackItem> firstItems;
    public List<BackpackItem> secondItems;
    /** A single slot's item. */
    public BackpackItem item;
    public int itemPosition;
    public int itemType;
    public List<Enchantment> enchantments;
    /** ItemsActivity, to choose an item. */
    public ActivityResultLauncher<Intent> itemsLauncher;
    public MMKV mmkv;

    /** The item data (reply 12), for the ids' names and icons. */
    public void showItems(String data) {
    }

    public void showEnchantmentPopup(View anchor, List<Enchantment> list) {
    }

    public void editEnchantments(List<Enchantment> list) {
    }
}
