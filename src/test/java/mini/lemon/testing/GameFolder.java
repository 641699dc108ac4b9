package mini.lemon.testing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import android.os.Environment;

import com.blankj.utilcode.util.PathUtils;

import org.robolectric.shadows.ShadowEnvironment;

/** Makes the game's data folder on the device, laid out as the app reads it (the game is a host). */
public final class GameFolder {
    /** The install directory `<ext>/miniplay/<package>`. */
    public final File root;

    private GameFolder(File root) {
        this.root = root;
    }

    /** A game install of the package, made empty. */
    public static GameFolder install(String pkg) {
        // Marked mounted first so the shadowed environment reports external storage as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = new File(PathUtils.getExternalStoragePath(), "miniplay/" + pkg);
        root.mkdirs();
        return new GameFolder(root);
    }

    /** A map `data/w<id>` with its description file (title, author, description), wglobal.fb and roles dir. */
    public File map(long id, String title, String author, String description, byte[] wglobal) {
        // The description file sits beside the maps in data/wdesc, not in the map's own folder.
        File dir = new File(root, "data/w" + id);
        new File(dir, "roles").mkdirs();
        write(new File(dir, "wglobal.fb"), wglobal);
        // Title, author and description are joined by NUL characters and written as UTF-8; a NUL
        // inside a field would split it.
        String names = title + "\0" + author + "\0" + description;
        write(new File(root, "data/wdesc/w" + id + ".fb"), names.getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /** The player file `roles/u<miniId>.p` of a map. */
    public static File player(File map, String miniId, byte[] content) {
        File file = new File(map, "roles/u" + miniId + ".p");
        write(file, content);
        return file;
    }

    public static void write(File file, byte[] content) {
        // Parent folders are made first, so any path under root can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        } catch (IOException e) {
            // An IO failure fails the test at once instead of being declared.
            throw new AssertionError(e);
        }
    }
}
