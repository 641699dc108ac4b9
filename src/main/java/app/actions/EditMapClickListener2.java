/*
 * Handles clicks on the map editing screen, with the mode choosing one of four actions: close the
 * screen, open the backpack picker for the current map, edit the player's roles file in a popup,
 * or open the rune editor on that file. Both file actions follow the same steps. They read the id
 * stored under "miniId", build "/roles/u<id>.p" under the map path, encode its slashes when the
 * map path is a content URI, and confirm the file exists before acting. All state comes from the
 * EditMapActivity captured at construction, including its kv store and miniMap.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.regex.Pattern;

import mini.lemon.BackpackActivity;
import mini.lemon.EditMapActivity;
import mini.lemon.EditMapActivity$doEditXYZ$1;
import mini.lemon.EditRuneActivity;
import mini.lemon.entity.MiniMap;
import mini.lemon.utils.ToastUtils;

import com.lxj.xpopup.core.PopupInfo;
import androidx.documentfile.provider.DocumentFile;
import kotlin.text.StringsKt;
import app.codec.TextCodec;
import app.util.ThreadUtils;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;

public final class EditMapClickListener2 implements View.OnClickListener {
    /**
     * 0 closes, 1 opens the backpack, 2 edits the roles file in a popup, and any other value opens
     * the rune editor.
     */
    public final int mode;
    public final EditMapActivity activity;

    public EditMapClickListener2(EditMapActivity editMapActivity, int i) {
        this.mode = i;
        this.activity = editMapActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Activity editMapActivity = this.activity;
                int i = EditMapActivity.initMarker;
                Intrinsics.checkNotNullParameter(editMapActivity, "this$0");
                ThreadUtils.sleep(10L);
                editMapActivity.finishAfterTransition();
                return;
            case 1:
                EditMapActivity editMapActivity2 = this.activity;
                int i2 = EditMapActivity.initMarker;
                Intrinsics.checkNotNullParameter(editMapActivity2, "this$0");
                Intent putExtra = new Intent(editMapActivity2, BackpackActivity.class).putExtra("isSelect", true);
                MiniMap miniMap = editMapActivity2.miniMap;
                // isSelect is always true here; when no map is loaded, the miniMapPath extra is
                // null rather than missing.
                editMapActivity2.startActivity(putExtra.putExtra("miniMapPath", miniMap == null ? null : miniMap.getMapPath()));
                return;
            case 2:
                EditMapActivity editMapActivity3 = this.activity;
                int i3 = EditMapActivity.initMarker;
                Intrinsics.checkNotNullParameter(editMapActivity3, "this$0");
                String miniId = editMapActivity3.kv.decodeString("miniId");
                // Without a stored id no file name can be built, so the action stops with a prompt
                // to set the id first.
                if (miniId == null) {
                    ToastUtils.Companion.toast2("请先设置迷你号");
                    return;
                }
                MiniMap miniMap2 = editMapActivity3.miniMap;
                String mapPath = miniMap2 == null ? null : miniMap2.getMapPath();
                // Throws if no map is loaded, because the path has no fallback here.
                Intrinsics.checkNotNull(mapPath);
                String name = "/roles/u" + miniId + ".p";
                Intrinsics.checkNotNullParameter(name, "name");
                // Document URIs need the path separators encoded
                if (StringsKt.startsWith(mapPath, "content", false)) {
                    Pattern pattern = Pattern.compile("/");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                    name = pattern.matcher(name).replaceAll("%2F");
                    Intrinsics.checkNotNullExpressionValue(name, "nativePattern.matcher(in…).replaceAll(replacement)");
                }
                // Example: map path "/sdcard/maps/1" with id 42 gives
                // "/sdcard/maps/1/roles/u42.p". For a content URI the suffix becomes
                // "%2Froles%2Fu42.p", appended directly to the URI string.
                String filePath = Intrinsics.stringPlus(mapPath, name);
                // On a miss, a toast names the id and nothing opens.
                if (!TextCodec.fileExists(editMapActivity3, filePath)) {
                    ToastUtils.Companion.toast2("不存在" + miniId + "的背包");
                    return;
                }
                // The whole file is read as a hex string and passed, together with its path, to
                // the editor popup.
                String readFileAsHex = TextCodec.readFileAsHex(editMapActivity3, filePath);
                BasePopupView editXyzPopup = new EditMapActivity$doEditXYZ$1(editMapActivity3, readFileAsHex, filePath);
                ActivityUtils.getTopActivity();
                // isRequestFocus false stops the popup from taking focus when shown;
                // isDestroyOnDismiss frees it after closing.
                PopupInfo options = new PopupInfo();
                options.isDestroyOnDismiss = true;
                options.isRequestFocus = false;
                boolean z = editXyzPopup instanceof CenterPopupView;
                editXyzPopup.popupInfo = options;
                editXyzPopup.show();
                return;
            default:
                // Starts true so that only the checks below can clear it.
                boolean exists = true;
                EditMapActivity editMapActivity4 = this.activity;
                int i4 = EditMapActivity.initMarker;
                Intrinsics.checkNotNullParameter(editMapActivity4, "this$0");
                String miniId2 = editMapActivity4.kv.decodeString("miniId");
                if (miniId2 == null) {
                    ToastUtils.Companion.toast2("请先设置迷你号");
                    return;
                }
                MiniMap miniMap3 = editMapActivity4.miniMap;
                String mapPath2 = miniMap3 == null ? null : miniMap3.getMapPath();
                Intrinsics.checkNotNull(mapPath2);
                String name2 = "/roles/u" + miniId2 + ".p";
                Intrinsics.checkNotNullParameter(name2, "name");
                // Builds the same path as mode 2: encoded slashes for content URIs, plain
                // concatenation otherwise.
                if (StringsKt.startsWith(mapPath2, "content", false)) {
                    Pattern pattern2 = Pattern.compile("/");
                    Intrinsics.checkNotNullExpressionValue(pattern2, "compile(pattern)");
                    name2 = pattern2.matcher(name2).replaceAll("%2F");
                    Intrinsics.checkNotNullExpressionValue(name2, "nativePattern.matcher(in…).replaceAll(replacement)");
                }
                String filePath2 = Intrinsics.stringPlus(mapPath2, name2);
                Intrinsics.checkNotNullParameter(filePath2, "filePath");
                // Content paths are checked through DocumentFile, and any exception counts as
                // missing, including one from a null fromSingleUri result or a malformed URI.
                // Plain file paths use FileUtils.
                if (StringsKt.startsWith(filePath2, "content", false)) {
                    try {
                        if (!DocumentFile.fromSingleUri(editMapActivity4, Uri.parse(filePath2)).exists()) {
                            exists = false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        exists = false;
                    }
                } else {
                    exists = FileUtils.isFileExists(filePath2);
                }
                if (!exists) {
                    ToastUtils.Companion.toast2("不存在" + miniId2 + "的背包");
                    return;
                }
                // The rune editor receives the built path under "rolesFilePath", in its encoded
                // form for content URIs.
                editMapActivity4.startActivity(new Intent(editMapActivity4, EditRuneActivity.class).putExtra("rolesFilePath", filePath2));
                return;
        }
    }
}
