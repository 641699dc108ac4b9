package mini.lemon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;

import java.util.HashMap;

import app.actions.BaseImmersiveActivity;
import app.actions.ClickRouter;
import app.actions.VipUserRefreshCallback;
import app.binding.ListItemBinding;
import app.http.HttpCallback;
import app.http.HttpClient;
import mini.lemon.entity.VipOrder;
import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.PaySuccessPopup;
import mini.lemon.utils.Utils;

/** The user's VIP orders (activity_vip_order). */
public class VipOrderActivity extends BaseImmersiveActivity {
    public ListItemBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_vip_order, null);
        setContentView(root);
        binding = new ListItemBinding(root, (LinearLayout) findViewById(R.id.goBack), (ImageView) findViewById(R.id.loadImg),
                (LinearLayout) findViewById(R.id.loadingView), (RecyclerView) findViewById(R.id.mRecyclerView),
                findViewById(R.id.title), 0);
        binding.centerPanel.setOnClickListener(new ClickRouter(this, 4));
        HttpClient.Companion.getWithCallback(2, new VipUserRefreshCallback(this), true);
    }

    public void updateView(boolean loading) {
        binding.rightPanel.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.recyclerList.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /** Asks whether an unpaid order has been paid. */
    public void showDoCheckPopup(VipOrder order) {
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new DialogPopup(this, "提示", "支付完成了吗？", "未支付", "已支付") {
            @Override
            public void close() {
                super.close();
                HashMap<String, Object> form = new HashMap<>();
                form.put("payNo", order.getPayNo());
                HttpClient.Companion.post(6, Utils.Companion.buildFormBody(form), new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        new XPopup.Builder(VipOrderActivity.this).isDestroyOnDismiss(true).asCustom(new PaySuccessPopup(VipOrderActivity.this)).show();
                        HttpClient.Companion.getWithCallback(2, new VipUserRefreshCallback(VipOrderActivity.this), true);
                    }
                }, true);
            }
        }).show();
    }
}
