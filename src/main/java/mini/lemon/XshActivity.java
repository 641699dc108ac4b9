package mini.lemon;

import android.graphics.Bitmap;

import app.actions.BaseImmersiveActivity;
import app.actions.ScriptHost;
import app.binding.LoginFormBinding;
import com.lxj.xpopup.core.BasePopupView;

/** Pixel art (activity_xsh): a picture made into a Lua script. */
public class XshActivity extends BaseImmersiveActivity implements ScriptHost {
    public static final int clinitMarker = 0;
    public static final int CLASS_INIT = 0;

    public LoginFormBinding binding;
    /** The picture read. */
    public Bitmap image;
    public Bitmap compressedImage;
    public BasePopupView popup;

    /** Copies a script made. */
    public static void handleLua(XshActivity activity, String lua) {
    }

    /** Makes the script of the picture (the original one, or the compressed one). */
    public void saveImage(boolean original) {
    }
}
