/*
 * Abstract binding for the skin_header layout: it exposes the layout's barrier, icon and two text
 * views, plus an ActionItemViewModel variable set through the abstract setViewModel. The static
 * inflate methods build an instance from LayoutIds.skin_header; the three-argument form passes
 * DataBindingUtil's default component to the four-argument form.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.player.menu.ActionItemViewModel;
import app.databinding3.LayoutIds;

public abstract class SkinHeaderBinding extends ViewDataBinding {
  public final Barrier barrier;
  public final ImageView iconView;
  public final TextView titleView;
  public final TextView subtitleView;
  protected ActionItemViewModel viewModel;

  protected SkinHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView iconView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static SkinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result of inflateInternal is cast, so the binding created for LayoutIds.skin_header must
    // be a SkinHeaderBinding.
    return (SkinHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.skin_header, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable ActionItemViewModel viewModel);
}
