package mini.lemon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import app.actions.BaseImmersiveActivity;
import app.actions.ScanGamesTask;
import app.actions.UiUpdateRunnable;
import app.binding.SimpleListBinding;
import app.listener.ClickDispatcher;
import com.blankj.utilcode.util.AppUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import kotlin.concurrent.ThreadsKt;
import mini.lemon.entity.MiniGame;
import mini.lemon.popup.LoadingPopup;

/** The game versions found on the device (activity_select_game). */
public class SelectGameActivity extends BaseImmersiveActivity {
    public static final int CLASS_INIT = 0;
    public static final int defaultValue = 0;

    public SimpleListBinding binding;
    /** The loading popup while ScanGamesTask runs. */
    public BasePopupView popup;
    /** ScanGamesTask's progress (arg1, percent). */
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_select_game, null);
        setContentView(root);
        binding = new SimpleListBinding(root, (LinearLayout) findViewById(R.id.goBack), (RecyclerView) findViewById(R.id.mRecyclerView));
        binding.panel.setOnClickListener(new ClickDispatcher(this, 9));
        LoadingPopup loading = new LoadingPopup(this, "正在扫描游戏...");
        popup = new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(loading).show();
        handler = new Handler(Looper.getMainLooper(), msg -> {
            loading.setLoadingText("正在扫描游戏 " + msg.arg1 + "%");
            return true;
        });
        ThreadsKt.thread(true, false, null, null, -1, new ScanGamesTask(this));
    }

    /** Adds the game found at path to list, with the installed app's name and version. */
    public void addGame(String packageName, String path, ArrayList<MiniGame> list, boolean androidData) {
        MiniGame game = new MiniGame();
        game.setAppPackage(packageName);
        game.setAppPath(path);
        game.setAndroidData(androidData);
        game.setAppInstalled(AppUtils.isAppInstalled(packageName));
        game.setAppName(game.getAppInstalled() ? AppUtils.getAppName(packageName) : packageName);
        game.setAppVersion(game.getAppInstalled() ? AppUtils.getAppVersionName(packageName) : "");
        list.add(game);
    }

    public void showMessage(String message) {
        runOnUiThread(new UiUpdateRunnable(this, message, 5));
    }
}
