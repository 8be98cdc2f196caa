package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import autoplay.AutoPlayOverlayViewModel;
import resources.R;
import visibility.VisibilityUtils;

/**
 * Binds the TV shell (activity_main_tv): the nav host is found by id, and the auto-play overlay is
 * shown while autoPlayOverlayViewModel.isVisible is true. Slots: 0 root, 1 overlay, 2 nav host.
 */
public class MainActivityTvBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.nav_host_fragment, 2);
  }

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  public final ProgressBar autoPlayOverlay;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @Nullable
  private AutoPlayOverlayViewModel autoPlayOverlayViewModel;

  // 0x1 isVisible changed (local field 0), 0x2 view model, 0x4 full rebind
  private long dirtyFlags = -1;

  public MainActivityTvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private MainActivityTvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.autoPlayOverlay = (ProgressBar) bindings[1];
    this.navHostFragment = (FragmentContainerView) bindings[2];
    this.mboundView0.setTag(null);
    this.autoPlayOverlay.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is shared for this layout; MainActivityTv sets the view model directly.
    return false;
  }

  @Nullable
  public AutoPlayOverlayViewModel getAutoPlayOverlayViewModel() {
    return autoPlayOverlayViewModel;
  }

  public void setAutoPlayOverlayViewModel(@Nullable AutoPlayOverlayViewModel autoPlayOverlayViewModel) {
    this.autoPlayOverlayViewModel = autoPlayOverlayViewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Boolean> isVisible =
          autoPlayOverlayViewModel != null ? autoPlayOverlayViewModel.isVisible() : null;
      // Observed while a lifecycle owner is set; a new view model drops the old registration.
      updateLiveDataRegistration(0, isVisible);
      Boolean visible = isVisible != null ? isVisible.getValue() : null;
      autoPlayOverlay.setVisibility(VisibilityUtils.toVisibility(Boolean.TRUE.equals(visible)));
    }
  }
}
