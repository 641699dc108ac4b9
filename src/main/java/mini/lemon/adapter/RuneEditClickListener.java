package mini.lemon.adapter;

import android.view.View;
import android.widget.EditText;

import mini.lemon.popup.EditRunePopup;

/**
 * Two clicks: an ItemTypeAdapter row (kind 0 a text row, passed to showText; kind 1 a mail row,
 * passed to onPositionClick), and EditRunePopup's "max" button, which fills its value field with
 * the largest number of the field's width.
 */
public final class RuneEditClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int value;
    public final int kind;

    public RuneEditClickListener(ItemTypeAdapter adapter, int position, Object item, int kind) {
        this.target = adapter;
        this.argument = item;
        this.value = position;
        this.kind = kind;
    }

    public RuneEditClickListener(EditText edit, EditRunePopup popup, int width) {
        this.target = edit;
        this.argument = popup;
        this.value = width;
        this.kind = 2;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((ItemTypeAdapter) target).showText(value, (String) argument);
                return;
            case 1:
                ((ItemTypeAdapter) target).onPositionClick(value);
                return;
            default:
                ((EditText) target).setText(((EditRunePopup) argument).makeNines(value));
        }
    }
}
