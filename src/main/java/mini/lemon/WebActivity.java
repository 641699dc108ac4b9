package mini.lemon;

import app.actions.BaseImmersiveActivity;

/** A web page (activity_web), the "url" extra. */
public class WebActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;

}
