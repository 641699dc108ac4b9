package mini.lemon;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

import app.actions.BaseImmersiveActivity;
import app.binding.SideMenuBinding;
import app.login.HuaweiLoginHelper;
import com.tencent.mmkv.MMKV;

/** The start screen (activity_main): the card menu, the side menu and the logins. Its screen is the start's work. */
public class MainActivity extends BaseImmersiveActivity {
    public static final int initMarker = 0;
    public static final int clinitMarker = 0;

    public SideMenuBinding binding;
    /** Set by MainInitRunnable(this, 0), posted by MainInitRunnable(this, 1). */
    public Runnable pendingTask;
    public MMKV mmkv;
    /** The Huawei login under way. */
    public HuaweiLoginHelper loginHelper;
    /** Huawei's sign-in screen; its result goes to ResultCallbackAdapter(this, 1). */
    public ActivityResultLauncher<Intent> signInLauncher;

    /** Logs in with the account a sign-in service gave (loginType 1 QQ, 2 Kuaishou, 3 Huawei, 4 Xiaomi). */
    public void login(String openId, String nickname, String figureUrl, int loginType) {
        login(openId, nickname, figureUrl, loginType, false);
    }

    /** isAuto: the start's automatic login with the account kept from the last one. */
    public void login(String openId, String nickname, String figureUrl, int loginType, boolean isAuto) {
    }
}
