package mini.lemon;

import android.os.Bundle;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.actions.BaseImmersiveActivity;
import app.http.HttpCallback;
import app.http.HttpClient;
import app.listener.ClickDispatcher;
import com.alibaba.fastjson.JSON;
import mini.lemon.adapter.ItemTypeAdapter;
import mini.lemon.entity.Backpack;
import mini.lemon.entity.BackpackCloud;

/** A cloud backpack's content (activity_backpack_detail): the row of the list ("backpackCloud", JSON), its bars fetched by id. */
public class BackpackDetailActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backpack_detail);
        findViewById(R.id.goBack).setOnClickListener(new ClickDispatcher(this, 3));
        BackpackCloud cloud = JSON.parseObject(getIntent().getStringExtra("backpackCloud"), BackpackCloud.class);
        text(R.id.backpackTitle, cloud.getTitle());
        text(R.id.backpackDescription, "简介：" + (cloud.getDescription() == null || cloud.getDescription().isEmpty() ? "暂无简介" : cloud.getDescription()));
        text(R.id.backpackId, "ID：" + cloud.getId());
        text(R.id.backpackUseCount, "使用次数：" + cloud.getDownload());
        HttpClient.Companion.get(16, "?id=" + cloud.getId(), new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Backpack backpack = JSON.parseObject(data, Backpack.class);
                text(R.id.backpackExp, "经验：" + backpack.getExp());
                text(R.id.backpackGod, "上帝权限：" + (backpack.getGod() ? "开启" : "关闭"));
                bar(R.id.mRecyclerView, backpack.getShortcutBar());
                bar(R.id.mRecyclerView1, backpack.getBackpackBar());
                bar(R.id.mRecyclerView2, backpack.getEquipBar());
            }
        }, true);
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void bar(int id, List items) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ItemTypeAdapter(items, 3));
    }
}
