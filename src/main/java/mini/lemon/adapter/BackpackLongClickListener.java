package mini.lemon.adapter;

import android.view.View;

import mini.lemon.entity.BackpackCloud;
import mini.lemon.entity.BackpackLocal;
import mini.lemon.entity.PianoScript;

/**
 * A long press on a MixedItemAdapter row: 0 a cloud backpack, 1 a local backpack, 2 a local
 * script. It always consumes the press.
 */
public final class BackpackLongClickListener implements View.OnLongClickListener {
    public final MixedItemAdapter adapter;
    public final Object item;
    public final int kind;

    public BackpackLongClickListener(MixedItemAdapter adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                adapter.onBackpackCloudLongClick((BackpackCloud) item);
                break;
            case 1:
                adapter.vibrateShort((BackpackLocal) item);
                break;
            default:
                adapter.onPianoScriptLongClick((PianoScript) item);
        }
        return true;
    }
}
