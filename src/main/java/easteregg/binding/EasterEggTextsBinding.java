/*
 * Abstract data-binding base for one layout. Each inflate overload hands off to the four-argument
 * one, which inflates through ViewDataBinding.inflateInternal with the EasterEggLayouts layout id.
 * bind attaches an instance to a view of that layout that is already inflated.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ott.android.feature.easteregg.EasterEggLayouts;

/**
 * Base of the fragment_easter_egg_system_design_colors layout's binding: its views and the variables that the layout binds.
 */
public abstract class EasterEggTextsBinding extends ViewDataBinding {
  protected EasterEggTextsBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static EasterEggTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless DataBindingUtil.setDefaultComponent
    // has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EasterEggTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EasterEggTextsBinding>inflateInternal(inflater, EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COLORS, root, attachToRoot, component);
  }

  @NonNull
  public static EasterEggTextsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is never attached, and its layout params are not resolved against a
    // container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static EasterEggTextsBinding bind(@NonNull View view) {
    // The result is cast to this type, so the view must have been inflated from the same layout
    // id.
    return (EasterEggTextsBinding) bind(DataBindingUtil.getDefaultComponent(), view, EasterEggLayouts.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COLORS);
  }
}
