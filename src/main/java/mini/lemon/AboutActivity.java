package mini.lemon;

import android.os.Bundle;
import android.widget.TextView;

import app.actions.AboutClickListener2;
import app.actions.BaseImmersiveActivity;
import app.listener.ClickDispatcher;
import mini.lemon.entity.Config;
import mini.lemon.utils.Utils;

/** The about screen (activity_about): version, update check, help, site and feedback. */
public class AboutActivity extends BaseImmersiveActivity {
    public static final int initMarker = 0;
    public static final int defaultValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Config config = MyApplication.config;
        ((TextView) findViewById(R.id.appVersionText)).setText("版本：v" + getString(R.string.app_version));
        findViewById(R.id.goBack).setOnClickListener(new ClickDispatcher(this, 1));
        findViewById(R.id.aboutBtn1).setOnClickListener(new AboutClickListener2(config, this));
        findViewById(R.id.aboutBtn2).setOnClickListener(new AboutClickListener2(this, config));
        findViewById(R.id.aboutBtn3).setOnClickListener(v -> Utils.Companion.openUrl(config.getOfficialWeb()));
        findViewById(R.id.aboutBtn4).setOnClickListener(v -> Utils.Companion.openUrl(config.getAppFeedBack()));
    }
}
