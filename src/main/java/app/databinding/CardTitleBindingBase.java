/*
 * Abstract binding for the event_filter_chip_item layout: an icon, a title and their
 * ConstraintLayout container, plus one EventFilterUiState variable. The subclass implements
 * setTitleViewModel, and getTitleViewModel returns the stored state, which is null until set.
 * Instances come from the static inflate or bind methods, which pass the layout id and a component
 * to the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import calendar.EventFilterUiState;

/**
 * Base of the event_filter_chip_item layout's binding: its views and the variables that the layout binds.
 */
public abstract class CardTitleBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  /**
   * This field has no m prefix. getTitleViewModel reads it directly, and it stays null until the
   * setter runs.
   */
  @Bindable
  protected EventFilterUiState titleViewModel;

  /**
   * Keeps the three views mapped by the subclass; they are final and never reassigned.
   */
  protected CardTitleBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView iconView, ConstraintLayout contentLayout, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  public abstract void setTitleViewModel(@Nullable EventFilterUiState titleViewModel);

  @Nullable
  public EventFilterUiState getTitleViewModel() {
    return titleViewModel;
  }

  @NonNull
  public static CardTitleBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardTitleBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for EVENT_FILTER_CHIP_ITEM. With attachToRoot true, the chip is added to
    // root at once.
    return ViewDataBinding.<CardTitleBindingBase>inflateInternal(inflater, LayoutIds.EVENT_FILTER_CHIP_ITEM, root, attachToRoot, component);
  }

  @NonNull
  public static CardTitleBindingBase inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the chip is neither attached nor given layout parameters from one.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CardTitleBindingBase bind(@NonNull View view) {
    // The view must come from EVENT_FILTER_CHIP_ITEM; the result is cast from the general binding
    // type.
    return (CardTitleBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.EVENT_FILTER_CHIP_ITEM);
  }
}
