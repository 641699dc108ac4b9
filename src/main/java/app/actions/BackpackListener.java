/*
 * Bundles three callbacks for BackpackActivity. Bubble clicks switch the activity's ViewPager
 * page, load-more requests either fetch the next page or mark the list as finished, and an
 * activity result is dispatched on its integer "type" extra. All three read or write state owned
 * by the activity: binding, pageInfo, adapter and loadingMore. The bubble handler needs the
 * binding to be assigned before any click.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.binding.TabBarBinding;
import mini.lemon.BackpackActivity;
import androidx.activity.result.ActivityResultCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import io.ak1.OnBubbleClickListener;

public final class BackpackListener implements OnBubbleClickListener, OnLoadMoreListener, ActivityResultCallback {
    /**
     * The one activity every callback acts on; it is set at construction and never replaced.
     */
    public final BackpackActivity activity;

    @Override
    public void onBubbleClick(int id) {
        BackpackActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The four bubble ids map in order to pages 0 to 3; any other id falls to default and
        // changes nothing.
        switch (id) {
            case 2131231522: {
                TabBarBinding binding = activity.binding;
                // binding is a late-initialized property, so a bubble click before it is assigned
                // throws an uninitialized-property exception rather than a NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager) binding.tabSix).setCurrentItem(0);
                return;
            }
            case 2131231523: {
                TabBarBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager) binding.tabSix).setCurrentItem(1);
                return;
            }
            case 2131231524: {
                TabBarBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager) binding.tabSix).setCurrentItem(2);
                return;
            }
            case 2131231525: {
                TabBarBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager) binding.tabSix).setCurrentItem(3);
                return;
            }
            default:
        }
    }

    @Override
    public void onActivityResult(Object result) {
        BackpackActivity activity = this.activity;
        Intent intent = (Intent) result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null result is ignored. Otherwise the type extra defaults to 1 when absent, so a
        // result with no type runs onResultTypeOne, and any type other than 1 or 2 does nothing.
        if (intent != null) {
            int intExtra = intent.getIntExtra("type", 1);
            if (intExtra != 1) {
                if (intExtra == 2) {
                    activity.onResultTypeTwo();
                }
            } else {
                activity.onResultTypeOne();
            }
        }
    }

    @Override
    public void onLoadMore() {
        BackpackActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // When pageInfo reports the end, the load-more module is told there is nothing more. If
        // the adapter is still null, nothing happens.
        if (activity.pageInfo.getEnd()) {
            BaseQuickAdapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            }
        } else {
            // Otherwise loadingMore is raised before the request, and the page number is one past
            // the current one; for example, nowPage 3 requests page 4.
            activity.loadingMore = true;
            activity.loadPage(activity.pageInfo.getNowPage() + 1);
        }
    }

    public BackpackListener(BackpackActivity activity) {
        this.activity = activity;
    }
}
