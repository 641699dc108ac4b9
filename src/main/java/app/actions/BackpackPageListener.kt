/*
 * Keeps the backpack screen's tab bar, two toggled views and header label in step with the pager.
 * Only onPageSelected does work; the scroll callbacks are empty.
 */
package app.actions

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import io.ak1.BubbleTabBar
import mini.lemon.BackpackActivity

class BackpackPageListener(private val activity: BackpackActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(i: Int) {}
    override fun onPageSelected(i: Int) {
        (activity.binding.tabOne as BubbleTabBar).setSelected(i, false)
        // Page 2 shows tabFour and hides tabTwo; every other page does the reverse.
        if (i == 2) {
            activity.binding.tabTwo.visibility = View.GONE
            activity.binding.tabFour.visibility = View.VISIBLE
        } else {
            activity.binding.tabTwo.visibility = View.VISIBLE
            activity.binding.tabFour.visibility = View.GONE
        }
        when (i) {
            0 -> (activity.binding.tabFive as TextView).text = "本地背包"
            1 -> (activity.binding.tabFive as TextView).text = "云端背包"
            2 -> (activity.binding.tabFive as TextView).text = "热门背包"
            3 -> (activity.binding.tabFive as TextView).text = "备份背包"
        }
    }

    override fun onPageScrolled(i: Int, v: Float, i2: Int) {}
}
