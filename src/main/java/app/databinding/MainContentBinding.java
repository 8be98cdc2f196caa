/*
 * Abstract binding that keeps final references to a layout's coordinator, app bar, collapsing
 * toolbar, bottom navigation, banner and fragment container views, plus the bindings of two
 * included layouts. It also declares setters for three bindable view models. The constructor only
 * stores the views and child bindings it is handed. A concrete subclass supplies them in
 * constructor order and implements the three setters. No method here reads the views or the
 * models.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel;

import tv.tou.android.shared.toolbar.viewmodels.MessageBannerViewModel;

import home.viewmodels.MainViewModel;

public abstract class MainContentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout secondCoordinatorRoot;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final View bannerDivider;

  /**
   * Child binding of the included banner layout. It is marked nullable, so callers check it before
   * use.
   */
  @Nullable
  public final MessageBannerBinding bannerBinding;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Child binding of the included toolbar layout. It is nullable like bannerBinding.
   */
  @Nullable
  public final ToolbarBinding navigationBinding;

  @Bindable
  protected MessageBannerViewModel messageBannerViewModel;

  @Bindable
  protected MainViewModel navigationModel;

  @Bindable
  protected ToolbarViewModel toolbarViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves. Every other
   * argument is stored unchanged in the field of the same position.
   */
  protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorRoot, FrameLayout contentFrame,
      BottomNavigationView bottomNavigation, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout secondCoordinatorRoot, AppBarLayout appBarLayout,
      ConstraintLayout constraintRoot, FrameLayout bannerFrame, View bannerDivider,
      MessageBannerBinding bannerBinding, FragmentContainerView fragmentContainer,
      ToolbarBinding navigationBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorRoot = coordinatorRoot;
    this.contentFrame = contentFrame;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.secondCoordinatorRoot = secondCoordinatorRoot;
    this.appBarLayout = appBarLayout;
    this.constraintRoot = constraintRoot;
    this.bannerFrame = bannerFrame;
    this.bannerDivider = bannerDivider;
    this.bannerBinding = bannerBinding;
    this.fragmentContainer = fragmentContainer;
    this.navigationBinding = navigationBinding;
  }

  /**
   * Abstract setters for the three bindable variables. Each accepts null.
   */
  public abstract void setMessageBannerViewModel(
      @Nullable MessageBannerViewModel messageBannerViewModel);

  public abstract void setNavigationModel(@Nullable MainViewModel navigationModel);

  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);
}
