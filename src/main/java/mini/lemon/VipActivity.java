package mini.lemon;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;

import app.actions.ActivityResultHandler;
import app.actions.BaseImmersiveActivity;
import app.actions.ClickRouter;
import app.actions.VipPayUrlCallback;
import app.actions.VipUserCallback;
import app.binding.ProfileBinding;
import app.http.HttpCallback;
import app.http.HttpClient;
import app.listener.ClickDispatcher;
import mini.lemon.adapter.MixedItemAdapter;
import mini.lemon.entity.User;
import mini.lemon.entity.VipType;
import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.PayPopup;
import mini.lemon.popup.PaySuccessPopup;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.Utils;
import pay.PayType;

/** The VIP screen (activity_vip): the user, the VIP types, and paying for one. */
public class VipActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;

    public ProfileBinding binding;
    /** The order being paid. */
    public String payNo;
    /** The popup that waits for the payment's result. */
    public BasePopupView currentPopup;
    /** Opens the pay app the pay page hands over to; coming back asks whether the order was paid. */
    public final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 7));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_vip, null);
        setContentView(root);
        binding = new ProfileBinding(root, (LinearLayout) findViewById(R.id.goBack), (ImageView) findViewById(R.id.loadImg),
                (LinearLayout) findViewById(R.id.loadingView), (RecyclerView) findViewById(R.id.mRecyclerView),
                (LinearLayout) findViewById(R.id.openMenu), (ImageView) findViewById(R.id.userIcon),
                (ShadowLayout) findViewById(R.id.userIconView), (TextView) findViewById(R.id.userName),
                (TextView) findViewById(R.id.userVipText), (ShadowLayout) findViewById(R.id.vipType1),
                (ShadowLayout) findViewById(R.id.vipType2), (WebView) findViewById(R.id.webView));
        binding.secondaryLayout.setOnClickListener(new ClickDispatcher(this, 11));
        ((View) binding.sideLayout).setOnClickListener(new ClickRouter(this, 3));
        binding.shadowSecondary.setOnClickListener(v -> openMenuItem("会员权益"));
        binding.shadowTertiary.setOnClickListener(v -> openMenuItem("我的订单"));
        WebView webView = (WebView) binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) return false;
                try {
                    launcher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.Companion.toast2("未安装支付应用");
                }
                return true;
            }
        });
        refreshUserInfo();
        HttpClient.Companion.getWithCallback(2, new VipUserCallback(this), true);
        HttpClient.Companion.getWithCallback(3, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                showVipTypes(new MixedItemAdapter(JSON.parseArray(data, VipType.class), 1) {
                    @Override
                    public void onVipTypeClick(VipType type) {
                        showPayPopup(type);
                    }
                });
            }

            @Override
            public void onFinish() {
                binding.footerLayout.setVisibility(View.GONE);
            }
        }, true);
    }

    private void showVipTypes(MixedItemAdapter adapter) {
        RecyclerView list = (RecyclerView) binding.listView;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.list_empty);
    }

    /** Pays for a VIP type: the order is made at the backend, and its pay page loads into the web view. */
    private void showPayPopup(VipType type) {
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new PayPopup(this, type.getPrice(), type.getDescription()) {
            @Override
            public void onPaySelected(PayType payType) {
                super.onPaySelected(payType);
                HashMap<String, Object> form = new HashMap<>();
                form.put("vipTypeId", type.getId());
                form.put("payType", payType == PayType.PAY_WECHAT ? 1 : payType == PayType.PAY_ALI ? 2 : 3);
                HttpClient.Companion.post(4, Utils.Companion.buildFormBody(form), new VipPayUrlCallback(VipActivity.this), true);
            }
        }).show();
    }

    /** Asks the backend whether the order being paid is paid. */
    public void checkOrder() {
        if (payNo == null) return;
        HashMap<String, Object> form = new HashMap<>();
        form.put("payNo", payNo);
        HttpClient.Companion.post(6, Utils.Companion.buildFormBody(form), new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                onPaySuccess(VipActivity.this);
            }
        }, true);
    }

    /** An entry of the menu, or of the two buttons under the user. */
    public void openMenuItem(String item) {
        switch (item) {
            case "我的订单":
                startActivity(new Intent(this, VipOrderActivity.class));
                return;
            case "会员说明":
                showText(item, "开通会员后，在有效期内可使用全部会员功能。支付完成后回到本页确认订单，会员即时生效；"
                        + "未确认的订单可在「我的订单」中检查。");
                return;
            case "会员权益":
                showText(item, "背包编辑：选择任意物品\n邮件编辑：添加附件物品\n地图编辑：修改符文");
                return;
            default:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", MyApplication.config.getAdUrl()));
        }
    }

    private void showText(String title, String text) {
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new DialogPopup(this, title, text, "关闭", "确认")).show();
    }

    /** The order was paid. */
    public static void onPaySuccess(VipActivity activity) {
        new XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(new PaySuccessPopup(activity)).show();
        HttpClient.Companion.getWithCallback(2, new VipUserCallback(activity), true);
    }

    /** Shows MyApplication.user. */
    public void refreshUserInfo() {
        User user = MyApplication.user;
        if (user == null) return;
        binding.textView.setText(user.getNickname());
        ((TextView) binding.captionView).setText(user.getHaveVipDate());
        Glide.with(this).load(user.getFigureUrl()).into((ImageView) binding.sideImage);
    }
}
