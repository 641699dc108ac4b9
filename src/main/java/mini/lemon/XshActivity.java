package mini.lemon;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.actions.ActionRunnable;
import app.actions.BaseImmersiveActivity;
import app.actions.ResultCallbackAdapter;
import app.actions.ScriptHost;
import app.actions.UiUpdateRunnable2;
import app.actions.XshClickListener;
import app.actions.XshCompressClickListener;
import app.binding.LoginFormBinding;
import com.blankj.utilcode.util.ClipboardUtils;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import mini.lemon.popup.LoadingPopup;
import mini.lemon.utils.ToastUtils;

/** Pixel art (activity_xsh): a picture made into a Lua script. */
public class XshActivity extends BaseImmersiveActivity implements ScriptHost {
    public static final int clinitMarker = 0;
    public static final int CLASS_INIT = 0;

    public LoginFormBinding binding;
    /** The picture read. */
    public Bitmap image;
    public Bitmap compressedImage;
    public BasePopupView popup;
    /** The content picker; the picture chosen goes to ResultCallbackAdapter(this, 4). */
    public ActivityResultLauncher<String> imageLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_xsh, null);
        setContentView(root);
        binding = new LoginFormBinding(root, (ShadowLayout) findViewById(R.id.btn1), (ShadowLayout) findViewById(R.id.btn2),
                (ShadowLayout) findViewById(R.id.copyCutLua), (TextView) findViewById(R.id.copyCutLuaText),
                (ShadowLayout) findViewById(R.id.copyLua), (TextView) findViewById(R.id.copyLuaText),
                (TextView) findViewById(R.id.cutBtn1), (TextView) findViewById(R.id.cutBtn2),
                (EditText) findViewById(R.id.cutHeightEdit), (ShadowLayout) findViewById(R.id.cutImgBtn),
                (EditText) findViewById(R.id.cutWidthEdit), (ScrollView) findViewById(R.id.editView),
                (TextView) findViewById(R.id.emptyView), (LinearLayout) findViewById(R.id.goBack),
                (TextView) findViewById(R.id.imgSizeText), (ImageView) findViewById(R.id.imgView),
                (LinearLayout) findViewById(R.id.openMenu));
        imageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultCallbackAdapter(this, 4));
        binding.footerPanel.setOnClickListener(new XshCompressClickListener(this, 0));
        binding.bottomPanel.setOnClickListener(new XshClickListener(this, 0));
        binding.summaryView.setOnClickListener(new XshClickListener(this, 1));
        binding.detailView.setOnClickListener(new XshCompressClickListener(this, 1));
        binding.shadowPassword.setOnClickListener(new XshCompressClickListener(this, 2));
        binding.shadowTop.setOnClickListener(new XshClickListener(this, 2));
        binding.shadowMiddle.setOnClickListener(new XshCompressClickListener(this, 3));
    }

    /** Copies a script made. */
    public static void handleLua(XshActivity activity, String lua) {
        ClipboardUtils.copyText(lua);
        ToastUtils.Companion.toast2("复制成功");
    }

    /** Makes the script of the picture (the original one, or the compressed one). */
    public void saveImage(boolean original) {
        Bitmap picture = original ? image : compressedImage;
        if (picture == null) {
            ToastUtils.Companion.toast2("请先压缩图片");
            return;
        }
        String name = picture.getWidth() + "*" + picture.getHeight();
        if (original) {
            popup = new LoadingPopup(this, "正在生成脚本..");
            PopupInfo options = new PopupInfo();
            options.isDestroyOnDismiss = true;
            options.isDismissOnTouchOutside = false;
            popup.popupInfo = options;
            popup.show();
        }
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            String lua = toLua(picture);
            runOnUiThread(original ? new ActionRunnable(this, name, lua, 1) : new UiUpdateRunnable2(this, name, lua, 2));
            return Unit.INSTANCE;
        });
    }

    /**
     * The picture as a Lua script: its rows of colours (0xRRGGBB; -1 where it is transparent), drawn
     * bottom row at y 0 through setPixel(x, y, color), which the map's script defines.
     */
    public static String toLua(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        StringBuilder lua = new StringBuilder("-- 像素画 ").append(width).append('*').append(height)
                .append("\nlocal w, h = ").append(width).append(", ").append(height).append("\nlocal pixels = {\n");
        for (int y = 0; y < height; y++) {
            lua.append('{');
            for (int x = 0; x < width; x++) {
                int color = picture.getPixel(x, y);
                if (x > 0) lua.append(',');
                lua.append(Color.alpha(color) < 128 ? "-1" : "0x" + Integer.toHexString(color & 0xFFFFFF));
            }
            lua.append("},\n");
        }
        return lua.append("}\nfor y = 1, h do\n  for x = 1, w do\n    local c = pixels[y][x]\n")
                .append("    if c >= 0 then setPixel(x - 1, h - y, c) end\n  end\nend\n").toString();
    }
}
