package mini.lemon;

import app.actions.BaseImmersiveActivity;

/** The about screen (activity_about): version, update check, help, site and feedback. */
public class AboutActivity extends BaseImmersiveActivity {
    public static final int initMarker = 0;
    public static final int defaultValue = 0;

}
