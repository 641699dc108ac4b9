package mini.lemon;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ConvertUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.concurrent.ThreadsKt;

import app.actions.BaseImmersiveActivity;
import app.actions.ClickRouter;
import app.actions.EditRuneSaveCallback;
import app.actions.ListLoaderRunnable;
import app.binding.ListItemBinding;
import app.codec.TextCodec;
import app.listener.ClickDispatcher;
import drawable.LoadingDrawable;
import mini.lemon.entity.Rune;
import mini.lemon.entity.RuneHex;
import mini.lemon.popup.EditRunePopup;

/** A save's runes (activity_edit_rune). */
public class EditRuneActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;
    public static final int CLASS_INIT = 0;
    /** A rune in the player file: an ASCII JSON object such as {"itemid": 11618, "runeid": 1305, "val0": 1500, "val1": 300}. */
    private static final Pattern RUNE = Pattern.compile("\\{[^{}]*\"runeid\": \\d+[^{}]*\\}");

    public ListItemBinding binding;
    /** The roles file ("rolesFilePath"). */
    public String runePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_edit_rune, null);
        setContentView(root);
        binding = new ListItemBinding(root, findViewById(R.id.goBack), (ImageView) findViewById(R.id.loadImg),
                findViewById(R.id.loadingView), (RecyclerView) findViewById(R.id.mRecyclerView), findViewById(R.id.openMenu), 0);
        binding.iconView.setImageDrawable(new LoadingDrawable(new ContextThemeWrapper(this, R.style.LoadingIndicator_Cat)));
        binding.centerPanel.setOnClickListener(new ClickDispatcher(this, 4));
        ((View) binding.extraView).setOnClickListener(new ClickRouter(this, 0));
        runePath = getIntent().getStringExtra("rolesFilePath");
        refreshRunes();
    }

    /** Reads the runes of the player file again and lists them. */
    public void refreshRunes() {
        setLoading(true);
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            // findRunes and the file read run on the background thread; only the listing runs on
            // the UI thread.
            runOnUiThread(new ListLoaderRunnable(this, findRunes(TextCodec.readFileAsHex(this, runePath)), 1));
            return null;
        });
    }

    /** The runes in a file's hex, each with its place there (hex offsets) and its attribute's name. */
    static List<RuneHex> findRunes(String hex) {
        HashMap<String, String> names = new HashMap<>();
        // Entries are "id-name" pairs separated by ";". An entry without "-" would throw, and the
        // table is parsed again on every call.
        for (String entry : EditRunePopup.RUNE_TABLE.split(";")) {
            names.put(entry.split("-")[0], entry.split("-")[1]);
        }
        List<RuneHex> runes = new ArrayList<>();
        // ISO-8859-1 maps each byte to one char, so match offsets are byte offsets; doubled they
        // are hex offsets, e.g. bytes 10 to 50 become hex 20 to 100.
        Matcher m = RUNE.matcher(new String(ConvertUtils.hexString2Bytes(hex), StandardCharsets.ISO_8859_1));
        while (m.find()) {
            Rune rune;
            try {
                rune = JSON.parseObject(m.group(), Rune.class);
            } catch (JSONException e) {
                continue;
            }
            // A rune missing either value is left out of the list.
            if (rune.getVal0() == null || rune.getVal1() == null) continue;
            RuneHex runeHex = new RuneHex();
            runeHex.setStartIndex(m.start() * 2);
            runeHex.setEndIndex(m.end() * 2);
            runeHex.setRuneHex(hex.substring(m.start() * 2, m.end() * 2));
            runeHex.setRune(rune);
            String name = names.get(String.valueOf(rune.getRuneid()));
            // An unknown runeid leaves the name unset.
            if (name != null) runeHex.setRuneIdName(name);
            runes.add(runeHex);
        }
        return runes;
    }

    public void setLoading(boolean loading) {
        binding.rightPanel.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.recyclerList.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /** The rune editor; its confirm writes the rune into the file through the backend (VIP). */
    public void showEditRune(RuneHex runeHex) {
        EditMapActivity.show(new EditRunePopup(this, runeHex) {
            @Override
            public void onOptionPicked(int start, int end, String value) {
                HashMap<String, Object> form = new HashMap<>();
                // The file is read again on confirm, but start and end come from the last refresh,
                // so they hold only while the file is unchanged since then.
                form.put("hex", TextCodec.readFileAsHex(EditRuneActivity.this, runePath));
                form.put("start", start);
                form.put("end", end);
                form.put("runeHex", value);
                EditMapActivity.request(24, form, new EditRuneSaveCallback(EditRuneActivity.this, this));
            }
        });
    }
}
