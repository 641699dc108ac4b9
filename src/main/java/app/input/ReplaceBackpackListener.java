/*
 * Reads X, Y and Z coordinates from three text fields and checks that each is an integer. It then
 * encodes each one through the popup and hands the joined string to the popup's confirm step.
 */
package app.input;

import android.view.View;
import android.widget.EditText;

import mini.lemon.popup.ReplaceBackpackPopup;
import mini.lemon.utils.ToastUtils;

public final class ReplaceBackpackListener implements View.OnClickListener {
    public final EditText xEditText;
    public final EditText yEditText;
    public final EditText zEditText;
    public final ReplaceBackpackPopup popup;

    public ReplaceBackpackListener(EditText editTextX, EditText editTextY, EditText editTextZ, ReplaceBackpackPopup alterBackpackPopup) {
        this.xEditText = editTextX;
        this.yEditText = editTextY;
        this.zEditText = editTextZ;
        this.popup = alterBackpackPopup;
    }

    @Override
    public final void onClick(View v) {
        String newNumX = this.xEditText.getText().toString();
        String newNumY = this.yEditText.getText().toString();
        String newNumZ = this.zEditText.getText().toString();
        // All three fields are required; if any is empty, a toast is shown and nothing is sent.
        if (newNumX.length() == 0 || newNumY.length() == 0 || newNumZ.length() == 0) {
            ToastUtils.Companion.toast2("请输入完整坐标数值");
            return;
        }
        int newNumIntX, newNumIntY, newNumIntZ;
        // Any field that is not a plain int, such as "1.5" or a value past 2147483647, aborts the
        // whole edit, and values parsed earlier are dropped.
        try {
            newNumIntX = Integer.parseInt(newNumX);
            newNumIntY = Integer.parseInt(newNumY);
            newNumIntZ = Integer.parseInt(newNumZ);
        } catch (NumberFormatException e) {
            ToastUtils.Companion.toast2("格式化坐标值出错");
            return;
        }
        // Encoded in X, Z, Y order
        String hexStr0 = this.popup.encodeCoordinate(newNumIntX) + this.popup.encodeCoordinate(newNumIntZ) + this.popup.encodeCoordinate(newNumIntY);
        // Receives one string made of three encoded parts, whose layout depends on
        // encodeCoordinate.
        this.popup.onReplaceConfirmed(hexStr0);
    }
}
