/*
 * Abstract binding for the ott_category_title_sponsor_item layout. It holds an image, a title, a
 * subtitle, a sponsors LinearLayout, three guidelines, the root ConstraintLayout and one view that
 * may be missing, all as final fields. It binds a CategoryHeader section and an
 * OttCategoryViewModel. The subclass implements both setters, and the getters return the stored
 * fields, which are null until set. Static inflate and bind methods create or attach the binding
 * for this layout id.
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
import categoryui.CategoryHeader;

/**
 * Base of the ott_category_title_sponsor_item layout's binding: its views and the variables that the layout binds.
 */
public abstract class CategoryBaseBinding extends ViewDataBinding {
  /**
   * Nullable: this view may be absent from the inflated variant of the layout, so check it before
   * use.
   */
  @Nullable
  public final android.view.View view1;

  @NonNull
  public final android.widget.ImageView categoryImage;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * The three guidelines are ConstraintLayout anchors; they are exposed here but draw nothing.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineCenter;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  /**
   * Container for sponsor views. This class adds none, so filling it is left to the caller or the
   * subclass.
   */
  @NonNull
  public final android.widget.LinearLayout sponsorsLayout;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineStart;

  /**
   * Null until setSection runs.
   */
  @Bindable
  protected CategoryHeader mSection;

  /**
   * Null until setViewModel runs.
   */
  @Bindable
  protected tv.tou.android.category.viewmodels.OttCategoryViewModel mViewModel;

  /**
   * The subclass has to pass the nine views in this order, and only view1 may be null.
   */
  protected CategoryBaseBinding(Object bindingComponent, View root, int localFieldCount, android.view.View view1, android.widget.ImageView categoryImage, android.widget.TextView title, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.Guideline guidelineCenter, androidx.constraintlayout.widget.Guideline guidelineEnd, android.widget.LinearLayout sponsorsLayout, android.widget.TextView subtitle, androidx.constraintlayout.widget.Guideline guidelineStart) {
    super(bindingComponent, root, localFieldCount);
    this.view1 = view1;
    this.categoryImage = categoryImage;
    this.title = title;
    this.rootLayout = rootLayout;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.sponsorsLayout = sponsorsLayout;
    this.subtitle = subtitle;
    this.guidelineStart = guidelineStart;
  }

  public abstract void setSection(@Nullable CategoryHeader section);

  @Nullable
  public CategoryHeader getSection() {
    return mSection;
  }

  public abstract void setViewModel(@Nullable tv.tou.android.category.viewmodels.OttCategoryViewModel viewModel);

  @Nullable
  public tv.tou.android.category.viewmodels.OttCategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CategoryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with OTT_CATEGORY_TITLE_SPONSOR_ITEM.
    return ViewDataBinding.<CategoryBaseBinding>inflateInternal(inflater, LayoutIds.OTT_CATEGORY_TITLE_SPONSOR_ITEM, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is neither attached nor given layout parameters from one.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CategoryBaseBinding bind(@NonNull View view) {
    // Binds an existing view of this layout; the cast narrows the general return type.
    return (CategoryBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_CATEGORY_TITLE_SPONSOR_ITEM);
  }
}
