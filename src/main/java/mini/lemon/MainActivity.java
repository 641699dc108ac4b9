package mini.lemon;

import android.content.Intent;
import com.alibaba.fastjson.JSON;
import java.util.HashMap;
import app.http.HttpCallback;
import app.http.HttpClient;
import mini.lemon.entity.User;
import mini.lemon.utils.Utils;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.activity.result.ActivityResultLauncher;
import com.lihang.ShadowLayout;
import mini.lemon.view.SlideSideMenuContentCardView;
import mini.lemon.view.SlideSideMenuTransitionLayout;

import app.actions.BaseImmersiveActivity;
import app.actions.MainInitRunnable;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SlideSideMenuTransitionLayout root = findViewById(R.id.sideMenu);
        binding = new SideMenuBinding(root, (SlideSideMenuContentCardView) findViewById(R.id.contentView),
                (ShadowLayout) findViewById(R.id.infoView), (ShadowLayout) findViewById(R.id.mainC1),
                (ShadowLayout) findViewById(R.id.mainC2), (ShadowLayout) findViewById(R.id.mainC3),
                (ShadowLayout) findViewById(R.id.mainC4), (ImageView) findViewById(R.id.mainFigureView),
                (ShadowLayout) findViewById(R.id.mainG1), (ShadowLayout) findViewById(R.id.mainG2),
                (ShadowLayout) findViewById(R.id.mainG3), (ShadowLayout) findViewById(R.id.mainG4),
                (LinearLayout) findViewById(R.id.menuBtn), (ImageView) findViewById(R.id.menuImg),
                (ShadowLayout) findViewById(R.id.openMenu), root);
        mmkv = MMKV.defaultMMKV();
        pendingTask = new MainInitRunnable(this, 0);
        new MainInitRunnable(this, 1).run();
    }

    /** Logs in with the account a sign-in service gave (loginType 1 QQ, 2 Kuaishou, 3 Huawei, 4 Xiaomi). */
    public void login(String openId, String nickname, String figureUrl, int loginType) {
        login(openId, nickname, figureUrl, loginType, false);
    }

    /** isAuto: the start's automatic login with the account kept from the last one. */
    public void login(String openId, String nickname, String figureUrl, int loginType, boolean isAuto) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("openId", openId);
        form.put("nickname", nickname);
        form.put("figureUrl", figureUrl);
        form.put("loginType", loginType);
        HttpClient.Companion.post2(1, Utils.Companion.buildFormBody(form), new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                MyApplication.user = JSON.parseObject(data, User.class);
                if (!isAuto) {
                    mmkv.encode("loginTokenTime", System.currentTimeMillis());
                }
                mmkv.encode("loginIsAuto", true);
                mmkv.encode("loginType", loginType);
                mmkv.encode("loginOpenId", openId);
                mmkv.encode("loginNickname", nickname);
                mmkv.encode("loginFigureUrl", figureUrl);
            }
        }, true);
    }
}
