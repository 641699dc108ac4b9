package mini.lemon;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import java.util.List;

import mini.lemon.entity.BackpackCloud;
import mini.lemon.entity.BackpackItem;
import mini.lemon.entity.Config;
import mini.lemon.entity.MiniMail;
import mini.lemon.entity.PianoScript;
import mini.lemon.entity.PianoScriptCloud;
import mini.lemon.entity.User;

/**
 * The app object, and the values the screens hand to each other: the server's config, the user
 * logged in, and what one screen leaves for the next to edit.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    /** The server's config; empty (no appServer) until the config reply has come in. */
    public static Config config = new Config();
    /** The user logged in, or null. */
    public static User user;
    /** The start screen, until the start's config has been handled. */
    public static MainActivity mainActivity;

    /** The piano scripts the editor opens: a local one, or a cloud one. */
    public static PianoScript pianoScript;
    public static PianoScriptCloud pianoScriptCloud;
    /** The key rules of the script chosen for playing. */
    public static String scriptRules;

    /** The cloud backpack the backpack editor opens. */
    public static BackpackCloud cloudBackpack;
    /** The slots the item editor edits: one slot, or a batch of two bars. */
    public static BackpackItem selectedItem;
    public static List<BackpackItem> firstItemList;
    public static List<BackpackItem> secondItemList;

    /** The mail being edited. */
    public MiniMail pendingMail;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // The native library is loaded first, before super.onCreate() and everything below it.
        nativelib.NativeLoader.load("minilemon");
        super.onCreate();
        // getInstance() returns null before this line runs, and getAppContext() would then throw a
        // NullPointerException.
        instance = this;
        Utils.init(this);
        // MMKV must be initialized before any defaultMMKV() call, such as ModActivity's read of
        // the game path.
        MMKV.initialize(this);
    }
}
