/*
 * Gives typed access to the three views of the ad banner layout and creates or attaches its
 * binding. Every inflate overload ends in the four-argument one, which inflates
 * LayoutIds.AD_BANNER_LAYOUT through ViewDataBinding.inflateInternal. bind wraps a view that was
 * already inflated from that same layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;

/**
 * Base of the ad_banner_layout layout's binding: its views and the variables that the layout binds.
 */
public abstract class AdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass the views in this order. The three arguments have different types, so a swap
   * fails to compile.
   */
  protected AdBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, FrameLayout container, TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public static AdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding class inflateInternal returns, cast to
    // AdBinding.
    return ViewDataBinding.<AdBinding>inflateInternal(inflater, LayoutIds.AD_BANNER_LAYOUT, root, attachToRoot, component);
  }

  @NonNull
  public static AdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AdBinding bind(@NonNull View view) {
    // The view must come from the ad banner layout, since the layout id passed here picks the
    // binding.
    return (AdBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.AD_BANNER_LAYOUT);
  }
}
