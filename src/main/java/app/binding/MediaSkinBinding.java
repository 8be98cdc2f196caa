/*
 * Binds a video player layout whose root is a ConstraintLayout holding two included layouts, a
 * player host and a debug console. The three view-model setters and the change callbacks of
 * registered observables each set a bit in mDirtyFlags. executeBindings then takes and clears
 * those bits under the lock and updates only the views whose inputs changed. Every pass also runs
 * both nested bindings, so their pending work is applied together with this one's.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import tv.console.VideoPlayerConsoleViewModel;
import app.jalmero.EpisodePanelViewModel;
import app.playback2.VideoViewModel;
import app.player.menu.PlayerMenuViewModel;
import tv.tou.android.video.BR;
import app.databinding3.LayoutIds;
import app.ui.binding.ViewBindingsKt;
import visibility.VisibilityUtils;

public class MediaSkinBinding extends VideoPlayerLayoutBinding {
  /**
   * Describes the includes inside the root at index 0: the two layouts land in slots 1 and 2 of
   * the array mapBindings returns, which the private constructor reads back.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(3);

  private static final SparseIntArray sViewsWithIds;

  // Dirty bits: 0x1 video isActive, 0x2 consoleViewModel, 0x4 playerHost, 0x8 console isVisible,
  // 0x10 debugConsole, 0x20 playerViewModel, 0x40 playbackViewModel, 0x80 videoViewModel, 0x100 all
  private long mDirtyFlags = -1L;

  static {
    sIncludes.setIncludes(0, new String[]{"video_player_host", "video_player_debug_console"},
        new int[]{1, 2},
        new int[]{LayoutIds.video_player_host, LayoutIds.video_player_debug_console});
    // Left null, so mapBindings receives no extra id table.
    sViewsWithIds = null;
  }

  public MediaSkinBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings scans the inflated root and returns three entries: root layout, player host
    // binding and debug console binding.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  /**
   * Like the other four onChange handlers, this handles only a whole-object change (BR._all); any
   * single-property change returns false and sets no bit.
   */
  private boolean onChangeDebugConsole(DebugConsoleBinding debugConsole, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangePlayerHost(MediaSkinBinding3 playerHost, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeVideoViewModelIsActive(ObservableBoolean isActive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeVideoViewModelConsoleViewModel(VideoPlayerConsoleViewModel consoleViewModel,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeConsoleViewModelIsVisible(ObservableBoolean isVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layouts observe with the same owner as this binding.
    playerHost.setLifecycleOwner(lifecycleOwner);
    debugConsole.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under one lock, so a change arriving mid-pass sets fresh bits and
    // triggers another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    PlayerMenuViewModel playerViewModel = this.playerViewModel;
    EpisodePanelViewModel playbackViewModel = this.playbackViewModel;
    VideoViewModel videoViewModel = this.videoViewModel;
    // Every mask includes 0x100, so invalidateAll refreshes all targets. Example: after
    // setPlayerViewModel alone, the flags are 0x20, so only 0x120 & 0x20 is nonzero and only
    // setMediaState runs below.
    long playerViewModelDirty = 0x120L & dirtyFlags;
    long playbackViewModelDirty = 0x140L & dirtyFlags;
    int consoleVisibility;
    boolean videoViewModelIsActive;
    VideoPlayerConsoleViewModel consoleViewModel;
    // 0x18b covers 0x1, 0x2, 0x8, 0x80 and 0x100, the only bits that require reading through
    // videoViewModel.
    if ((0x18bL & dirtyFlags) != 0L) {
        if ((dirtyFlags & 0x181L) != 0L) {
            ObservableBoolean isActive;
            if (videoViewModel != null) {
                isActive = videoViewModel.isPlayerActive();
            } else {
                isActive = null;
            }
            // Re-registering slot 0 on the current observable moves the listener off any earlier
            // one, so later flips of this flag set bit 0x1.
            updateRegistration(0, isActive);
            if (isActive != null) {
                videoViewModelIsActive = isActive.get();
            } else {
                videoViewModelIsActive = false;
            }
        } else {
            videoViewModelIsActive = false;
        }
        if ((dirtyFlags & 0x18aL) != 0L) {
            if (videoViewModel != null) {
                consoleViewModel = videoViewModel.getVideoPlayerConsoleViewModel();
            } else {
                consoleViewModel = null;
            }
            updateRegistration(1, consoleViewModel);
            ObservableBoolean isVisible;
            if (consoleViewModel != null) {
                isVisible = consoleViewModel.getLoggingEnabled();
            } else {
                isVisible = null;
            }
            updateRegistration(3, isVisible);
            // A null model, console model or flag anywhere in the chain yields false before
            // conversion to a visibility value.
            consoleVisibility = VisibilityUtils.toVisibility(isVisible != null ? isVisible.get() : false);
        } else {
            consoleViewModel = null;
            // Placeholder values are harmless here because the code that uses them is guarded by
            // the same mask.
            consoleVisibility = 0;
        }
    } else {
        consoleViewModel = null;
        consoleVisibility = 0;
        videoViewModelIsActive = false;
    }
    if ((dirtyFlags & 0x181L) != 0L) {
        ViewBindingsKt.setActive(this.container, videoViewModelIsActive);
    }
    if ((0x18aL & dirtyFlags) != 0L) {
        this.debugConsole.getRoot().setVisibility(consoleVisibility);
    }
    // Rebinding the console model uses 0x182, not 0x18a, so a visibility flip alone (0x8) does not
    // rebind the model.
    if ((0x182L & dirtyFlags) != 0L) {
        this.debugConsole.setViewModel(consoleViewModel);
    }
    if (playbackViewModelDirty != 0L) {
        // Each model is passed to the player host only when its own bit or 0x100 is set.
        this.playerHost.setAdsState(playbackViewModel);
    }
    if (playerViewModelDirty != 0L) {
        this.playerHost.setMediaState(playerViewModel);
    }
    if ((dirtyFlags & 0x180L) != 0L) {
        this.playerHost.setViewModel(videoViewModel);
    }
    // Runs the nested bindings after their variables are set, so they apply the new values in this
    // same pass.
    ViewDataBinding.executeBindingsOn(this.playerHost);
    ViewDataBinding.executeBindingsOn(this.debugConsole);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.playerViewModel == variableId) {
      setPlayerViewModel((PlayerMenuViewModel) variable);
    }
    else if (BR.playbackViewModel == variableId) {
      setPlaybackViewModel((EpisodePanelViewModel) variable);
    }
    else if (BR.videoViewModel == variableId) {
      setVideoViewModel((VideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPlaybackViewModel(EpisodePanelViewModel PlaybackViewModel) {
    this.playbackViewModel = PlaybackViewModel;
    // The bit is set under the same lock that executeBindings clears it with, and requestRebind
    // schedules the pass that applies it.
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.playbackViewModel);
    super.requestRebind();
  }

  @Override
  public void setPlayerViewModel(PlayerMenuViewModel PlayerViewModel) {
    this.playerViewModel = PlayerViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.playerViewModel);
    super.requestRebind();
  }

  @Override
  public void setVideoViewModel(VideoViewModel VideoViewModel) {
    this.videoViewModel = VideoViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.videoViewModel);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    // Pending work in either nested binding also counts, because this binding's pass is what runs
    // them.
    if (playerHost.hasPendingBindings()) {
        return true;
    }
    if (debugConsole.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment is enough, because 0x100 alone makes every mask in executeBindings match.
        mDirtyFlags = 256L;
    }
    playerHost.invalidateAll();
    debugConsole.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number each observable was registered under; unknown slots are
    // ignored.
    switch (localFieldId) {
      case 0:
        return onChangeVideoViewModelIsActive((ObservableBoolean) object, fieldId);
      case 1:
        return onChangeVideoViewModelConsoleViewModel((VideoPlayerConsoleViewModel) object, fieldId);
      case 2:
        return onChangePlayerHost((MediaSkinBinding3) object, fieldId);
      case 3:
        return onChangeConsoleViewModelIsVisible((ObservableBoolean) object, fieldId);
      case 4:
        return onChangeDebugConsole((DebugConsoleBinding) object, fieldId);
      default:
        return false;
    }
  }

  private MediaSkinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observable slots match the cases in onFieldChange, and the array indices follow the
    // include table.
    super(bindingComponent, root, 5, (ConstraintLayout) bindings[0],
        (DebugConsoleBinding) bindings[2], (MediaSkinBinding3) bindings[1]);
    this.container.setTag(null);
    // Marks both nested bindings as contained, so this binding runs them.
    setContainedBinding(this.debugConsole);
    setContainedBinding(this.playerHost);
    setRootTag(root);
    // Marks everything dirty so the first pass binds all views, including the nested ones.
    invalidateAll();
  }
}
