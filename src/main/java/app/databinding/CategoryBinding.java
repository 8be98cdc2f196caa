/*
 * Gives typed access to the category filters layout. It exposes its single RecyclerView and holds
 * the OttCategoryViewModel that a subclass binds. Both inflate helpers go through
 * ViewDataBinding.inflateInternal with LayoutIds.OTT_CATEGORY_FILTERS.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.LayoutIds;

import tv.tou.android.category.viewmodels.OttCategoryViewModel;

public abstract class CategoryBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * Stays null until a subclass's setViewModel stores it, so readers must allow for null.
   */
  protected OttCategoryViewModel categoryViewModel;

  protected CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(OttCategoryViewModel viewModel);

  /**
   * Delegates with DataBindingUtil's default component. attachToRoot has LayoutInflater's usual
   * meaning.
   */
  public static CategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.OTT_CATEGORY_FILTERS, root, attachToRoot, component);
  }
}
