package mini.lemon;

import android.os.Handler;

import app.actions.BaseImmersiveActivity;
import app.binding.SimpleListBinding;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import mini.lemon.entity.MiniGame;

/** The game versions found on the device (activity_select_game). */
public class SelectGameActivity extends BaseImmersiveActivity {
    public static final int CLASS_INIT = 0;
    public static final int defaultValue = 0;

    public SimpleListBinding binding;
    /** The loading popup while ScanGamesTask runs. */
    public BasePopupView popup;
    /** ScanGamesTask's progress (arg1, percent). */
    public Handler handler;

    /** Adds the game found at path to list. */
    public void addGame(String name, String path, ArrayList<MiniGame> list, boolean androidData) {
    }

    public void showMessage(String message) {
    }
}
