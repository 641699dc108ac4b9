/*
 * Covers three layout variants behind one type, with mode set to 0, 1 or 2 by whichever of the
 * three constructors runs. Each constructor takes 13 views whose types differ by variant. The
 * slots that change type across variants (listView, sideLayout, sideImage, captionView and
 * webView) are declared Object and must be cast according to mode. The fixed-type fields, such as
 * the three ShadowLayout fields and textView, are filled by all variants. getRoot resolves through
 * getContainer, which returns rootLayout in every mode.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
  // Which layout variant this binding was created for; set by the constructor used.
  public final int mode;

  public final LinearLayout rootLayout;

  public final LinearLayout secondaryLayout;

  public final ImageView imageHeader;

  public final LinearLayout footerLayout;

  /**
   * ShadowLayout in modes 0 and 1, RecyclerView in mode 2.
   */
  public final Object listView;

  /**
   * LinearLayout in modes 0 and 2, ShadowLayout in mode 1.
   */
  public final Object sideLayout;

  /**
   * ImageView in modes 0 and 2, ShadowLayout in mode 1.
   */
  public final Object sideImage;

  public final ShadowLayout shadowPrimary;

  public final TextView textView;

  /**
   * ImageView in mode 0, TextView in modes 1 and 2.
   */
  public final Object captionView;

  public final ShadowLayout shadowSecondary;

  public final ShadowLayout shadowTertiary;

  /**
   * Only mode 2 stores a WebView here; mode 0 stores a ViewPager and mode 1 a TextView, so check
   * mode before casting.
   */
  public final Object webView;

  /**
   * Mode 0 is the only variant whose webView slot holds a ViewPager and whose captionView holds an
   * ImageView.
   */
  public ProfileBinding(LinearLayout rootLayout, LinearLayout secondaryLayout,
      ShadowLayout shadowPrimary, ShadowLayout shadowSecondary, ShadowLayout shadowTertiary,
      ShadowLayout listView, ImageView imageHeader, ImageView sideImage, ImageView captionView,
      LinearLayout footerLayout, LinearLayout sideLayout, TextView textView, ViewPager webView) {
    this.mode = 0;
    this.rootLayout = rootLayout;
    this.secondaryLayout = secondaryLayout;
    this.shadowPrimary = shadowPrimary;
    this.shadowSecondary = shadowSecondary;
    this.shadowTertiary = shadowTertiary;
    this.listView = listView;
    this.imageHeader = imageHeader;
    this.sideImage = sideImage;
    this.captionView = captionView;
    this.footerLayout = footerLayout;
    this.sideLayout = sideLayout;
    this.textView = textView;
    this.webView = webView;
  }

  /**
   * Mode 1 takes six ShadowLayout arguments; listView, sideLayout and sideImage all receive
   * ShadowLayout instances here.
   */
  public ProfileBinding(LinearLayout rootLayout, LinearLayout secondaryLayout,
      ShadowLayout shadowPrimary, ShadowLayout shadowSecondary, ShadowLayout shadowTertiary,
      ShadowLayout listView, ShadowLayout sideLayout, ShadowLayout sideImage, ImageView imageHeader,
      TextView textView, TextView captionView, TextView webView, LinearLayout footerLayout) {
    this.mode = 1;
    this.rootLayout = rootLayout;
    this.secondaryLayout = secondaryLayout;
    this.shadowPrimary = shadowPrimary;
    this.shadowSecondary = shadowSecondary;
    this.shadowTertiary = shadowTertiary;
    this.listView = listView;
    this.sideLayout = sideLayout;
    this.sideImage = sideImage;
    this.imageHeader = imageHeader;
    this.textView = textView;
    this.captionView = captionView;
    this.webView = webView;
    this.footerLayout = footerLayout;
  }

  /**
   * Mode 2 puts a RecyclerView in listView and a WebView in webView, and its parameter order
   * differs from the other two constructors.
   */
  public ProfileBinding(LinearLayout rootLayout, LinearLayout secondaryLayout,
      ImageView imageHeader, LinearLayout footerLayout, RecyclerView listView,
      LinearLayout sideLayout, ImageView sideImage, ShadowLayout shadowPrimary, TextView textView,
      TextView captionView, ShadowLayout shadowSecondary, ShadowLayout shadowTertiary,
      WebView webView) {
    this.mode = 2;
    this.rootLayout = rootLayout;
    this.secondaryLayout = secondaryLayout;
    this.imageHeader = imageHeader;
    this.footerLayout = footerLayout;
    this.listView = listView;
    this.sideLayout = sideLayout;
    this.sideImage = sideImage;
    this.shadowPrimary = shadowPrimary;
    this.textView = textView;
    this.captionView = captionView;
    this.shadowSecondary = shadowSecondary;
    this.shadowTertiary = shadowTertiary;
    this.webView = webView;
  }

  public LinearLayout getContainer() {
    switch (mode) {
      case 0:
        return rootLayout;
      case 1:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  @Override
  public View getRoot() {
    switch (mode) {
      case 0:
        return getContainer();
      case 1:
        return getContainer();
      default:
        return getContainer();
    }
  }
}
