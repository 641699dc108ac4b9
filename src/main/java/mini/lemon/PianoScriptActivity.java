package mini.lemon;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.BaseImmersiveActivity;
import app.binding.PagerBarBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import mini.lemon.entity.PianoScriptPage;

/** The piano scripts (activity_piano_script): local, the user's, hot and chosen ones. */
public class PianoScriptActivity extends BaseImmersiveActivity {
    public static final int classInitMarker = 0;
    public static final int defaultValue = 0;

    public PagerBarBinding binding;
    public PianoScriptPage pageInfo;
    public BaseQuickAdapter adapter;
    public boolean loadingMore;
    public RecyclerView localRecyclerView;

    public void loadPage(int page) {
    }

    public void reloadLocal() {
    }

    public void reloadCloud() {
    }

    public void refreshScripts() {
    }

    public void setLoading(int page, boolean loading) {
    }
}
