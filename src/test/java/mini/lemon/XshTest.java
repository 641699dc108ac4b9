package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import mini.lemon.testing.AppTestBase;
import mini.lemon.testing.FromMain;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The pixel art screen, from the main screen, with a picture made by the test. */
public class XshTest extends AppTestBase {

    private XshActivity openXsh() {
        MainActivity main = FromMain.start();
        return FromMain.open(main, main.findViewById(R.id.mainG3), XshActivity.class);
    }

    /**
     * The picture is 300*200, so keeping its ratio pairs width 100 with height 66, width 60 with
     * height 40, and height 20 with width 30.
     */
    @Test
    public void picksAPictureKeepsItsRatioCompressesItAndCopiesItsScripts() throws Exception {
        XshActivity xsh = openXsh();
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Written to the cache dir so the result Intent can point at it by a file Uri, as a
        // picker's would.
        File png = new File(xsh.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        xsh.binding.bottomPanel.performClick();
        FromMain.popupRow(xsh, 0).performClick();
        Intent pick = shadowOf(xsh).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(xsh).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The size shows only after the picked picture has loaded, so the test runs the looper
        // until it appears.
        waitFor(() -> "原图：300*200".equals(xsh.binding.actionView.getText().toString()));
        // The default width is 100, and the height follows the ratio: 100 * 200 / 300 = 66.7, cut
        // down to 66.
        assertEquals("100", xsh.binding.passwordField.getText().toString());
        assertEquals("66", xsh.binding.emailField.getText().toString());
        assertEquals(View.VISIBLE, xsh.binding.scrollView.getVisibility());
        assertEquals(View.GONE, xsh.binding.hintView.getVisibility());

        // An empty width gets a toast instead of a height.
        xsh.binding.passwordField.setText("");
        xsh.binding.summaryView.performClick();
        assertEquals("请先输入压缩宽度", ShadowToast.getTextOfLatestToast());
        // 60 * 200 / 300 = 40.
        xsh.binding.passwordField.setText("60");
        xsh.binding.summaryView.performClick();
        assertEquals("40", xsh.binding.emailField.getText().toString());
        xsh.binding.emailField.setText("");
        xsh.binding.detailView.performClick();
        assertEquals("请先输入压缩高度", ShadowToast.getTextOfLatestToast());
        // From the height: 20 * 300 / 200 = 30, so the compressed picture below is 30*20.
        xsh.binding.emailField.setText("20");
        xsh.binding.detailView.performClick();
        assertEquals("30", xsh.binding.passwordField.getText().toString());

        xsh.binding.shadowPassword.performClick();
        assertEquals("压缩成功", ShadowToast.getTextOfLatestToast());
        assertEquals(30, xsh.compressedImage.getWidth());
        assertEquals(20, xsh.compressedImage.getHeight());
        // The preview shows the very Bitmap object held in compressedImage.
        assertSame(xsh.compressedImage, ((BitmapDrawable) xsh.binding.logoView.getDrawable()).getBitmap());

        xsh.binding.shadowMiddle.performClick();
        waitFor(() -> xsh.binding.shadowBottom.getVisibility() == View.VISIBLE);
        assertEquals("复制压缩脚本(30*20)", xsh.binding.titleView.getText().toString());
        xsh.binding.shadowBottom.performClick();
        assertTrue(clip(xsh).startsWith("-- 像素画 30*20\nlocal w, h = 30, 20\n"));

        // shadowTop scripts the full 300*200 picture, not the compressed one.
        xsh.binding.shadowTop.performClick();
        waitFor(() -> xsh.binding.shadowSide.getVisibility() == View.VISIBLE);
        assertEquals("生成脚本成功", ShadowToast.getTextOfLatestToast());
        assertEquals("复制脚本(300*200)", xsh.binding.subtitleView.getText().toString());
        xsh.binding.shadowSide.performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Colours are written without alpha, so opaque red is 0xff0000.
        assertTrue(clip(xsh).contains("\n{0xff0000,0xff0000,"));
    }

    @Test
    public void theMenusTutorialOpensThePixelHelpPage() {
        XshActivity xsh = openXsh();
        xsh.binding.bottomPanel.performClick();
        FromMain.popupRow(xsh, 1).performClick();
        Intent web = shadowOf(xsh).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/pixelHelp", web.getStringExtra("url"));
    }

    @Test
    public void theScriptHoldsThePixelsRowByRowAndMarksTransparentOnes() {
        Bitmap picture = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        picture.setPixel(0, 0, Color.RED);
        picture.setPixel(1, 0, Color.TRANSPARENT);
        picture.setPixel(0, 1, Color.BLUE);
        picture.setPixel(1, 1, Color.GREEN);
        String lua = XshActivity.toLua(picture);
        // Rows run top to bottom; a transparent pixel is -1, and leading zeros are dropped (blue
        // is 0xff, green 0xff00).
        assertTrue(lua, lua.contains("local pixels = {\n{0xff0000,-1},\n{0xff,0xff00},\n}\n"));
        // The script skips -1 pixels and draws row y at h - y, so the picture's top row goes to
        // the highest y.
        assertTrue(lua, lua.endsWith("if c >= 0 then setPixel(x - 1, h - y, c) end\n  end\nend\n"));
    }

    private static String clip(XshActivity xsh) {
        ClipboardManager clipboard = (ClipboardManager) xsh.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
