package app.actions;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.viewpager.widget.ViewPager;

import app.binding.PagerBarBinding;
import io.ak1.OnBubbleClickListener;
import kotlin.jvm.internal.Intrinsics;
import mini.lemon.PianoScriptActivity;

/**
 * Acts both as PianoScriptActivity's tab-selection listener and as its activity-result callback.
 */
public final class PianoScriptResultListener implements ActivityResultCallback, OnBubbleClickListener {
    public final PianoScriptActivity activity;

    public PianoScriptResultListener(PianoScriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBubbleClick(int currentItem) {
        PianoScriptActivity activity = this.activity;
        int initMarker = PianoScriptActivity.classInitMarker;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The four consecutive tab ids map in order to pager pages 0 to 3. Any other id is
        // ignored.
        switch (currentItem) {
            case 2131231522: {
                PagerBarBinding binding4 = activity.binding;
                // binding must be initialized before a tab event arrives; otherwise
                // throwUninitialized reports it by name.
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager) binding4.listView).setCurrentItem(0);
                break;
            }
            case 2131231523: {
                PagerBarBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager) binding3.listView).setCurrentItem(1);
                break;
            }
            case 2131231524: {
                PagerBarBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager) binding2.listView).setCurrentItem(2);
                break;
            }
            case 2131231525: {
                PagerBarBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager) binding.listView).setCurrentItem(3);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onActivityResult(Object o) {
        PianoScriptActivity activity = this.activity;
        Intent intent = (Intent) o;
        int initMarker = PianoScriptActivity.classInitMarker;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null result reloads nothing.
        if (intent != null) {
            // A missing "type" extra counts as 1 and reloads the local list, 2 reloads the cloud
            // list, and other values are ignored.
            switch (intent.getIntExtra("type", 1)) {
                default: {
                    break;
                }
                case 2: {
                    activity.reloadCloud();
                    break;
                }
                case 1: {
                    activity.reloadLocal();
                    break;
                }
            }
        }
    }
}
