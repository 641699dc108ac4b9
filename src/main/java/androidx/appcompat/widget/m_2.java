package androidx.appcompat.widget;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

/** The binding of the floating bubble (layout_float): a is the root, b the view that is touched and clicked. */
public final class m_2 implements ViewBinding {
    public final ShadowLayout a;
    public final ShadowLayout b;

    public m_2(ShadowLayout a, ShadowLayout b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
