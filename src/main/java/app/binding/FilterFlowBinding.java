/*
 * Holds direct references to the views of one inflated filter layout so callers reach them through
 * fields instead of repeated lookups. The constructor receives every view already resolved and
 * stores each in the final field of the same name. getRoot hands back the outer LinearLayout, as
 * the ViewBinding contract requires. Nothing is looked up, created or checked here, so whatever
 * the caller passes, null included, is stored as given and the argument order at the call site
 * must match the parameter list exactly.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.nex3z.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Immutable after construction: all 28 view fields are public and final, so the binding cannot be
 * pointed at other views once built.
 */
public final class FilterFlowBinding implements ViewBinding {
  /**
   * Outermost view; getRoot returns exactly this reference.
   */
  public final LinearLayout root;

  public final LinearLayout panelTop;

  public final ShadowLayout shadowTop;

  public final EditText inputTop;

  public final LinearLayout layoutE;

  public final EditText inputSecond;

  public final LinearLayout panelMiddle;

  public final LinearLayout panelBottom;

  public final TextView labelOne;

  /**
   * The only FlowLayout in the binding; every other container here is a LinearLayout or a
   * ShadowLayout.
   */
  public final FlowLayout flowLayout;

  public final ImageView iconView;

  public final EditText inputThird;

  public final TextView labelTwo;

  public final ShadowLayout shadowFour;

  public final TextView labelThree;

  public final TextView labelFour;

  public final ShadowLayout shadowFive;

  public final TextView labelFive;

  public final ShadowLayout shadowSix;

  public final TextView labelSix;

  public final ShadowLayout shadowSeven;

  public final TextView labelSeven;

  public final ShadowLayout shadowEight;

  public final TextView labelEight;

  public final ShadowLayout shadowNine;

  public final TextView labelNine;

  public final LinearLayout layoutA;

  public final TextView labelTen;

  /**
   * Parameters are positional and several share a type (three EditText, seven ShadowLayout, ten
   * TextView), so swapping two of the same type still compiles but binds the wrong view to a
   * field.
   */
  public FilterFlowBinding(LinearLayout root, LinearLayout panelTop, ShadowLayout shadowTop,
      EditText inputTop, LinearLayout layoutE, EditText inputSecond, LinearLayout panelMiddle,
      LinearLayout panelBottom, TextView labelOne, FlowLayout flowLayout, ImageView iconView,
      EditText inputThird, TextView labelTwo, ShadowLayout shadowFour, TextView labelThree,
      TextView labelFour, ShadowLayout shadowFive, TextView labelFive, ShadowLayout shadowSix,
      TextView labelSix, ShadowLayout shadowSeven, TextView labelSeven, ShadowLayout shadowEight,
      TextView labelEight, ShadowLayout shadowNine, TextView labelNine, LinearLayout layoutA,
      TextView labelTen) {
    this.root = root;
    this.panelTop = panelTop;
    this.shadowTop = shadowTop;
    this.inputTop = inputTop;
    this.layoutE = layoutE;
    this.inputSecond = inputSecond;
    this.panelMiddle = panelMiddle;
    this.panelBottom = panelBottom;
    this.labelOne = labelOne;
    this.flowLayout = flowLayout;
    this.iconView = iconView;
    this.inputThird = inputThird;
    this.labelTwo = labelTwo;
    this.shadowFour = shadowFour;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.shadowFive = shadowFive;
    this.labelFive = labelFive;
    this.shadowSix = shadowSix;
    this.labelSix = labelSix;
    this.shadowSeven = shadowSeven;
    this.labelSeven = labelSeven;
    this.shadowEight = shadowEight;
    this.labelEight = labelEight;
    this.shadowNine = shadowNine;
    this.labelNine = labelNine;
    this.layoutA = layoutA;
    this.labelTen = labelTen;
  }

  /**
   * Returns the stored root without any check, so a null root given to the constructor comes back
   * as null.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
