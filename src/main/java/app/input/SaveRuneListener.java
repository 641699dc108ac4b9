/*
 * Saves edits to one rune by patching its hex text in place. Each filled-in field is hex-encoded
 * and written over the old value that follows a fixed hex marker. The patched string then goes
 * back to the popup with the rune's start and end indexes. Every replacement keeps the same
 * length, so positions found in the original string stay valid in the copy.
 */
package app.input;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ConvertUtils;

import java.nio.charset.Charset;
import java.util.Objects;

import mini.lemon.popup.EditRunePopup;
import mini.lemon.utils.ToastUtils;

import kotlin.text.Charsets;

public final class SaveRuneListener implements View.OnClickListener {
    public final EditText idEditText;
    public final EditText value0EditText;
    public final EditText value1EditText;
    public final EditRunePopup popup;
    /**
     * Character counts of the original ID and of the two values; new input must match them
     * exactly.
     */
    public final int idLength;
    public final int value0Length;
    public final int value1Length;

    public SaveRuneListener(EditText editTextNumId, EditText editTextNumA, EditText editTextNumB, EditRunePopup editRunePopup, int originalNumIdLength, int originalNumALength, int originalNumBLength) {
        this.idEditText = editTextNumId;
        this.value0EditText = editTextNumA;
        this.value1EditText = editTextNumB;
        this.popup = editRunePopup;
        this.idLength = originalNumIdLength;
        this.value0Length = originalNumALength;
        this.value1Length = originalNumBLength;
    }

    @Override
    public final void onClick(View v) {
        String newNumId = this.idEditText.getText().toString();
        String newNumA = this.value0EditText.getText().toString();
        String newNumB = this.value1EditText.getText().toString();
        // If nothing was entered there is nothing to save, so the popup simply closes.
        if (newNumId.length() == 0 && newNumA.length() == 0 && newNumB.length() == 0) {
            this.popup.dismiss();
            return;
        }
        String s = this.popup.runeHex.getRuneHex();
        Objects.requireNonNull(s);
        // Edits go into this copy, and the original is left for the marker searches.
        StringBuilder sb = new StringBuilder(s);
        // Each new value is hex-encoded and overwrites the old value right after its key
        if (newNumId.length() > 0) {
            // Equal length keeps the patch the same size: "123" becomes hex "313233", so six
            // digits replace six and nothing after them shifts. A mismatch returns before
            // onOptionPicked, which also drops any patch made earlier in this click.
            if (newNumId.length() != this.idLength) {
                ToastUtils.Companion.toast2("新属性Id长度与原来不一致");
                return;
            }
            Charset charset = Charsets.UTF_8;
            byte[] bytes = newNumId.getBytes(charset);
            String hexStr0 = ConvertUtils.bytes2HexString(bytes, false);
            String search0 = this.popup.runeHex.getRuneHex();
            Objects.requireNonNull(search0);
            // Adding the marker's own length, 20 hex digits, points just past it at the first
            // digit of the old ID.
            int startIndex = search0.indexOf("2272756e656964223a20") + 20;
            sb.replace(startIndex, hexStr0.length() + startIndex, hexStr0);
        }
        if (newNumA.length() > 0) {
            if (newNumA.length() != this.value0Length) {
                ToastUtils.Companion.toast2("新加成1数值长度与原来不一致");
                return;
            }
            Charset charset2 = Charsets.UTF_8;
            byte[] bytes2 = newNumA.getBytes(charset2);
            String hexStr1 = ConvertUtils.bytes2HexString(bytes2, false);
            String search1 = this.popup.runeHex.getRuneHex();
            Objects.requireNonNull(search1);
            // Same pattern for the first value; this marker is 16 hex digits long.
            int startIndex2 = search1.indexOf("2276616c30223a20") + 16;
            sb.replace(startIndex2, hexStr1.length() + startIndex2, hexStr1);
        }
        if (newNumB.length() > 0) {
            if (newNumB.length() != this.value1Length) {
                ToastUtils.Companion.toast2("新加成2数值长度与原来不一致");
                return;
            }
            Charset charset3 = Charsets.UTF_8;
            byte[] bytes3 = newNumB.getBytes(charset3);
            String hexStr2 = ConvertUtils.bytes2HexString(bytes3, false);
            String search2 = this.popup.runeHex.getRuneHex();
            Objects.requireNonNull(search2);
            int startIndex3 = search2.indexOf("2276616c31223a20") + 16;
            sb.replace(startIndex3, hexStr2.length() + startIndex3, hexStr2);
        }
        // Start and end come from the same rune object and are passed on unchanged with the
        // patched text.
        int start = this.popup.runeHex.getStartIndex();
        int end = this.popup.runeHex.getEndIndex();
        String sb2 = sb.toString();
        this.popup.onOptionPicked(start, end, sb2);
    }
}
