package mini.lemon;

import java.util.List;
import mini.lemon.adapter.MixedItemAdapter;

/** The local scripts' list. A row's click is the screen's work. */
public class PianoScriptActivity$loadLocal$1$1$pianoScriptAdapter$1 extends MixedItemAdapter {
    public final List list;
    public final PianoScriptActivity activity;

    public PianoScriptActivity$loadLocal$1$1$pianoScriptAdapter$1(List list, PianoScriptActivity activity) {
        super(list, 6);
        this.list = list;
        this.activity = activity;
    }
}
