/*
 * Game adapter whose tap returns the chosen game's package, path and Android-data flag with
 * RESULT_OK and closes the picker.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import mini.lemon.adapter.ItemTypeAdapter
import mini.lemon.SelectGameActivity
import mini.lemon.entity.MiniGame

class SelectGameAdapter(
    list: List<MiniGame>,
    private val activity: SelectGameActivity
) : ItemTypeAdapter(list, 7) {
    override fun bindGame(game: MiniGame) {
        activity.setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("selectGamePackage", game.appPackage)
                .putExtra("selectGamePath", game.appPath)
                .putExtra("isAndroidData", game.androidData)
        )
        activity.finish()
    }
}
