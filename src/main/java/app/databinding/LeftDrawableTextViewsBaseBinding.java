/*
 * Holds the caption text view and four included item bindings of a marketing block, plus static
 * factories that inflate the layout or attach to a view already inflated from it; a subclass
 * supplies the mapped views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;

/**
 * Base of the include_marketing_block layout's binding: its views and the variables that the layout binds.
 */
public abstract class LeftDrawableTextViewsBaseBinding extends ViewDataBinding {
  /**
   * Each item is the binding of an included layout, so that item's own views and variables are set
   * through it.
   */
  @NonNull
  public final app.databinding.ImageTextBinding2 firstItem;

  @NonNull
  public final app.databinding.ImageTextBinding2 secondItem;

  @NonNull
  public final android.widget.TextView captionView;

  @NonNull
  public final app.databinding.ImageTextBinding2 thirdItem;

  @NonNull
  public final app.databinding.ImageTextBinding2 fourthItem;

  /**
   * The caption comes between the second and third items in the parameter order. Swapping two
   * arguments of the same type would still compile and bind the wrong view.
   */
  protected LeftDrawableTextViewsBaseBinding(Object bindingComponent, View root, int localFieldCount, app.databinding.ImageTextBinding2 firstItem, app.databinding.ImageTextBinding2 secondItem, android.widget.TextView captionView, app.databinding.ImageTextBinding2 thirdItem, app.databinding.ImageTextBinding2 fourthItem) {
    super(bindingComponent, root, localFieldCount);
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.captionView = captionView;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
  }

  @NonNull
  public static LeftDrawableTextViewsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftDrawableTextViewsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LeftDrawableTextViewsBaseBinding>inflateInternal(inflater, LayoutIds.include_marketing_block, root, attachToRoot, component);
  }

  @NonNull
  public static LeftDrawableTextViewsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LeftDrawableTextViewsBaseBinding bind(@NonNull View view) {
    return (LeftDrawableTextViewsBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_marketing_block);
  }
}
