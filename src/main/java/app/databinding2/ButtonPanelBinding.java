/*
 * Exposes typed references to the ten views of a button panel layout as public final fields and
 * inflates that layout through the data binding runtime. inflate supplies the default binding
 * component and defers to inflateWithComponent, which inflates LayoutIds.BUTTON_PANEL and casts
 * the result. A subclass built by the runtime fills the fields through the protected constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;

import ott.android.component.shared.ui.button.UnderlineButton;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final TextView titleText;

  public final Button primaryButton;

  public final Space spacer;

  public final Button secondaryButton;

  public final TextView bodyText;

  public final UnderlineButton linkButton;

  public final TextView footerText;

  public final TextView subtitleText;

  /**
   * _localFieldCount goes to the runtime as the number of observable fields the binding tracks.
   * The view arguments are stored unchanged in the matching fields.
   */
  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, TextView titleText, Button primaryButton,
      Space spacer, Button secondaryButton, TextView bodyText, UnderlineButton linkButton,
      TextView footerText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.spacer = spacer;
    this.secondaryButton = secondaryButton;
    this.bodyText = bodyText;
    this.linkButton = linkButton;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
  }

  public static ButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonPanelBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the runtime returns a binding of another class for
    // this layout id.
    return (ButtonPanelBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.BUTTON_PANEL, root, attachToRoot, component);
  }
}
