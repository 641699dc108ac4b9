package mini.lemon;

import app.actions.BaseImmersiveActivity;

/** The mods to download (activity_mod). */
public class ModActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;

    public String gamePath;

    /** Copies the mod files at path into the game folder, a document tree. */
    public static void copyModsToDocument(ModActivity activity, String path) {
    }
}
