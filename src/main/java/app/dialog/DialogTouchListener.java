/*
 * Forwards touches that fall outside a dialog's content area to the Dialog itself. The constructor
 * captures the content rectangle's left/top offset and the scaled window touch slop. On every
 * event, onTouch rebuilds the content bounds from the android.R.id.content child plus that offset.
 * Touches outside those bounds go to dialog.onTouchEvent as a copy of the event.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Передает события касания в базовое Dialog, если касание было вне границ content.
 */
public class DialogTouchListener implements View.OnTouchListener {
	public final Dialog dialog;
	public final int left;
	public final int top;
	public final int touchSlop;

	public DialogTouchListener(Dialog dialog, Rect content) {
		this.dialog = dialog;
		this.left = content.left;
		this.top = content.top;

		ViewConfiguration viewConfig = ViewConfiguration.get(dialog.getContext());
		touchSlop = viewConfig.getScaledWindowTouchSlop();
	}

	@Override
	public boolean onTouch(View itemView, MotionEvent event) {
		View contentView = itemView.findViewById(android.R.id.content);
		int x0 = (int) contentView.getLeft() + left;
		int x1 = (int) contentView.getWidth() + x0;
		int y0 = (int) contentView.getTop() + top;
		int y1 = (int) contentView.getHeight() + y0;
		// Example: left 20 with the content view at x 0 and width 300 gives an x range of 20..320,
		// so a touch at x 10 is outside and is forwarded.
		boolean wasInside = new RectF(x0, y0, x1, y1).contains(event.getX(), event.getY());
		// Touches inside the content return false, so they continue through normal view dispatch
		// untouched.
		if (wasInside) return false;

		MotionEvent upEvent = MotionEvent.obtain(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			upEvent.setAction(MotionEvent.ACTION_OUTSIDE);
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			// Before API 28 the copy is turned into a down event at negative coordinates one pixel
			// beyond the slop margin, which places it outside the window.
			upEvent.setAction(MotionEvent.ACTION_DOWN);
			upEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
		}

		itemView.performClick();
		return dialog.onTouchEvent(upEvent);
	}
}
