/*
 * Binds two tab bar layout variants. The constructor taking a ShadowLayout first sets mode 1, and
 * the one taking a BubbleTabBar and a ViewPager sets mode 0. tabOne, tabFive and tabSix change
 * type between the variants and are typed Object. getRoot returns tabContainer in mode 0 but casts
 * and returns tabOne in mode 1, so the outer view differs by variant.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lihang.ShadowLayout;

import io.ak1.BubbleTabBar;

import androidx.viewbinding.ViewBinding;

public final class TabBarBinding implements ViewBinding {
  // Which layout variant this binding was created for; set by the constructor used.
  public final int mode;

  public final LinearLayout tabContainer;

  public final LinearLayout tabTwo;

  /**
   * ShadowLayout in mode 1, where it serves as the root; BubbleTabBar in mode 0.
   */
  public final Object tabOne;

  public final LinearLayout tabThree;

  public final LinearLayout tabFour;

  /**
   * ImageView in mode 1, TextView in mode 0.
   */
  public final Object tabFive;

  /**
   * ImageView in mode 1, ViewPager in mode 0.
   */
  public final Object tabSix;

  public TabBarBinding(ShadowLayout tabOne, LinearLayout tabContainer, ImageView tabFive,
      LinearLayout tabTwo, ImageView tabSix, LinearLayout tabThree, LinearLayout tabFour) {
    this.mode = 1;
    this.tabOne = tabOne;
    this.tabContainer = tabContainer;
    this.tabFive = tabFive;
    this.tabTwo = tabTwo;
    this.tabSix = tabSix;
    this.tabThree = tabThree;
    this.tabFour = tabFour;
  }

  public TabBarBinding(LinearLayout tabContainer, LinearLayout tabTwo, BubbleTabBar tabOne,
      LinearLayout tabThree, LinearLayout tabFour, TextView tabFive, ViewPager tabSix) {
    this.mode = 0;
    this.tabContainer = tabContainer;
    this.tabTwo = tabTwo;
    this.tabOne = tabOne;
    this.tabThree = tabThree;
    this.tabFour = tabFour;
    this.tabFive = tabFive;
    this.tabSix = tabSix;
  }

  /**
   * The cast in the default branch matches the ShadowLayout that the mode 1 constructor requires
   * for tabOne.
   */
  @Override
  public View getRoot() {
    switch (mode) {
      case 0:
        return tabContainer;
      default:
        return (ShadowLayout) tabOne;
    }
  }
}
