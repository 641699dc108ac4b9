package script;

/** What a ScriptInterface.Stub serves: the name and version of the script it plays. */
public interface ScriptService {
    String getScriptName();

    /**
     * A String, not a number, so any ordering of versions is left to the caller.
     */
    String getScriptVersion();
}
