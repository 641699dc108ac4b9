package app.actions

import mini.lemon.SettingsActivity

/**
 * Settings' background read of the game folder at path (the mini ids found in it); it reports
 * through UiUpdateRunnable2 kind 1. The reading is the settings screen's work.
 */
class SettingsLoadTask(private val activity: SettingsActivity, private val path: String) : (() -> Unit) {

    override fun invoke() {
    }
}
