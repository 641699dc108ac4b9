package inventory;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.PopupInfo;

import java.util.Arrays;

import app.util.ref.BitmapRef;
import mini.lemon.popup.EditModeMenuPopup;
import mini.lemon.popup.EditModePopup;

/**
 * EditModePopup's mode button: opens the menu of game modes at the anchor; the choice is written
 * into the info view and its code ("01".."07", or "recover" for the map's own mode) into the holder.
 */
public final class MenuClickDispatcher implements View.OnClickListener {
    /** The menu, in the order of the codes 01..07, then recover. */
    public static final String[] MODES = {
            "模式 01", "模式 02", "模式 03", "模式 04", "模式 05", "模式 06", "模式 07", "恢复原模式"
    };

    public final View anchor;
    public final EditModePopup popup;
    public final TextView infoView;
    public final BitmapRef<String> selected;
    public final int kind;

    public MenuClickDispatcher(View anchor, EditModePopup popup, TextView infoView, BitmapRef<String> selected, int kind) {
        this.anchor = anchor;
        this.popup = popup;
        this.infoView = infoView;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // A new menu on every click. The order of MODES maps each choice to its code: index 0..6
        // is 01..07, and the last is recover.
        EditModeMenuPopup menu = new EditModeMenuPopup(infoView, selected, popup.getContext(),
                Arrays.asList(MODES), infoView.getText().toString());
        PopupInfo info = new PopupInfo();
        // Anchored at anchor, not at the clicked view v.
        info.atView = anchor;
        // Destroyed on dismiss, so the next click builds a fresh menu instead of reusing this one.
        info.isDestroyOnDismiss = true;
        menu.popupInfo = info;
        menu.show();
    }
}
