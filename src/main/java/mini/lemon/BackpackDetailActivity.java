package mini.lemon;

import app.actions.BaseImmersiveActivity;

/** A cloud backpack's content (activity_backpack_detail). */
public class BackpackDetailActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;

}
