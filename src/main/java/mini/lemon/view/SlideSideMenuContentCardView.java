/*
 * CardView whose shadow elevation and corner radius scale linearly with the side menu transition
 * progress, from zero up to 16dp and 24dp. Compat padding is on, so the card carries padding
 * beyond its content padding. setLayoutParams shrinks the margins by that extra amount so the
 * card's content keeps the position its margins describe.
 */
package mini.lemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import util.CollectionUtils;

/**
 * CardView с поправленной обработкой отступов, у которого тень и радиус
 * следуют за прогрессом перехода бокового меню
 */
public class SlideSideMenuContentCardView extends CardView
				implements SlideSideMenuTransitionLayout.ProgressListener {
	public float progress = 0;

	public int maxElevation;
	public int maxRadius;

	public SlideSideMenuContentCardView(Context ctx, AttributeSet a) {
		super(ctx, a);

		maxElevation = CollectionUtils.dpToPx(ctx, 16);
		maxRadius = CollectionUtils.dpToPx(ctx, 24);
		setPreventCornerOverlap(false);
		setUseCompatPadding(true);
	}


	@Override
	public void onProgressChanged(float progress) {
		this.progress = progress;
		// Example: maxElevation 32px at progress 0.5 gives 16px of elevation; progress is not
		// clamped here.
		setCardElevation(Math.round(maxElevation * progress));
		setRadius(Math.round(maxRadius * this.progress));
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		if (params instanceof MarginLayoutParams) {
			MarginLayoutParams lp= (MarginLayoutParams) params;
			// Each margin drops by the padding beyond the content padding, so a margin can become
			// negative; the params object is changed in place before it is applied.
			lp.bottomMargin -= getPaddingBottom() - getContentPaddingBottom();
			lp.leftMargin -= getPaddingLeft() - getContentPaddingLeft();
			lp.rightMargin -= getPaddingRight() - getContentPaddingRight();
			lp.topMargin -= getPaddingTop() - getContentPaddingTop();
		}
		super.setLayoutParams(params);
	}
}
