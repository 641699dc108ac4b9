// Stand-in for the BubbleTabBar library's io.ak1.BubbleTabBar (not served here): a row of Bubble
// tabs, one for each item of the menu its layout names (app:bubbletab_menuResource), with the
// item's id, title and icon; the first one is selected. A click on a bubble goes to the handler the
// app's build holds (ClickDispatcher case 0, which reads oldBubble and onBubbleClickListener): it
// selects the bubble, unselects the one before, and tells the listener the bubble's view id.
package io.ak1;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BubbleTabBar extends LinearLayout {
    public OnBubbleClickListener onBubbleClickListener;
    /** The selected bubble. */
    public Bubble oldBubble;

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int menu = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "bubbletab_menuResource", 0);
        if (menu != 0) {
            addBubbles(menu);
        }
    }

    private void addBubbles(int menu) {
        try (XmlResourceParser parser = getResources().getXml(menu)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !parser.getName().equals("item")) {
                    continue;
                }
                Bubble bubble = new Bubble(getContext(), null);
                bubble.setId(parser.getAttributeResourceValue(ANDROID, "id", View.NO_ID));
                TextView label = new TextView(getContext());
                int title = parser.getAttributeResourceValue(ANDROID, "title", 0);
                label.setText(title != 0 ? getResources().getText(title) : parser.getAttributeValue(ANDROID, "title"));
                label.setCompoundDrawablesWithIntrinsicBounds(0, parser.getAttributeResourceValue(ANDROID, "icon", 0), 0, 0);
                bubble.addView(label);
                addView(bubble, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("bad tab menu", e);
        }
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
            // The app's build holds the library's click handler itself (ClickDispatcher case 0).
            child.setOnClickListener(new app.listener.ClickDispatcher(this, 0));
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
