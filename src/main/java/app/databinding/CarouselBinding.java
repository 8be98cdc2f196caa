/*
 * Abstract binding for the ott_carousel_view layout, exposing a TabLayout and a ViewPager2 and
 * binding no variables. Callers inflate or bind it with the static methods and then wire the pager
 * and the tabs themselves, since nothing here connects them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding3.LayoutIds;
import com.google.android.material.tabs.TabLayout;

/**
 * Base of the ott_carousel_view layout's binding: its views and the variables that the layout binds.
 */
public abstract class CarouselBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both views come from the subclass's mapping and stay fixed for the binding's life.
   */
  protected CarouselBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with OTT_CAROUSEL_VIEW.
    return ViewDataBinding.<CarouselBinding>inflateInternal(inflater, LayoutIds.OTT_CAROUSEL_VIEW, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the carousel is not attached and its layout parameters are not
    // resolved against one.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CarouselBinding bind(@NonNull View view) {
    // Wraps an existing carousel view; the cast narrows the library's general return type.
    return (CarouselBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_CAROUSEL_VIEW);
  }
}
