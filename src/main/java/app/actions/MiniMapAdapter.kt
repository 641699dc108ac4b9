package app.actions

import android.graphics.Bitmap
import android.view.View
import mini.lemon.SelectMapActivity
import mini.lemon.adapter.ItemTypeAdapter
import mini.lemon.entity.MiniMap

/** SelectMapActivity's list of maps; choosing one (with its icon) is the map screen's. */
open class MiniMapAdapter(list: List<MiniMap>, private val activity: SelectMapActivity) : ItemTypeAdapter(list, 10) {

    override fun onMapIconLoaded(item: MiniMap?, icon: View?, ref: Bitmap?) {
    }

    /** Carries a map's icon to the screen that asked for the map, as a binder in the result's extras. */
    class BitmapHolder(@JvmField var bitmap: Bitmap?) : ImageInterface.Stub() {
        override fun fetchImage(): Bitmap? = bitmap
    }
}
