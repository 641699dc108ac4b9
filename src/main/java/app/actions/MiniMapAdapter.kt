package app.actions

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import mini.lemon.EditMapActivity
import mini.lemon.SelectMapActivity
import mini.lemon.adapter.ItemTypeAdapter
import mini.lemon.entity.MiniMap

/** SelectMapActivity's list of maps; a map opens the map editor with the map and its icon. */
open class MiniMapAdapter(list: List<MiniMap>, private val activity: SelectMapActivity) : ItemTypeAdapter(list, 10) {

    override fun onMapIconLoaded(item: MiniMap?, icon: View?, ref: Bitmap?) {
        // The icon goes as a binder: a bitmap itself may be too large for the intent
        val extras = Bundle()
        // fetchImage returns ref exactly as given, so a null ref gives a null image.
        extras.putBinder("miniMapIcon", BitmapHolder(ref))
        // The map goes as the "miniMap" extra, next to the icon binder.
        activity.startActivity(Intent(activity, EditMapActivity::class.java).putExtra("miniMap", item).putExtras(extras))
    }

    /** Carries a map's icon to the map editor, as a binder in the extras of the intent that starts it. */
    class BitmapHolder(@JvmField var bitmap: Bitmap?) : ImageInterface.Stub() {
        /**
         * Returns the held bitmap itself. bitmap is a public field, so it can be replaced after
         * the holder is sent.
         */
        override fun fetchImage(): Bitmap? = bitmap
    }
}
