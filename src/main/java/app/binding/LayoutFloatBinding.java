package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

/** The binding of the floating bubble (layout_float): its root is also the button that is touched and clicked. */
public final class LayoutFloatBinding implements ViewBinding {
    public final ShadowLayout rootView;
    public final ShadowLayout floatButton;

    /**
     * rootView and floatButton are kept as two fields though both name the one touched view.
     */
    public LayoutFloatBinding(ShadowLayout rootView, ShadowLayout floatButton) {
        this.rootView = rootView;
        this.floatButton = floatButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
