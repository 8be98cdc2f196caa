/*
 * Holds a toolbar's views (the toolbar, its navigation icon, a media route button and a title) and
 * one bindable click listener that a subclass's setter stores. Only a three-argument inflate and a
 * bind are offered, and both are fixed to the default binding component.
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

/**
 * Base of the toolbar_level_two layout's binding (the second-level screens' toolbar that their layouts include):
 * its views and the navigation click listener that the layout binds.
 */
public abstract class LoadingViewState extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.ImageView navigationIcon;

  @NonNull
  public final androidx.mediarouter.app.MediaRouteButton mediaRouteButton;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Null until setClickListener runs; getClickListener returns this field as stored.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected LoadingViewState(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.ImageView navigationIcon, androidx.mediarouter.app.MediaRouteButton mediaRouteButton, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.navigationIcon = navigationIcon;
    this.mediaRouteButton = mediaRouteButton;
    this.title = title;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LoadingViewState inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the other bindings here, no overload takes a component, so callers cannot pass their
    // own.
    return ViewDataBinding.<LoadingViewState>inflateInternal(inflater, LayoutIds.toolbar_level_two, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LoadingViewState bind(@NonNull View view) {
    return (LoadingViewState) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.toolbar_level_two);
  }
}
