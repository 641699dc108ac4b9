package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import java.io.File;

import app.actions.ModDownloadRequest;
import mini.lemon.popup.LoadingPopup;
import mini.lemon.testing.AppTestBase;
import mini.lemon.testing.FromMain;
import mini.lemon.testing.GameFolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mods screen, from the main screen; the backend stand-in serves the list and the zips. */
public class ModTest extends AppTestBase {

    private ModActivity openMods() {
        MainActivity main = FromMain.start();
        ModActivity mods = FromMain.open(main, main.findViewById(R.id.mainG2), ModActivity.class);
        // The list arrives later. The test waits for the adapter, its two mods and at least one
        // laid-out row.
        waitFor(() -> mods.binding.recyclerList.getAdapter() != null
                && mods.binding.recyclerList.getAdapter().getItemCount() == 2 && mods.binding.recyclerList.getChildCount() > 0);
        return mods;
    }

    @Test
    public void listsTheModsAndAClickInstallsOneIntoTheChosenGame() {
        // Storage is mounted and the game path is stored before the screen opens, so the click
        // finds a game to install into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GameFolder game = GameFolder.install("com.minitech.miniworld");
        MMKV.defaultMMKV().encode("miniGamePath", game.root.getAbsolutePath());
        ModActivity mods = openMods();
        View row = mods.binding.recyclerList.getChildAt(0);
        assertEquals("夜视模组", text(row, R.id.modTitle));
        assertEquals("内容：夜晚也能看清", text(row, R.id.modDescription));
        // The size is a number of kilobytes followed by "KB".
        assertTrue(text(row, R.id.modSize).matches("[0-9.]+KB"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.modIconView).getVisibility());

        row.performClick();
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        // The zip is unpacked into the game's mods folder under the mod's own folder name.
        assertTrue(new File(game.root, "mods/nightvision/manifest.json").isFile());
        assertTrue(new File(game.root, "mods/nightvision/readme.txt").isFile());
    }

    @Test
    public void noGameChosenAndAFailedDownloadAreToldSo() {
        // No game path is stored in this test, so the click stops at the platform message.
        ModActivity mods = openMods();
        mods.binding.recyclerList.getChildAt(0).performClick();
        assertEquals("请先设置平台", ShadowToast.getTextOfLatestToast());

        LoadingPopup popup = new LoadingPopup(mods, "");
        popup.show();
        // Port 1 on loopback has no listener, so the download fails. The failure must show its
        // toast and dismiss the popup.
        new ModDownloadRequest(mods, popup, popup).onSuccess("http://127.0.0.1:1/mod.zip");
        waitFor(() -> "下载文件失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup.getParent());
    }

    @Test
    public void theMenuSharesTheApp() {
        ModActivity mods = openMods();
        mods.findViewById(R.id.openMenu).performClick();
        FromMain.popupRow(mods, 0).performClick();
        Intent chooser = shadowOf(mods).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the app name followed by the configured download address.
        assertEquals("迷你柠檬：" + MyApplication.config.getDownloadUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
