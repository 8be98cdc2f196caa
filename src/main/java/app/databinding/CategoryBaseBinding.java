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
import app.headers.CategoryHeaderModel;

/**
 * Base of the ott_category_title_sponsor_item layout's binding: its views and the variables that the layout binds.
 */
public abstract class CategoryBaseBinding extends ViewDataBinding {
  @NonNull
  public final Object categoryImage;

  @NonNull
  public final android.widget.ImageView title;

  @NonNull
  public final android.widget.TextView rootLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sponsorsLayout;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineCenter;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  @NonNull
  public final android.widget.LinearLayout subtitle;

  @NonNull
  public final android.widget.TextView view3;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineStart;

  @Bindable
  protected app.headers.CategoryHeaderModel mSection;

  @Bindable
  protected tv.tou.android.category.viewmodels.OttCategoryViewModel mViewModel;

  protected CategoryBaseBinding(Object bindingComponent, View root, int localFieldCount, Object categoryImage, android.widget.ImageView title, android.widget.TextView rootLayout, androidx.constraintlayout.widget.ConstraintLayout sponsorsLayout, androidx.constraintlayout.widget.Guideline guidelineCenter, androidx.constraintlayout.widget.Guideline guidelineEnd, android.widget.LinearLayout subtitle, android.widget.TextView view3, androidx.constraintlayout.widget.Guideline guidelineStart) {
    super(bindingComponent, root, localFieldCount);
    this.categoryImage = categoryImage;
    this.title = title;
    this.rootLayout = rootLayout;
    this.sponsorsLayout = sponsorsLayout;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.subtitle = subtitle;
    this.view3 = view3;
    this.guidelineStart = guidelineStart;
  }

  public abstract void setSection(@Nullable app.headers.CategoryHeaderModel section);

  @Nullable
  public app.headers.CategoryHeaderModel getSection() {
    return mSection;
  }

  public abstract void setViewModel(@Nullable tv.tou.android.category.viewmodels.OttCategoryViewModel viewModel);

  @Nullable
  public tv.tou.android.category.viewmodels.OttCategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CategoryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryBaseBinding>inflateInternal(inflater, LayoutIds.OTT_CATEGORY_TITLE_SPONSOR_ITEM, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CategoryBaseBinding bind(@NonNull View view) {
    return (CategoryBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_CATEGORY_TITLE_SPONSOR_ITEM);
  }
}
