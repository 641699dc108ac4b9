package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import mini.lemon.popup.InputXYZPopup;

/** The save-type field of InputXYZPopup: typing 0 or 1 reloads the coordinates of that save type. */
public final class PopupTextWatcher implements TextWatcher {
    public final InputXYZPopup popup;

    public PopupTextWatcher(InputXYZPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String type = s.toString();
        // Only exactly "0" or "1" reloads, so parseInt can't throw. Empty text, "01" or anything
        // else leaves the fields as they are.
        if (type.equals("0") || type.equals("1")) {
            popup.fillCoordinateFields(Integer.parseInt(type));
        }
    }
}
