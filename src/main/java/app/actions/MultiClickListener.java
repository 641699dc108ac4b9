package app.actions;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import app.util.ref.BitmapRef;
import mini.lemon.MailActivity;
import mini.lemon.XshActivity;
import mini.lemon.adapter.EmptyItemAdapter;
import mini.lemon.adapter.ItemTypeAdapter;
import mini.lemon.entity.BackpackItem;
import mini.lemon.entity.Item;
import mini.lemon.entity.MiniGame;
import mini.lemon.entity.ModFile;
import mini.lemon.popup.EditModePopup;

/**
 * Shared click listener; kind picks what host and argument are. 1 MailActivity's "add" (a new mail
 * in the acm folder), 2 XshActivity's copy of the compressed script, 3 an EmptyItemAdapter slot,
 * 4 and 5 an item row, 6 a mail attachment row, 7 a game row, 8 a text row, 9 a mod row (all
 * ItemTypeAdapter hooks), 10 EditModePopup's confirm with the mode chosen in its menu.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final Object host;
    public final Object argument;
    public final int kind;

    public MultiClickListener(Object host, Object argument, int kind) {
        this.host = host;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // host and argument are cast unchecked. A host or argument that doesn't match its kind
        // throws ClassCastException on click.
        switch (kind) {
            case 1:
                ((MailActivity) host).newMail((String) argument);
                return;
            case 2:
                XshActivity.handleLua((XshActivity) host, (String) argument);
                return;
            case 3: {
                EmptyItemAdapter adapter = (EmptyItemAdapter) host;
                BackpackItem item = (BackpackItem) argument;
                // The item's position is looked up at click time, so it follows any shift in the
                // list.
                adapter.onItemClick(item, adapter.getItemPosition(item));
                return;
            }
            case 4:
            // Kinds 4 and 5 take the same path.
            case 5:
                ((ItemTypeAdapter) host).onBindItem((Item) argument);
                return;
            case 6: {
                ItemTypeAdapter adapter = (ItemTypeAdapter) host;
                // argument is the attachment JSONObject, and its position is found at click time.
                adapter.selectPosition(adapter.getItemPosition((JSONObject) argument));
                return;
            }
            case 7:
                ((ItemTypeAdapter) host).bindGame((MiniGame) argument);
                return;
            case 8:
                ((ItemTypeAdapter) host).bindText((String) argument);
                return;
            case 9:
                ((ItemTypeAdapter) host).bindMod((ModFile) argument);
                return;
            // Every kind not listed, 10 and unknown ones alike, lands here. host must be a
            // BitmapRef that holds the chosen mode.
            default: {
                // A null value means no mode was chosen, and it is passed on as false with null.
                String mode = (String) ((BitmapRef) host).value;
                ((EditModePopup) argument).onModeSelected(mode != null, mode);
            }
        }
    }
}
