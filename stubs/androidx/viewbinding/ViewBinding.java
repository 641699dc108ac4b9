// Stand-in for androidx.viewbinding.ViewBinding (Google's Maven only, not served here): a binding
// gives the root view of its layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
