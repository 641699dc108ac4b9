/*
 * Tints an ImageView on each ValueAnimator frame; the animator must yield Int colour values, or
 * the cast in onAnimationUpdate throws.
 */
package app.ui.anim

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.widget.ImageView

class ColorUpdateListener(animator: ValueAnimator, private val imageView: ImageView) :
    AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue
        imageView.setColorFilter(animatedValue as Int)
    }
}
