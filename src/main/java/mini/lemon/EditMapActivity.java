package mini.lemon;

import app.actions.BaseImmersiveActivity;
import app.binding.ProfileBinding;
import com.tencent.mmkv.MMKV;
import mini.lemon.entity.MiniMap;

/** A map's editor (activity_edit_map): backpack, position, runes, name, time and mode. */
public class EditMapActivity extends BaseImmersiveActivity {
    public static final int initMarker = 0;
    public static final int CLASS_INIT = 0;

    public ProfileBinding binding;
    public MiniMap miniMap;
    public MMKV kv;
}
