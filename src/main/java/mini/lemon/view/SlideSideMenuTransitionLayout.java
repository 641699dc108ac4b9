package mini.lemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A side menu under the screen's content: its first child is the menu, its last the content. When
 * the menu opens, the content slides right and shrinks to show it; a tap on the content closes it
 * again. Children that are ProgressListeners follow the slide (0 closed, 1 open).
 */
public class SlideSideMenuTransitionLayout extends FrameLayout {

    public interface OnMenuStateListener {
        void onMenuOpen();

        void onMenuClose();

        void onSlideReset();
    }

    public interface ProgressListener {
        void onProgressChanged(float progress);
    }

    /** How far the open content moves, as a share of the layout's width. */
    private static final float SLIDE = 0.7f;
    private static final float SHRINK = 0.2f;

    private OnMenuStateListener listener;
    private boolean open;

    public SlideSideMenuTransitionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSideMenuStateListener(OnMenuStateListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void toggle() {
        if (!closeSideMenu()) {
            openSideMenu();
        }
    }

    public void openSideMenu() {
        if (open) {
            return;
        }
        open = true;
        setProgress(1f);
        if (listener != null) {
            listener.onMenuOpen();
        }
    }

    /** Closes the menu; false if it was not open. */
    public boolean closeSideMenu() {
        if (!open) {
            return false;
        }
        open = false;
        setProgress(0f);
        if (listener != null) {
            listener.onMenuClose();
        }
        return true;
    }

    private void setProgress(float progress) {
        View content = getChildAt(getChildCount() - 1);
        content.setPivotX(0f);
        content.setTranslationX(getWidth() * SLIDE * progress);
        content.setScaleX(1f - SHRINK * progress);
        content.setScaleY(1f - SHRINK * progress);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ProgressListener) {
                ((ProgressListener) getChildAt(i)).onProgressChanged(progress);
            }
        }
    }

    /** While the menu is open, a tap on the content closes it instead of reaching the content. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (open && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && event.getX() >= getChildAt(getChildCount() - 1).getTranslationX()) {
            closeSideMenu();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
