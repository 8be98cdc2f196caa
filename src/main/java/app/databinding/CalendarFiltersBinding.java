/*
 * Abstract binding for the solsaro_calendar_filter_list layout, exposing its RecyclerView. It
 * binds no variables, so callers inflate it through one of the two inflate methods and give the
 * list its adapter and data themselves. CalendarFiltersBindingImpl maps the view and passes it in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding3.LayoutIds;

/**
 * Base of the solsaro_calendar_filter_list layout's binding: the event guide's row of calendar dates.
 */
public abstract class CalendarFiltersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The RecyclerView comes from the view array built by the subclass and stays fixed for the
   * binding's life.
   */
  protected CalendarFiltersBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CalendarFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates SOLSARO_CALENDAR_FILTER_LIST and returns its binding.
    return ViewDataBinding.<CalendarFiltersBinding>inflateInternal(inflater, LayoutIds.SOLSARO_CALENDAR_FILTER_LIST, root, attachToRoot, component);
  }
}
