/*
 * Each of the three setters records its model, sets one dirty bit and requests a rebind.
 * executeBindings takes a snapshot of the bits under the lock and clears them. It passes the
 * banner model and the toolbar model to the two includes only when the matching bit or the
 * full-rebind bit is set, then flushes both includes. The include fields are null-checked at every
 * use.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import home.viewmodels.MainViewModel;
import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel;
import tv.tou.android.shared.toolbar.viewmodels.MessageBannerViewModel;

/**
 * Binds the phone shell (home_activity_main): the toolbar and the message banner are included
 * layouts that get their view models from here; the other views are found by id.
 */
public class HomeActivityMainBinding extends MainContentBinding {
  @Nullable
  private static final IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // Slots: 0 root, 1 content frame, 2 second coordinator, 3 app bar, 4 collapsing toolbar,
    // 5 toolbar include, 6 constraint root, 7 banner frame, 8 banner include, 9 divider,
    // 10 navigation host, 11 bottom navigation.
    INCLUDES = new IncludedLayouts(12);
    // The toolbar include sits inside the collapsing toolbar (slot 4) and takes slot 5; the banner
    // include sits in the banner frame (slot 7) and takes slot 8.
    INCLUDES.setIncludes(4, new String[] {"toolbar_default"}, new int[] {5},
        new int[] {LayoutIds.TOOLBAR_DEFAULT});
    INCLUDES.setIncludes(7, new String[] {"toolbar_layout_message_banner"}, new int[] {8},
        new int[] {LayoutIds.TOOLBAR_LAYOUT_MESSAGE_BANNER});
    // Slots 0, 5 and 8 are absent here because the root is found by its tag and 5 and 8 are
    // includes.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(ViewIds.contentFrame, 1);
    VIEW_IDS.put(ViewIds.secondCoordinatorRoot, 2);
    VIEW_IDS.put(ViewIds.appBarLayout, 3);
    VIEW_IDS.put(ViewIds.collapsingToolbar, 4);
    VIEW_IDS.put(ViewIds.constraintRoot, 6);
    VIEW_IDS.put(ViewIds.bannerFrame, 7);
    VIEW_IDS.put(ViewIds.bannerDivider, 9);
    VIEW_IDS.put(ViewIds.fragmentContainer, 10);
    VIEW_IDS.put(ViewIds.bottomNavigation, 11);
  }

  // 0x1 banner model, 0x2 navigation model, 0x4 toolbar model, 0x8 full rebind
  private long dirtyFlags = -1;

  public HomeActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots match the count given to IncludedLayouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
  }

  private HomeActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base constructor. The two CoordinatorLayouts (0 and 2) and
    // the two FrameLayouts (1 and 7) share types, so swapping them would still compile.
    super(bindingComponent, root, 0
        , (CoordinatorLayout) bindings[0]
        , (FrameLayout) bindings[1]
        , (BottomNavigationView) bindings[11]
        , (CollapsingToolbarLayout) bindings[4]
        , (CoordinatorLayout) bindings[2]
        , (AppBarLayout) bindings[3]
        , (ConstraintLayout) bindings[6]
        , (FrameLayout) bindings[7]
        , (View) bindings[9]
        , (MessageBannerBinding) bindings[8]
        , (FragmentContainerView) bindings[10]
        , (ToolbarBinding) bindings[5]
    );
    // The root's layout tag is cleared before setRootTag records this binding on it.
    this.coordinatorRoot.setTag(null);
    setContainedBinding(this.bannerBinding);
    setContainedBinding(this.navigationBinding);
    setRootTag(root);
    // This replaces the initial -1 with the full-rebind bit, so both includes receive their models
    // on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are assigned rather than ORed because 0x8 alone selects both includes: 0x9 and
      // 0xc both contain it.
      dirtyFlags = 0x8L;
    }
    if (bannerBinding != null) {
      bannerBinding.invalidateAll();
    }
    if (navigationBinding != null) {
      navigationBinding.invalidateAll();
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This level's own bits are checked first, then either include still pending also counts.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return (bannerBinding != null && bannerBinding.hasPendingBindings())
        || (navigationBinding != null && navigationBinding.hasPendingBindings());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BindingVariables.messageBannerViewModel == variableId) {
      setMessageBannerViewModel((MessageBannerViewModel) variable);
    } else if (BindingVariables.navigationModel == variableId) {
      setNavigationModel((MainViewModel) variable);
    } else if (BindingVariables.toolbarViewModel == variableId) {
      setToolbarViewModel((ToolbarViewModel) variable);
    } else {
      // Any other id returns false, telling the caller that the variable is not part of this
      // layout.
      return false;
    }
    return true;
  }

  @Override
  public void setMessageBannerViewModel(@Nullable MessageBannerViewModel messageBannerViewModel) {
    this.messageBannerViewModel = messageBannerViewModel;
    synchronized (this) {
      // Bit 0x1 selects the banner include in executeBindings.
      dirtyFlags |= 0x1L;
    }
    // The binding is Observable, so listeners on it are told the property changed;
    // super.requestRebind then schedules the pass.
    notifyPropertyChanged(BindingVariables.messageBannerViewModel);
    super.requestRebind();
  }

  @Override
  public void setNavigationModel(@Nullable MainViewModel navigationModel) {
    this.navigationModel = navigationModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.navigationModel);
    super.requestRebind();
  }

  @Override
  public void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel) {
    this.toolbarViewModel = toolbarViewModel;
    synchronized (this) {
      // Bit 0x4 selects navigationBinding, the include that receives the toolbar model.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.toolbarViewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both includes follow this binding's lifecycle owner.
    if (bannerBinding != null) {
      bannerBinding.setLifecycleOwner(lifecycleOwner);
    }
    if (navigationBinding != null) {
      navigationBinding.setLifecycleOwner(lifecycleOwner);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a setter running during the pass leaves its bit
      // for the next pass instead of having it wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The included layouts take the models that this layout passes on to them.
    if ((dirtyFlags & 0x9L) != 0 && bannerBinding != null) {
      bannerBinding.setViewModel(messageBannerViewModel);
    }
    if ((dirtyFlags & 0xcL) != 0 && navigationBinding != null) {
      // The toolbar model is passed on when 0x4 or the full-rebind bit 0x8 is set.
      navigationBinding.setViewModel(toolbarViewModel);
    }
    if (bannerBinding != null) {
      // Both includes are flushed on every pass, whatever the flags, so their own pending changes
      // also run here.
      executeBindingsOn(bannerBinding);
    }
    if (navigationBinding != null) {
      executeBindingsOn(navigationBinding);
    }
  }
}
