package app.actions;

/**
 * The screens whose background work reports back through ActionRunnable, UiUpdateRunnable2 and
 * EditResultCallback.
 */
public interface ScriptHost {
}
