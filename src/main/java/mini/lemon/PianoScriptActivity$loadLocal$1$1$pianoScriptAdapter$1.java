package mini.lemon;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;
import mini.lemon.adapter.MixedItemAdapter;
import mini.lemon.entity.PianoScript;

/** The local scripts' list: a row's click offers its actions, a long press deletes it. */
public class PianoScriptActivity$loadLocal$1$1$pianoScriptAdapter$1 extends MixedItemAdapter {
    public final List list;
    public final PianoScriptActivity activity;

    /**
     * Kind 6 of MixedItemAdapter. Its rows are PianoScript entries, and both clicks and long
     * presses are passed back to the activity's handlers.
     */
    public PianoScriptActivity$loadLocal$1$1$pianoScriptAdapter$1(List list, PianoScriptActivity activity) {
        super(list, 6);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onPianoScriptClick(@NonNull PianoScript obj, @NonNull View v) {
        activity.onLocalClick(obj, v);
    }

    @Override
    public void onPianoScriptLongClick(@NonNull PianoScript obj) {
        activity.onLocalLongClick(obj);
    }
}
