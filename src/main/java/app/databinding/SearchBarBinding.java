/*
 * Abstract binding that holds a search icon and a text view and declares setters for an
 * OttSearchViewModel and a loading flag. A concrete subclass implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tv.tou.android.shared.search.viewmodels.OttSearchViewModel;

public abstract class SearchBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchText;

  @Bindable
  protected OttSearchViewModel viewModel;

  /**
   * Defaults to false until it is assigned.
   */
  @Bindable
  protected boolean loading;

  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchIcon, TextView searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchIcon = searchIcon;
    this.searchText = searchText;
  }

  public abstract void setViewModel(@Nullable OttSearchViewModel viewModel);

  public abstract void setLoading(boolean loading);
}
