package mini.lemon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import app.actions.BaseImmersiveActivity;
import app.actions.ToastRunnable;
import app.actions.UiUpdateRunnable;
import app.binding.ListItemBinding;
import app.http.HttpClient;
import app.listener.ClickDispatcher;
import app.listeners.NoToastCallback;
import com.alibaba.fastjson.JSON;
import mini.lemon.entity.Creature;

/** The creature codes (activity_other_code), from the backend (endpoint 11). */
public class OtherCodeActivity extends BaseImmersiveActivity {
    public static final int CLASS_INIT = 0;
    public static final int defaultValue = 0;

    public ListItemBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_other_code, null);
        setContentView(root);
        binding = new ListItemBinding(root, (LinearLayout) findViewById(R.id.goBack), (ImageView) findViewById(R.id.loadImg),
                (LinearLayout) findViewById(R.id.loadingView), (RecyclerView) findViewById(R.id.mRecyclerView),
                findViewById(R.id.title), 0);
        binding.centerPanel.setOnClickListener(new ClickDispatcher(this, 7));
        // The list stays hidden behind the loading panel until the reply comes in.
        setLoading(true);
        HttpClient.Companion.getNoToastWithoutParam(11, new NoToastCallback() {
            @Override
            public void onMessage(String msg, boolean ok) {
                if (!ok) {
                    // A turned-down reply goes the same way as a failed request: the loading panel
                    // is hidden and the error toast is shown.
                    onFailure();
                }
            }

            @Override
            public void onData(String data) {
                // Only the view update is posted to the UI thread, through UiUpdateRunnable; the
                // parsing happens here.
                runOnUiThread(new UiUpdateRunnable(JSON.parseArray(data, Creature.class), OtherCodeActivity.this));
            }

            @Override
            public void onFailure() {
                setLoading(false);
                runOnUiThread(ToastRunnable.otherCodeError);
            }
        });
    }

    /**
     * The loading panel and the list are never shown together: true shows the panel and hides the
     * list, false does the reverse.
     */
    public void setLoading(boolean loading) {
        binding.rightPanel.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.recyclerList.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
