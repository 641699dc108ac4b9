package mini.lemon;

import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import kotlin.concurrent.ThreadsKt;

import app.actions.BaseImmersiveActivity;
import app.actions.ScanMapsTask;
import app.binding.HeaderBinding;
import app.codec.TextCodec;
import app.listener.ClickDispatcher;
import com.tencent.mmkv.MMKV;
import drawable.LoadingDrawable;
import mini.lemon.entity.MiniMap;

/** The maps of the game's save (activity_select_map). */
public class SelectMapActivity extends BaseImmersiveActivity {
    public static final int CLASS_INIT = 0;
    public static final int defaultValue = 0;

    public HeaderBinding binding;
    /** The game folder. */
    public String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_select_map, null);
        setContentView(root);
        binding = new HeaderBinding(root, findViewById(R.id.goBack),
                (ImageView) findViewById(R.id.loadImg), findViewById(R.id.loadingView),
                (RecyclerView) findViewById(R.id.mRecyclerView));
        ((ImageView) binding.labelView).setImageDrawable(
                new LoadingDrawable(new ContextThemeWrapper(this, R.style.LoadingIndicator_Cat)));
        binding.centerPanel.setOnClickListener(new ClickDispatcher(this, 10));
        path = MMKV.defaultMMKV().decodeString("miniGamePath");
        setLoading(true);
        ThreadsKt.thread(true, false, null, null, -1, new ScanMapsTask(this));
    }

    public void loadFromDocuments(ArrayList<MiniMap> list) {
        addMaps(list, DocumentFile.fromTreeUri(this, Uri.parse(child(path, "data"))));
    }

    public void loadFromFiles(ArrayList<MiniMap> list) {
        addMaps(list, DocumentFile.fromFile(new File(path, "data")));
    }

    /** Every folder w<digits> under the game's data folder is a map; its names come from data/wdesc/w<id>.fb. */
    private void addMaps(ArrayList<MiniMap> list, DocumentFile data) {
        String dataPath = child(path, "data");
        for (DocumentFile dir : data.listFiles()) {
            String name = dir.getName();
            if (!dir.isDirectory() || name == null || !name.matches("w\\d+")) continue;
            MiniMap map = new MiniMap();
            map.setMapPathName(name);
            map.setMapPath(child(dataPath, name));
            // decodeNames gives the file's strings last first: description, author, title
            ArrayList names = TextCodec.decodeNames(this, child(child(dataPath, "wdesc"), name + ".fb"));
            int n = names.size();
            if (n > 0) map.setTitle((String) names.get(n - 1));
            if (n > 1) map.setAuthor((String) names.get(n - 2));
            if (n > 2) map.setDescribe((String) names.get(n - 3));
            String icon = child(map.getMapPath(), "thumb.png");
            if (TextCodec.fileExists(this, icon)) map.setMapIconPath(icon);
            list.add(map);
        }
    }

    /** name inside the folder at path: joined with "/", or "%2F" in a document URI (as EditMapClickListener2 does). */
    public static String child(String path, String name) {
        return path + (path.startsWith("content") ? "%2F" : "/") + name;
    }

    public void setLoading(boolean loading) {
        binding.rightPanel.setVisibility(loading ? View.VISIBLE : View.GONE);
        ((View) binding.extraView).setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
