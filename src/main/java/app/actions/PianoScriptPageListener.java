package app.actions;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import kotlin.jvm.internal.Intrinsics;
import mini.lemon.PianoScriptActivity;

public final class PianoScriptPageListener implements ActivityResultCallback, OnLoadMoreListener {
    public final PianoScriptActivity activity;

    public PianoScriptPageListener(PianoScriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        PianoScriptActivity activity = this.activity;
        Intent intent = (Intent) o;
        int initMarker = PianoScriptActivity.classInitMarker;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Any non-null result reloads the local list, whatever its extras. A null result does
        // nothing.
        if (intent != null) {
            activity.reloadLocal();
        }
    }

    @Override
    public void onLoadMore() {
        PianoScriptActivity activity = this.activity;
        int initMarker = PianoScriptActivity.classInitMarker;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // On the last page no request is made; load-more is ended on the adapter, and a null
        // adapter is skipped.
        if (activity.pageInfo.getEnd()) {
            BaseQuickAdapter i = activity.adapter;
            if (i != null) {
                i.getLoadMoreModule().loadMoreEnd(false);
            }
        }
        else {
            // loadingMore is set before the request, which asks for the page after the current
            // one, e.g. 3 after page 2.
            activity.loadingMore = true;
            activity.loadPage(activity.pageInfo.getNowPage() + 1);
        }
    }
}
