package mini.lemon;

import app.actions.BaseImmersiveActivity;
import app.binding.ListItemBinding;

/** The creature codes (activity_other_code). */
public class OtherCodeActivity extends BaseImmersiveActivity {
    public static final int CLASS_INIT = 0;
    public static final int defaultValue = 0;

    public ListItemBinding binding;

    public void setLoading(boolean loading) {
    }
}
