package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/** The views of the settings screen (activity_settings) that its listeners and runnables use. */
public final class SettingsBinding implements ViewBinding {
    public final View root;
    public final View contentView;
    public final View loadingView;
    public final ImageView replaceTypeMenu;

    /**
     * Only these four views are bound. The rest of activity_settings can't be reached through this
     * binding.
     */
    public SettingsBinding(View root, View contentView, View loadingView, ImageView replaceTypeMenu) {
        this.root = root;
        this.contentView = contentView;
        this.loadingView = loadingView;
        this.replaceTypeMenu = replaceTypeMenu;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
