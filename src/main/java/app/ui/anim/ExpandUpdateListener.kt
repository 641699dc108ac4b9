/*
 * Animates a TextView's width from an Int-valued animator. The view is hidden on the first frame
 * and shown again only on the last, so its text appears only at full width.
 */
package app.ui.anim

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ExpandUpdateListener(private val textView: TextView) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // INVISIBLE still keeps the view in layout, so the width changes below still take effect
        // while it is hidden.
        if (animator.animatedFraction == 0f) textView.visibility = View.INVISIBLE
        //整个随着缩放动画变化
        val layoutParams: ViewGroup.LayoutParams = textView.layoutParams
        layoutParams.width = animator.animatedValue as Int
        if (animator.animatedFraction == 1f) textView.visibility = View.VISIBLE
        //重新设置控件大小
        textView.requestLayout()

    }
}
