/*
 * Abstract binding for the ott_live_next_schedule_card layout: a title, a subtitle and an action
 * button, with one ChannelCardUiState item bound. The concrete subclass implements setItem, and
 * getItem returns the stored state, which is null until set. The static inflate and bind methods
 * use the layout id constant ott_live_next_schedule_card, with the default binding component
 * unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import app.feed2.ChannelCardUiState;

/**
 * Base of the ott_live_next_schedule_card layout's binding: its views and the variables that the layout binds.
 */
public abstract class ChannelHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.Button actionButton;

  @NonNull
  public final android.widget.TextView subtitleText;

  /**
   * The layout's only variable; null until setItem runs.
   */
  @Bindable
  protected ChannelCardUiState mItem;

  /**
   * The views arrive from the subclass in this order: title, button, subtitle.
   */
  protected ChannelHeaderBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleText, android.widget.Button actionButton, android.widget.TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable ChannelCardUiState item);

  @Nullable
  public ChannelCardUiState getItem() {
    return mItem;
  }

  @NonNull
  public static ChannelHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. With attachToRoot true, the card is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with this layout's id.
    return ViewDataBinding.<ChannelHeaderBinding>inflateInternal(inflater, LayoutIds.ott_live_next_schedule_card, root, attachToRoot, component);
  }

  @NonNull
  public static ChannelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is not attached and its layout parameters are not resolved.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ChannelHeaderBinding bind(@NonNull View view) {
    // Wraps an existing card view; the cast narrows the library's general return type.
    return (ChannelHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.ott_live_next_schedule_card);
  }
}
