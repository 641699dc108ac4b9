package mini.lemon;

import app.actions.BaseImmersiveActivity;
import app.binding.HeaderBinding;
import java.util.ArrayList;
import mini.lemon.entity.MiniMap;

/** The maps of the game's save (activity_select_map). */
public class SelectMapActivity extends BaseImmersiveActivity {
    public static final int CLASS_INIT = 0;
    public static final int defaultValue = 0;

    public HeaderBinding binding;
    /** The game folder. */
    public String path;

    public void loadFromDocuments(ArrayList<MiniMap> list) {
    }

    public void loadFromFiles(ArrayList<MiniMap> list) {
    }

    public void setLoading(boolean loading) {
    }
}
