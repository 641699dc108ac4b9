package mini.lemon.adapter;

import android.view.View;

/** A click on a SelectTextAdapter row: the adapter hears the row's position and text. */
public final class SelectTextClickListener implements View.OnClickListener {
    public final SelectTextAdapter adapter;
    public final int position;
    public final String text;

    public SelectTextClickListener(SelectTextAdapter adapter, int position, String text) {
        this.adapter = adapter;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        adapter.onTextSelected(position, text);
    }
}
