/*
 * Gives typed access to a two-line text layout inside a ConstraintLayout. It exposes the container
 * and both TextViews as final fields and holds a CurrentChannelCardUIState that subclasses bind
 * through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed2.LineupUIState;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class TextPairBinding extends ViewDataBinding {
  public final ConstraintLayout itemView;
  public final TextView titleView;
  public final TextView subtitleView;

  /**
   * Stays null until a subclass setter stores a state.
   */
  protected LineupUIState.CurrentChannelCardUIState viewModel;

  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(LineupUIState.CurrentChannelCardUIState viewModel);
}
