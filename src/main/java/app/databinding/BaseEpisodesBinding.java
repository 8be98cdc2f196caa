/*
 * Gives typed access to the episodes list of the show seasons layout and holds the show view model
 * the layout binds. setViewModel is abstract, so a concrete subclass decides how the model reaches
 * the list, and getViewModel returns the stored field. The inflate overloads go through
 * inflateInternal with LayoutIds.OTT_SHOW_SEASONS, and bind attaches to a view already inflated
 * from that layout.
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
import androidx.recyclerview.widget.RecyclerView;
import app.databinding3.LayoutIds;
import tv.tou.android.show.viewmodels.OttShowViewModel;

/**
 * Base of the ott_show_seasons layout's binding: its views and the variables that the layout binds.
 */
public abstract class BaseEpisodesBinding extends ViewDataBinding {
  /**
   * Only the RecyclerView reference is held here. Its adapter and items are supplied elsewhere.
   */
  @NonNull
  public final RecyclerView episodesList;

  /**
   * Null until the subclass's setter stores a model.
   */
  @Bindable
  protected OttShowViewModel mViewModel;

  protected BaseEpisodesBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView episodesList) {
    super(bindingComponent, root, localFieldCount);
    this.episodesList = episodesList;
  }

  /**
   * Accepts null, and getViewModel then returns null.
   */
  public abstract void setViewModel(@Nullable OttShowViewModel viewModel);

  @Nullable
  public OttShowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete subclass, which is returned typed as this base.
    return ViewDataBinding.<BaseEpisodesBinding>inflateInternal(inflater, LayoutIds.OTT_SHOW_SEASONS, root, attachToRoot, component);
  }

  @NonNull
  public static BaseEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BaseEpisodesBinding bind(@NonNull View view) {
    // The cast holds only for a view from the show seasons layout.
    return (BaseEpisodesBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_SHOW_SEASONS);
  }
}
