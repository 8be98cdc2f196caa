/*
 * Declares the views of a layout with an image and a label, and the static ways to inflate that
 * layout or attach to it; a concrete subclass fills the fields from the mapped views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;

/**
 * Base of the ott_settings_link layout's binding: its views and the variables that the layout binds.
 */
public abstract class ImageTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  protected ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.label = label;
  }

  @NonNull
  public static ImageTextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload lets callers pass their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by this id and returns the binding created for it, typed
    // by the explicit type argument.
    return ViewDataBinding.<ImageTextBaseBinding>inflateInternal(inflater, LayoutIds.OTT_SETTINGS_LINK, root, attachToRoot, component);
  }

  @NonNull
  public static ImageTextBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and LayoutInflater gives it no layout params from a
    // container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ImageTextBaseBinding bind(@NonNull View view) {
    return (ImageTextBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_SETTINGS_LINK);
  }
}
