/*
 * Declares the five views of a settings row and the BannerViewModel that feeds them.
 * SettingsItemBindingImpl wires the views, implements setViewModel and reads mViewModel on every
 * rebind and click.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.viewmodels.BannerViewModel;

public abstract class SettingsItemBinding extends ViewDataBinding {

  public final UnderlineButton button;

  public final ImageView icon;

  public final TextView subtitle;

  public final TextView title;

  public final View viewDivider;

  /**
   * Protected so the subclass can read it in executeBindings and onClick; null until setViewModel
   * runs.
   */
  protected BannerViewModel mViewModel;

  protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UnderlineButton button, ImageView icon, TextView subtitle, View viewDivider,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.viewDivider = viewDivider;
  }

  public abstract void setViewModel(BannerViewModel viewModel);
}
