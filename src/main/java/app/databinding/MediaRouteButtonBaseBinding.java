/*
 * Holds the single MaterialButton of a calendar filter item layout. The layout binds no variables,
 * so the class offers only the view field and the static inflate and bind factories.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import com.google.android.material.button.MaterialButton;

/**
 * Base of the solsaro_calendar_filter_item layout's binding: its views and the variables that the layout binds.
 */
public abstract class MediaRouteButtonBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  /**
   * The subclass passes the mapped button view and the number of observable fields it registers.
   */
  protected MediaRouteButtonBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
  }

  @NonNull
  public static MediaRouteButtonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaRouteButtonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads delegate here, passing the default component when none is given.
    return ViewDataBinding.<MediaRouteButtonBaseBinding>inflateInternal(inflater, LayoutIds.SOLSARO_CALENDAR_FILTER_ITEM, root, attachToRoot, component);
  }

  @NonNull
  public static MediaRouteButtonBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MediaRouteButtonBaseBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return (MediaRouteButtonBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.SOLSARO_CALENDAR_FILTER_ITEM);
  }
}
