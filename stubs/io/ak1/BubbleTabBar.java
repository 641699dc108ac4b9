// Stand-in for the BubbleTabBar library's io.ak1.BubbleTabBar (not served here): a row of Bubble
// tabs, the first one selected. A click on a bubble selects it, unselects the one before, and
// tells the listener the bubble's view id (the app inlines the same handler in ClickDispatcher
// case 0, which reads oldBubble and onBubbleClickListener).
package io.ak1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BubbleTabBar extends LinearLayout {
    public OnBubbleClickListener onBubbleClickListener;
    /** The selected bubble. */
    public Bubble oldBubble;

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        onBubbleClickListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Bubble) {
            if (oldBubble == null) {
                oldBubble = (Bubble) child;
                child.setSelected(true);
            }
            child.setOnClickListener(v -> select((Bubble) v, true));
        }
    }

    /** Selects the bubble at the position among the bubbles; the listener hears of it if callListener. */
    public void setSelected(int position, boolean callListener) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Bubble && position-- == 0) {
                select((Bubble) getChildAt(i), callListener);
                return;
            }
        }
    }

    private void select(Bubble bubble, boolean callListener) {
        if (oldBubble != null && oldBubble.getId() != bubble.getId()) {
            bubble.setSelected(!bubble.isSelected());
            oldBubble.setSelected(false);
        }
        oldBubble = bubble;
        if (callListener && onBubbleClickListener != null) {
            onBubbleClickListener.onBubbleClick(bubble.getId());
        }
    }
}
