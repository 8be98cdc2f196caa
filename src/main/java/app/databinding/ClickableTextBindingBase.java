/*
 * Abstract binding for one layout, whose subclass implements the two setters. The callback and
 * item fields back the getters. The static inflate and bind methods resolve a concrete binding
 * through DataBindingUtil, using the global default component unless a component is passed in.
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
import listeners.BindingTag;
import app.databinding3.LayoutIds;
import app.sections.SectionModels;

/**
 * Base of the tag_browse_sub_genre layout's binding: its views and the variables that the layout binds.
 */
public abstract class ClickableTextBindingBase extends ViewDataBinding {
  /**
   * Read back by getCallback; it is protected so that the subclass setter can store into it.
   */
  @Bindable
  protected BindingTag callback;

  @Bindable
  protected SectionModels.SectionListener item;

  protected ClickableTextBindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setCallback(@Nullable BindingTag callback);

  @Nullable
  public BindingTag getCallback() {
    return callback;
  }

  public abstract void setItem(@Nullable SectionModels.SectionListener item);

  @Nullable
  public SectionModels.SectionListener getItem() {
    return item;
  }

  @NonNull
  public static ClickableTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload passes on DataBindingUtil's default component, so the binding is built with
    // whatever component has been registered globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClickableTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding registered for that
    // id, cast to this type.
    return ViewDataBinding.<ClickableTextBindingBase>inflateInternal(inflater, LayoutIds.TAG_BROWSE_SUB_GENRE, root, attachToRoot, component);
  }

  @NonNull
  public static ClickableTextBindingBase inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ClickableTextBindingBase bind(@NonNull View view) {
    // Wraps an already-inflated view of this layout instead of inflating a new one, so the view
    // has to come from this layout.
    return (ClickableTextBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.TAG_BROWSE_SUB_GENRE);
  }
}
