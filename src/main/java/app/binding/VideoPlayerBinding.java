/*
 * Binds a player screen, whose root ConstraintLayout includes a player host and a debug console,
 * to a VideoViewModel, a PlayerMenuViewModel and an EpisodePanelViewModel. Each setter and each
 * watched observable sets its own bit in dirtyFlags and requests a rebind. executeBindings masks
 * those bits so only the affected outputs are recomputed. It reads the toast flag for the root's
 * accessibility and the console model's logging flag for the console's visibility, and passes the
 * other models to the host.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.jalmero.EpisodePanelViewModel;
import app.player.menu.PlayerMenuViewModel;
import app.playback2.VideoViewModel;
import app.ui.binding.ViewBindingsKt;
import visibility.VisibilityUtils;
import tv.console.VideoPlayerConsoleViewModel;
import tv.tou.android.video.BR;
import app.databinding3.LayoutIds;

public class VideoPlayerBinding extends MediaSkinBaseBinding {
  /**
   * Slot 0 is the root; slots 1 and 2 are the host and debug console includes.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
  private static final SparseIntArray viewsWithIds;
  /**
   * Bits: 0x1 isToastEnabled (field 0), 0x2 console view model (1), 0x4 host binding (2), 0x8
   * loggingEnabled (3), 0x10 console binding (4), 0x20 playerMenuViewModel, 0x40
   * episodePanelViewModel, 0x80 viewModel, 0x100 full rebind. Starts at -1 until the constructor's
   * invalidateAll sets 0x100.
   */
  private long dirtyFlags = -1L;

  static {
    includedLayouts.setIncludes( 0,
          new String[] {"video_player_host", "video_player_debug_console"},
          new int[]{ 1, 2},
          new int[] { LayoutIds.video_player_host, LayoutIds.video_player_debug_console});
    viewsWithIds = null;
  }

  public VideoPlayerBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
        includedLayouts, viewsWithIds));
  }

  private VideoPlayerBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five local fields match the five onFieldChange cases. bindings[1] is the host and
    // bindings[2] the console, the order set in includedLayouts.
    super(bindingComponent, root, 5
        , (ConstraintLayout) bindings[0], (DebugConsoleBinding) bindings[2]
        , (MediaSkinBinding3) bindings[1]
        );
    this.rootLayout.setTag(null);
    setContainedBinding(this.debugConsole);
    setContainedBinding(this.playerHost);
    setRootTag(root);
    // Schedules the first full pass over every mask.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 lies in every mask in executeBindings, so a full invalidation recomputes both flags,
      // re-sends all three models to the host and re-sends the console model.
      dirtyFlags = 0x100L;
    }
    playerHost.invalidateAll();
    debugConsole.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (playerHost.hasPendingBindings()) {
      return true;
    }
    if (debugConsole.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Three ids are accepted; any other id returns false, and a value of the wrong type throws
    // ClassCastException.
    if (BR.playerMenuViewModel == variableId) {
      setPlayerMenuViewModel((PlayerMenuViewModel) variable);
    }
    else if (BR.episodePanelViewModel == variableId) {
      setEpisodePanelViewModel((EpisodePanelViewModel) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((VideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEpisodePanelViewModel(@Nullable EpisodePanelViewModel Variable) {
    this.episodePanelViewModel = Variable;
    synchronized(this) {
      // 0x40 matches only the 0x140 mask, so a new episode panel model causes one host call and
      // nothing else is recomputed.
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.episodePanelViewModel);
    super.requestRebind();
  }

  @Override
  public void setPlayerMenuViewModel(@Nullable PlayerMenuViewModel Variable) {
    this.playerMenuViewModel = Variable;
    synchronized(this) {
      // 0x20 matches only the 0x120 mask, so only setMediaState on the host runs again.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.playerMenuViewModel);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable VideoViewModel Variable) {
    this.videoViewModelField = Variable;
    synchronized(this) {
        // 0x80 is in every VideoViewModel mask: both flags are reread, their registrations move to
        // the new model's observables, and the host and the console receive fresh models.
        dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids follow the updateRegistration slots in executeBindings: 0 isToastEnabled, 1 console view
    // model, 3 loggingEnabled; cases 2 and 4 expect the include bindings.
    switch (localFieldId) {
      case 0 :
        return onChangePlayerState((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModel((VideoPlayerConsoleViewModel) object, fieldId);
      case 2 :
        return onChangeMediaSkinBinding3((MediaSkinBinding3) object, fieldId);
      case 3 :
        return onChangeSkinState((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeDebugConsole((DebugConsoleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePlayerState(ObservableBoolean PlayerState, int fieldId) {
    // Only a whole-object change marks dirty; other field ids return false and request no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(VideoPlayerConsoleViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMediaSkinBinding3(MediaSkinBinding3 MediaSkinBinding3, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSkinState(ObservableBoolean SkinState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDebugConsole(DebugConsoleBinding DebugConsole, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarded so observables inside the includes follow the same lifecycle owner as this
    // binding.
    super.setLifecycleOwner(lifecycleOwner);
    playerHost.setLifecycleOwner(lifecycleOwner);
    debugConsole.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PlayerMenuViewModel playerMenuViewModel = this.playerMenuViewModel;
    EpisodePanelViewModel episodePanelViewModel = this.episodePanelViewModel;
    VideoViewModel videoViewModelField = this.videoViewModelField;
    ObservableBoolean videoViewModelFieldIsToastEnabled = null;
    ObservableBoolean videoViewModelVideoPlayerConsoleViewModelLoggingEnabled = null;
    int videoViewModelVideoPlayerConsoleViewModelLoggingEnabledViewVISIBLEViewGONE = 0;
    VideoPlayerConsoleViewModel videoViewModelVideoPlayerConsoleViewModel = null;
    boolean playerStateIsTrue = false;

    // 0x18b is 0x181 and 0x18a combined, so the VideoViewModel is read only when one of the two
    // flags may have changed.
    if ((dirtyFlags & 0x18bL) != 0) {


        if ((dirtyFlags & 0x181L) != 0) {

            if (videoViewModelField != null) {
                // read videoViewModel.isToastEnabled
                videoViewModelFieldIsToastEnabled = videoViewModelField.isToastEnabled();
            }
            // Moves the watch on slot 0 to the current toast observable, or drops it when that is
            // null, so later toggles come back as bit 0x1.
            updateRegistration(0, videoViewModelFieldIsToastEnabled);


            if (videoViewModelFieldIsToastEnabled != null) {
                // read videoViewModel.isToastEnabled.get()
                playerStateIsTrue = videoViewModelFieldIsToastEnabled.get();
            }
        }
        if ((dirtyFlags & 0x18aL) != 0) {

            if (videoViewModelField != null) {
                // read videoViewModel.videoPlayerConsoleViewModel
                videoViewModelVideoPlayerConsoleViewModel = videoViewModelField.getVideoPlayerConsoleViewModel();
            }
            // Watches the console model at slot 1 before reading its loggingEnabled, so replacing
            // that model (bit 0x2) reruns this block.
            updateRegistration(1, videoViewModelVideoPlayerConsoleViewModel);


            if (videoViewModelVideoPlayerConsoleViewModel != null) {
                // read videoViewModel.videoPlayerConsoleViewModel.loggingEnabled
                videoViewModelVideoPlayerConsoleViewModelLoggingEnabled = videoViewModelVideoPlayerConsoleViewModel.getLoggingEnabled();
            }
            // loggingEnabled is watched at slot 3. Toggling it sets 0x8, which matches 0x18a and
            // reruns this block and the visibility update. It does not match 0x182, so the console
            // keeps its model.
            updateRegistration(3, videoViewModelVideoPlayerConsoleViewModelLoggingEnabled);


            // read videoViewModel.videoPlayerConsoleViewModel.loggingEnabled.get() ? View.VISIBLE : View.GONE
            videoViewModelVideoPlayerConsoleViewModelLoggingEnabledViewVISIBLEViewGONE = VisibilityUtils.toVisibility(
                videoViewModelVideoPlayerConsoleViewModelLoggingEnabled != null
                    ? videoViewModelVideoPlayerConsoleViewModelLoggingEnabled.get() : false);
        }
    }

        if ((dirtyFlags & 0x181L) != 0) {

            // A missing model or observable leaves the value false.
            ViewBindingsKt.setHiddenFromAccessibility(this.rootLayout, playerStateIsTrue);
        }
        if ((dirtyFlags & 0x18aL) != 0) {

            // A null logging observable gives toVisibility(false).
            this.debugConsole.getRoot().setVisibility(videoViewModelVideoPlayerConsoleViewModelLoggingEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.debugConsole.setViewModel(videoViewModelVideoPlayerConsoleViewModel);
        }
        // playerHost receives the episode panel view model through setAdsState.
        if ((dirtyFlags & 0x140L) != 0) {

            this.playerHost.setAdsState(episodePanelViewModel);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.playerHost.setMediaState(playerMenuViewModel);
        }
        // 0x180 means only a new VideoViewModel or a full rebind re-sends it; flag changes inside
        // that model do not.
        if ((dirtyFlags & 0x180L) != 0) {

            this.playerHost.setViewModel(videoViewModelField);
        }
        // The includes run after the setters above, so they bind the values just passed in. 0x4
        // and 0x10 appear in no mask, so a change reported by an include leads only to these two
        // calls.
        executeBindingsOn(playerHost);
        executeBindingsOn(debugConsole);
  }
}
