/*
 * Gives typed access to the views of a form layout: two EditText fields, a ScrollView, several
 * TextViews, ShadowLayout containers and panels. The constructor stores each of its 18 arguments
 * unchanged in a final field, and getRoot returns the outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
  public final LinearLayout root;

  public final ShadowLayout shadowTop;

  public final ShadowLayout shadowMiddle;

  public final ShadowLayout shadowBottom;

  public final TextView titleView;

  public final ShadowLayout shadowSide;

  public final TextView subtitleView;

  public final TextView summaryView;

  public final TextView detailView;

  public final EditText emailField;

  public final ShadowLayout shadowPassword;

  /**
   * A plain EditText reference; this class sets no input type or text masking, so any such
   * behaviour comes from the layout or the caller.
   */
  public final EditText passwordField;

  public final ScrollView scrollView;

  public final TextView hintView;

  public final LinearLayout footerPanel;

  public final TextView actionView;

  public final ImageView logoView;

  public final LinearLayout bottomPanel;

  /**
   * Eighteen positional parameters with repeated types (five ShadowLayout, six TextView, two
   * EditText) mean a misordered call still compiles and silently binds the wrong views.
   */
  public LoginFormBinding(LinearLayout root, ShadowLayout shadowTop, ShadowLayout shadowMiddle,
      ShadowLayout shadowBottom, TextView titleView, ShadowLayout shadowSide,
      TextView subtitleView, TextView summaryView, TextView detailView, EditText emailField,
      ShadowLayout shadowPassword, EditText passwordField, ScrollView scrollView,
      TextView hintView, LinearLayout footerPanel, TextView actionView, ImageView logoView,
      LinearLayout bottomPanel) {
    this.root = root;
    this.shadowTop = shadowTop;
    this.shadowMiddle = shadowMiddle;
    this.shadowBottom = shadowBottom;
    this.titleView = titleView;
    this.shadowSide = shadowSide;
    this.subtitleView = subtitleView;
    this.summaryView = summaryView;
    this.detailView = detailView;
    this.emailField = emailField;
    this.shadowPassword = shadowPassword;
    this.passwordField = passwordField;
    this.scrollView = scrollView;
    this.hintView = hintView;
    this.footerPanel = footerPanel;
    this.actionView = actionView;
    this.logoView = logoView;
    this.bottomPanel = bottomPanel;
  }

  /**
   * Returns the same root reference on every call.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
