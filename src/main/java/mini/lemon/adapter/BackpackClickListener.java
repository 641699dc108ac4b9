package mini.lemon.adapter;

import android.view.View;

import mini.lemon.entity.BackpackCloud;
import mini.lemon.entity.BackpackLocal;
import mini.lemon.entity.PianoScript;
import mini.lemon.entity.PianoScriptCloud;

/**
 * A row's click in the backpack and script lists, passed to its adapter's hook with the row's item
 * and the view the row hands on: 0 CloudAdapter's hot backpack, 1 a cloud backpack, 2 a local
 * backpack, 3 CloudScriptAdapter's script, 4 a local script.
 */
public final class BackpackClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object item;
    public final View view;
    public final int kind;

    public BackpackClickListener(Object adapter, Object item, View view, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((CloudAdapter) adapter).onCloudClick((BackpackCloud) item, view);
                return;
            case 1:
                ((MixedItemAdapter) adapter).onBackpackCloudClick((BackpackCloud) item, view);
                return;
            case 2:
                ((MixedItemAdapter) adapter).onBackpackLocalClick((BackpackLocal) item, view);
                return;
            case 3:
                ((CloudScriptAdapter) adapter).onCloudClick((PianoScriptCloud) item, view);
                return;
            default:
                ((MixedItemAdapter) adapter).onPianoScriptClick((PianoScript) item, view);
        }
    }
}
