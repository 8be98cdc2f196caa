/*
 * Gives typed access to a layout with three buttons, exposed as final fields assigned once. It
 * holds one ChannelCardUiState that subclasses bind through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.feed2.ChannelCardUiState;

public abstract class ActionButtonsBinding extends ViewDataBinding {
  public final Button primaryButton;
  public final Button secondaryButton;
  public final Button tertiaryButton;

  /**
   * Stays null until a subclass setter stores a state, so readers must allow for null.
   */
  protected ChannelCardUiState actionViewModel;

  protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, Button tertiaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  public abstract void setViewModel(ChannelCardUiState viewModel);
}
