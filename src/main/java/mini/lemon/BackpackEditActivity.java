package mini.lemon;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.BaseImmersiveActivity;
import app.binding.ProfileBinding;
import mini.lemon.entity.BackpackCloud;
import mini.lemon.entity.BackpackLocal;

/** A backpack's editor (activity_backpack_edit): shortcut bar, backpack bar and equipment. */
public class BackpackEditActivity extends BaseImmersiveActivity {
    public static final int clinitMarker = 0;

    public ProfileBinding binding;
    /** Editing a backpack that exists ("isEditBackpack"). */
    public boolean editMode;
    /** A cloud backpack ("isEditCloudBackpack"). */
    public boolean fromCloud;
    public BackpackCloud backpackCloud;
    public BackpackLocal backpackLocal;
    /** The lists of the three bars. */
    public RecyclerView.Adapter adapterType1;
    public RecyclerView.Adapter adapterType2;
    public RecyclerView.Adapter adapterType3;
    /** The two lists a batch edit changes. */
    public RecyclerView.Adapter firstListAdapter;
    public RecyclerView.Adapter secondListAdapter;

    public void selectTab(int tab) {
    }
}
