package mini.lemon;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.BaseImmersiveActivity;
import app.actions.ScriptHost;
import app.binding.TabBarBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import mini.lemon.entity.Backpack;
import mini.lemon.entity.BackpackPage;

/** The backpacks (activity_backpack): local, cloud, hot and backed-up ones, in four pages. */
public class BackpackActivity extends BaseImmersiveActivity implements ScriptHost {
    public static final int defaultValue = 0;

    public TabBarBinding binding;
    /** The hot backpacks' last page. */
    public BackpackPage pageInfo;
    public boolean loadingMore;
    /** The hot backpacks' list. */
    public BaseQuickAdapter adapter;
    public RecyclerView localRecyclerView;
    public RecyclerView backupRecyclerView;
    /** BackpackEditActivity for a new or local backpack. */
    public ActivityResultLauncher<Intent> editLauncher;
    /** BackpackEditActivity for a cloud backpack. */
    public ActivityResultLauncher<Intent> editBackpackLauncher;

    /** Loads a page of the hot backpacks. */
    public void loadPage(int page) {
    }

    public void onResultTypeOne() {
    }

    public void onResultTypeTwo() {
    }

    /** Reloads the user's cloud backpacks. */
    public void refreshBackpack() {
    }

    public void refreshLocalBackpacks() {
    }

    /** Puts the backpack into the game's save. */
    public void useBackpack(Backpack backpack) {
    }

    /** page 1..4: local, cloud, hot, backups. */
    public void setLoading(int page, boolean loading) {
    }
}
