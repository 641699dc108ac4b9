package mini.lemon;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.activity.result.contract.ActivityResultContract;
import app.actions.ActivityResultHandler;
import app.actions.KuaishouLoginCallback;
import app.actions.HuaweiLoginCallback;
import app.actions.XiaomiLoginCallback;
import app.actions.QqLoginCallback;
import app.actions.ResultCallbackAdapter;
import app.login.KuaishouTokenListener;
import app.login.TencentLoginHelper;
import app.login.XiaomiLoginTask;
import app.login.KuaishouLoginHelper;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.tauth.Tencent;
import kuaishou.KuaishouAuth;
import mini.lemon.popup.InfoPopup;
import mini.lemon.popup.LoginPopup;
import oauth.OAuthFuture;
import oauth.OAuthResults;
import oauth.XiaomiOAuthorize;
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

/** The start screen (activity_main): the card menu, the side menu and the logins. */
public class MainActivity extends BaseImmersiveActivity {
    public static final int initMarker = 0;
    public static final int clinitMarker = 0;
    static final String KUAISHOU_APP_ID = "YOUR_KUAISHOU_APP_ID";
    /** Kuaishou's token address: the sign-in's code buys the access token and open id. */
    static final String KUAISHOU_TOKEN_URL = "https://open.kuaishou.com/oauth2/access_token?app_id=" + KUAISHOU_APP_ID
            + "&app_secret=YOUR_KUAISHOU_APP_SECRET&grant_type=authorization_code&code=";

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
        signInLauncher = registerForActivityResult(new ActivityResultContract<Intent, Intent>() {
            @Override
            public Intent createIntent(Context context, Intent input) {
                return input;
            }

            @Override
            public Intent parseResult(int resultCode, Intent intent) {
                return intent;
            }
        }, new ResultCallbackAdapter(this, 1));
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
        HttpClient.Companion.post(1, Utils.Companion.buildFormBody(form), new HttpCallback() {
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
                showUser();
            }
        }, true);
    }

    /** The login view: the sign-in choices while no one is logged in, else the account. */
    public void showAccount() {
        BasePopupView popup = MyApplication.user == null ? new LoginPopup(this) {
            @Override
            public void onTencentLogin() {
                Tencent tencent = new TencentLoginHelper(MainActivity.this).getTencent();
                tencent.login(MainActivity.this, "all", new QqLoginCallback(this, MainActivity.this, tencent));
            }

            @Override
            public void onKuaishouLogin() {
                KuaishouLoginHelper callback = new KuaishouLoginCallback(this, MainActivity.this);
                KuaishouAuth.login(MainActivity.this, KUAISHOU_APP_ID, new KuaishouAuth.Listener() {
                    @Override
                    public void onSuccess(String code) {
                        HttpClient.Companion.getByUrl(KUAISHOU_TOKEN_URL + code, new KuaishouTokenListener(callback));
                    }

                    @Override
                    public void onFailed(String error) {
                        callback.reportError("获取快手登录信息失败");
                    }

                    @Override
                    public void onCancel() {
                        callback.reportError("取消登录");
                    }
                });
            }

            @Override
            public void onHuaweiLogin() {
                HuaweiLoginCallback helper = new HuaweiLoginCallback(MainActivity.this, this);
                helper.huaweiService = AccountAuthManager.getService(MainActivity.this, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM);
                loginHelper = helper;
                helper.huaweiService.silentSignIn().addOnSuccessListener(new ResultCallbackAdapter(helper, 0))
                        .addOnFailureListener(new ActivityResultHandler(helper, 0));
            }

            @Override
            public void onXiaomiLogin() {
                XiaomiLoginCallback helper = new XiaomiLoginCallback(MainActivity.this, this);
                OAuthFuture<OAuthResults> future = new XiaomiOAuthorize().setAppId(helper.getClientId())
                        .setRedirectUrl("https://www.app.example").startGetOAuthCode(MainActivity.this);
                new Thread(new XiaomiLoginTask(future, helper)::invoke).start();
            }
        } : new InfoPopup(this) {
            @Override
            public void onCancelClicked() {
                dismiss();
                logout();
            }
        };
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(popup).show();
    }

    /** Forgets the user and the login kept for auto-login. */
    public void logout() {
        MyApplication.user = null;
        mmkv.encode("loginIsAuto", false);
        mmkv.encode("loginType", 0);
        for (String key : new String[]{"loginOpenId", "loginNickname", "loginFigureUrl"}) {
            mmkv.encode(key, "");
        }
        showUser();
    }

    /** The user logged in (or the invitation to log in) in the side menu, with the avatar on the main screen too. */
    public void showUser() {
        User user = MyApplication.user;
        ((TextView) findViewById(R.id.nickname)).setText(user == null ? "点击登录" : user.getNickname());
        ((TextView) findViewById(R.id.userVipText)).setText(user == null ? "未开通会员" : user.getHaveVipDate());
        for (ImageView figure : new ImageView[]{binding.iconView, findViewById(R.id.menuFigureView)}) {
            if (user == null) {
                figure.setImageResource(R.mipmap.user);
            } else {
                Glide.with(this).load(user.getFigureUrl()).placeholder(R.mipmap.user).into(figure);
            }
        }
    }
}
