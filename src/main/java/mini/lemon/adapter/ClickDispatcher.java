package mini.lemon.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.util.ref.BitmapRef;
import mini.lemon.entity.MiniMap;

/** A click on an ItemTypeAdapter map row: the adapter gets the map, its icon view and the icon read for it. */
public final class ClickDispatcher implements View.OnClickListener {
    public final ItemTypeAdapter adapter;
    public final MiniMap map;
    public final ImageView icon;
    public final BitmapRef<Bitmap> iconRef;
    public final int kind;

    public ClickDispatcher(ItemTypeAdapter adapter, MiniMap map, ImageView icon, BitmapRef<Bitmap> iconRef, int kind) {
        this.adapter = adapter;
        this.map = map;
        this.icon = icon;
        this.iconRef = iconRef;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        adapter.onMapIconLoaded(map, icon, iconRef.value);
    }
}
