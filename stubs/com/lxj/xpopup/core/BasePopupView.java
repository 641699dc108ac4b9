// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (XPopup is not served here). show()
// lays the popup over the current Activity's window: a full-screen view, dimmed when hasShadowBg,
// holding the layout of getImplLayoutId(), inflated on the first show, when onCreate() runs once.
// dismiss() takes it off again; the popup may be shown again later. A touch outside the content
// and the back key dismiss it when its PopupInfo says so.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    private static final int DEFAULT_SHADOW = 0x7F000000;

    public PopupInfo popupInfo;
    /** Holds the inflated layout, within getMaxWidth() x getMaxHeight() when these are above 0. */
    private final FrameLayout content;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        content = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(cap(widthSpec, getMaxWidth()), cap(heightSpec, getMaxHeight()));
            }
        };
    }

    private static int cap(int spec, int max) {
        int mode = MeasureSpec.getMode(spec);
        if (max <= 0 || (mode != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(spec) <= max)) {
            return spec;
        }
        return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the content in px; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in px; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Runs once, right after the layout is inflated on the first show. */
    protected void onCreate() {
    }

    /** Where the content sits on the screen. */
    LayoutParams contentParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing() || showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        showing = true;
        int shadow = popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : DEFAULT_SHADOW;
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? shadow : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView())
                .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // popupInfo.isDestroyOnDismiss is never read here, so the inflated content is kept for the
        // next show. XPopup destroys the popup on dismiss when it is set.
        if (created) {
            content.setLayoutParams(contentParams());
        } else {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
            addView(content, contentParams());
            onCreate();
        }
        // onCreate() may have dismissed the popup already (InfoPopup does with no user).
        if (showing && activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        return this;
    }

    /**
     * Takes the popup off at once, with no exit animation and no onDismiss hook, unlike XPopup.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Gets the touches that the content's views leave: those outside it dismiss the popup. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect bounds = new Rect();
        content.getHitRect(bounds);
        boolean outside = !bounds.contains((int) event.getX(), (int) event.getY());
        if (outside && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        return !(outside && popupInfo.isTouchThrough);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
