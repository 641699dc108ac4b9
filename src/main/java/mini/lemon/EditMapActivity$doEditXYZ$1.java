package mini.lemon;

import app.codec.TextCodec;
import mini.lemon.popup.InputXYZPopup;
import mini.lemon.utils.ToastUtils;

/** The player's position in the save at filePath (hex, its content), written back on confirm. */
public class EditMapActivity$doEditXYZ$1 extends InputXYZPopup {
    public final EditMapActivity activity;
    public final String hex;
    public final String filePath;

    public EditMapActivity$doEditXYZ$1(EditMapActivity activity, String hex, String filePath) {
        super(activity, hex);
        this.activity = activity;
        this.hex = hex;
        this.filePath = filePath;
    }

    /** The position record is the file's last 44 bytes; its coordinates start at byte 0 (type 0) or 4 (type 1). */
    @Override
    public void onXYZConfirmed(String old, String xyz) {
        // 88 hex characters are the last 44 bytes. When old is not found at the record's start,
        // the coordinates are taken 8 hex characters (4 bytes) further on.
        int at = hex.length() - 88;
        if (!hex.startsWith(old, at)) at += 8;
        // xyz overwrites exactly as many hex characters as it holds, so the file keeps its length.
        TextCodec.writeHexToFile(activity, filePath, hex.substring(0, at) + xyz + hex.substring(at + xyz.length()));
        ToastUtils.Companion.toast2("修改成功");
        dismiss();
    }
}
