/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page is added to the container
 * when it is instantiated and is returned as its own key, which isViewFromObject matches by
 * equality; the page is removed again when it is destroyed.
 */
package mini.lemon.adapter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class BackpackPagerAdapter(private var viewList: ArrayList<View>) : PagerAdapter() {
    override fun getCount(): Int = viewList.size
    override fun isViewFromObject(view: View, any: Any): Boolean = view == any
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(viewList[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(viewList[position])
        return viewList[position]
    }
}
