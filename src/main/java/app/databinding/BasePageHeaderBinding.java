/*
 * Abstract binding for the hub_header_item layout. It holds the root ConstraintLayout and two
 * bound variables: a header UI state and a sponsor click tag. Callers get an instance from inflate
 * or bind, which build the concrete subclass through the data binding library. They then call the
 * two setters, which that subclass implements. Each getter only reads back its protected field, so
 * it returns null until the matching setter has run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import app.pageheader.PageHeaderUiState;
import listeners.BindingTag;

/**
 * Base of the hub_header_item layout's binding: its views and the variables that the layout binds.
 */
public abstract class BasePageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected PageHeaderUiState mHeader;

  /**
   * Null until setOnSponsorClick runs. The getter returns it unchanged.
   */
  @Bindable
  protected BindingTag mSponsorClick;

  protected BasePageHeaderBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setHeader(@Nullable PageHeaderUiState header);

  @Nullable
  public PageHeaderUiState getHeader() {
    return mHeader;
  }

  public abstract void setOnSponsorClick(@Nullable BindingTag onSponsorClick);

  @Nullable
  public BindingTag getOnSponsorClick() {
    return mSponsorClick;
  }

  @NonNull
  public static BasePageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasePageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. inflateInternal inflates HUB_HEADER_ITEM and returns the
    // binding created for it, typed to this base class.
    return ViewDataBinding.<BasePageHeaderBinding>inflateInternal(inflater, LayoutIds.HUB_HEADER_ITEM, root, attachToRoot, component);
  }

  @NonNull
  public static BasePageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BasePageHeaderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from HUB_HEADER_ITEM. The cast is needed because the library's
    // bind returns the general ViewDataBinding type.
    return (BasePageHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.HUB_HEADER_ITEM);
  }
}
