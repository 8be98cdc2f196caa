/*
 * Holds the one title value that the show tab item layout binds, with no view fields beyond the
 * root. setTitle is abstract, so a concrete subclass decides how the title reaches the root.
 * getTitle returns the stored field. The binding is created only through the two inflate overloads
 * that take a parent, both ending in inflateInternal with LayoutIds.OTT_SHOW_CONTENT_TAB_ITEM.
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
 * Base of the ott_show_content_tab_item layout's binding: one tab of the show page (its root is a
 * RadioButton) and the title the layout binds.
 */
public abstract class BaseInflatedBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setter stores a title.
   */
  @Bindable
  protected String mTitle;

  /**
   * Passes no views, since the layout's root is the only view the binding reaches.
   */
  protected BaseInflatedBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static BaseInflatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseInflatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete subclass. No bind helper is declared, so a binding comes
    // only from inflation.
    return ViewDataBinding.<BaseInflatedBinding>inflateInternal(inflater, LayoutIds.OTT_SHOW_CONTENT_TAB_ITEM, root, attachToRoot, component);
  }
}
