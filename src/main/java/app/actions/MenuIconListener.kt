/*
 * Swaps the main screen's menu icon between two animated vectors as the side menu opens and
 * closes, starting each animation at once.
 */
package app.actions

import android.graphics.drawable.Animatable
import android.widget.ImageView
import mini.lemon.MainActivity
import mini.lemon.R
import mini.lemon.view.SlideSideMenuTransitionLayout

class MenuIconListener(private val activity: MainActivity): SlideSideMenuTransitionLayout.OnMenuStateListener {
    /**
     * The drawable is set before start, since start acts on whatever drawable the view then holds;
     * it must be Animatable or the cast fails.
     */
    override fun onMenuOpen() {
        (activity.binding.recyclerMiddle as ImageView).setImageResource(R.drawable.ic_menu_animated_vector)
        ((activity.binding.recyclerMiddle as ImageView).drawable as Animatable).start()
    }

    override fun onMenuClose() {
        (activity.binding.recyclerMiddle as ImageView).setImageResource(R.drawable.ic_menu_animated_vector_s)
        ((activity.binding.recyclerMiddle as ImageView).drawable as Animatable).start()
    }

    override fun onSlideReset() {}

}
