/*
 * Declares the typed base for the message item binding: one title text view plus a bindable
 * CategoryThumbnail variable. Static inflate and bind entry points route through ViewDataBinding
 * with this layout's id, and a concrete subclass implements setTitleItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import app.feed.CategoryThumbnail;

/**
 * Base of the ott_message_item layout's binding: its views and the variables that the layout binds.
 */
public abstract class TitleBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @Bindable
  protected CategoryThumbnail mTitleItem;

  protected TitleBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setTitleItem(@Nullable CategoryThumbnail titleItem);

  @Nullable
  public CategoryThumbnail getTitleItem() {
    // Returns the stored item, null until one is set.
    return mTitleItem;
  }

  @NonNull
  public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with OTT_MESSAGE_ITEM, so the returned binding always
    // belongs to this layout.
    return ViewDataBinding.<TitleBaseBinding>inflateInternal(inflater, LayoutIds.OTT_MESSAGE_ITEM, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBaseBinding bind(@NonNull View view) {
    // The cast expects a view inflated from this same layout.
    return (TitleBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_MESSAGE_ITEM);
  }
}
