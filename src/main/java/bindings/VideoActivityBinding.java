/*
 * Keeps three overlay panels of the video player shown or hidden according to observable flags on
 * two view models. The constructor maps the inflated views into twelve slots and groups them into
 * nested holder objects. Each view-model setter stores its value and marks the single dirty bit.
 * The rebind then reads the chaining, live and controls-overlay booleans, moves its listeners onto
 * them and sets each panel's visibility. A later change to any registered boolean marks the
 * binding dirty again, so the panels follow the flags without further calls from the screen.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.playback2.VideoViewModel;
import res.R;
import tv.tou.android.video.BR;
import tv.tou.android.video.OptionsSkinViewModel;
import tv.tou.android.video.SubtitlesViewModel;
import visibility.VisibilityUtils;

/**
 * Binds the TV player screen (activity_video): the controls fragment's host, the overlay with its
 * auto-chaining, options and live controls, and the debug console are found by id; variables
 * viewModel, optionsSkinViewModel and subtitlesViewModel.
 * Slots: 0 root, 1 overlay, 2 auto-chaining layout, 3 its replay button, 4 options layout, 5 captions
 * button, 6 live controls, 7 live replay button, 8 live pause button, 9 debug layout, 10 debug drop-down,
 * 11 debug logs.
 */
public class VideoActivityBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // Only views found by id appear here. mapBindings reaches the root through its binding tag and
    // puts it in slot 0, which is why this map starts at 1.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.video_player_overlay, 1);
    VIEW_IDS.put(R.id.velda_tec_layout, 2);
    VIEW_IDS.put(R.id.velda_tec_replay_button, 3);
    VIEW_IDS.put(R.id.video_options_layout, 4);
    VIEW_IDS.put(R.id.video_options_center_button, 5);
    VIEW_IDS.put(R.id.cl_live_playback_control, 6);
    VIEW_IDS.put(R.id.live_playback_replay_button, 7);
    VIEW_IDS.put(R.id.live_playback_pause_button, 8);
    VIEW_IDS.put(R.id.video_player_debug_layout, 9);
    VIEW_IDS.put(R.id.layout_player_debug_error_drop_down, 10);
    VIEW_IDS.put(R.id.layout_player_debug_errors_logs, 11);
  }

  /** The auto-chaining panel. */
  public static final class VeldaTecLayout {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button replayButton;

    VeldaTecLayout(LinearLayout root, Button replayButton) {
      this.root = root;
      this.replayButton = replayButton;
    }
  }

  /** The options above the controls: the captions button is the centre option. */
  public static final class VideoOptionsLayout {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button closeCaptionsBtn;

    VideoOptionsLayout(LinearLayout root, Button closeCaptionsBtn) {
      this.root = root;
      this.closeCaptionsBtn = closeCaptionsBtn;
    }
  }

  /** The live and on-demand controls that take the focus when the controls show. */
  public static final class LivePlaybackControl {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button replayButton;
    @NonNull
    public final Button pauseButton;

    LivePlaybackControl(LinearLayout root, Button replayButton, Button pauseButton) {
      this.root = root;
      this.replayButton = replayButton;
      this.pauseButton = pauseButton;
    }
  }

  /** The overlay over the controls. */
  public static final class VideoPlayerOverlay {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final VeldaTecLayout veldaTecLayout;
    @NonNull
    public final VideoOptionsLayout videoOptionsLayout;
    @NonNull
    public final LivePlaybackControl clLivePlaybackControl;

    VideoPlayerOverlay(FrameLayout root, VeldaTecLayout veldaTecLayout, VideoOptionsLayout videoOptionsLayout,
        LivePlaybackControl clLivePlaybackControl) {
      this.root = root;
      this.veldaTecLayout = veldaTecLayout;
      this.videoOptionsLayout = videoOptionsLayout;
      this.clLivePlaybackControl = clLivePlaybackControl;
    }
  }

  /** The player's debug console. */
  public static final class VideoPlayerDebugLayout {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Spinner layoutPlayerDebugErrorDropDown;
    @NonNull
    public final TextView layoutPlayerDebugErrorsLogs;

    VideoPlayerDebugLayout(LinearLayout root, Spinner layoutPlayerDebugErrorDropDown, TextView layoutPlayerDebugErrorsLogs) {
      this.root = root;
      this.layoutPlayerDebugErrorDropDown = layoutPlayerDebugErrorDropDown;
      this.layoutPlayerDebugErrorsLogs = layoutPlayerDebugErrorsLogs;
    }
  }

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  public final VideoPlayerOverlay videoPlayerOverlay;

  @NonNull
  public final VideoPlayerDebugLayout videoPlayerDebugLayout;

  @Nullable
  protected VideoViewModel mViewModel;

  @Nullable
  protected OptionsSkinViewModel mOptionsSkinViewModel;

  @Nullable
  protected SubtitlesViewModel mSubtitlesViewModel;

  // One bit: any change rebinds the three overlay panels.
  private long mDirtyFlags = -1L;

  public VideoActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots cover the root and the eleven ids in VIEW_IDS. The null means the layout has no
    // included bindings to map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
  }

  private VideoActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed-field slots, matching the registration ids 0 to 2 that executeBindings uses.
    super(bindingComponent, root, 3);
    this.mboundView0 = (FrameLayout) bindings[0];
    // The holders are built from the inner panels outward out of slots 2 to 8. A view in the
    // layout whose type differs from its cast fails here, at construction.
    this.videoPlayerOverlay = new VideoPlayerOverlay(
        (FrameLayout) bindings[1],
        new VeldaTecLayout((LinearLayout) bindings[2], (Button) bindings[3]),
        new VideoOptionsLayout((LinearLayout) bindings[4], (Button) bindings[5]),
        new LivePlaybackControl((LinearLayout) bindings[6], (Button) bindings[7], (Button) bindings[8]));
    this.videoPlayerDebugLayout = new VideoPlayerDebugLayout((LinearLayout) bindings[9], (Spinner) bindings[10],
        (TextView) bindings[11]);
    // Clears the binding tag that mapping used, so only setRootTag links the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the panels get a visibility before any view model is set.
    invalidateAll();
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater gets root only for its layout params. The view is attached by hand below, and
    // only when a parent was given and attachToRoot asks for it.
    View view = inflater.inflate(R.layout.activity_video, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new VideoActivityBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Nullable
  public VideoViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable VideoViewModel viewModel) {
    // Swapping the view model rebinds all three panels, since the single flag cannot tell which
    // input changed.
    this.mViewModel = viewModel;
    invalidateAll();
  }

  @Nullable
  public OptionsSkinViewModel getOptionsSkinViewModel() {
    return mOptionsSkinViewModel;
  }

  public void setOptionsSkinViewModel(@Nullable OptionsSkinViewModel optionsSkinViewModel) {
    this.mOptionsSkinViewModel = optionsSkinViewModel;
    invalidateAll();
  }

  @Nullable
  public SubtitlesViewModel getSubtitlesViewModel() {
    return mSubtitlesViewModel;
  }

  public void setSubtitlesViewModel(@Nullable SubtitlesViewModel subtitlesViewModel) {
    this.mSubtitlesViewModel = subtitlesViewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flag is read and written under this lock in hasPendingBindings, onFieldChange and
      // executeBindings as well.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only viewModel can be set by id. optionsSkinViewModel and subtitlesViewModel must go through
    // their typed setters, and every other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((VideoViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableBoolean.set notifies with BR._all, so each toggle of the three registered flags
    // lands here. Returning true lets ViewDataBinding schedule the rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = 1;
      }
      return true;
    }
    return false;
  }

  /**
   * The auto-chaining panel shows while chaining is active, the live controls only for live playback
   * and the options while the options skin has the controls overlay shown; slots 0 to 2 observe them.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flag is cleared before the inputs are read. A flag change during the bind therefore
      // sets it again and schedules another pass.
      mDirtyFlags = 0;
    }
    VideoViewModel viewModel = mViewModel;
    ObservableBoolean chaining = viewModel != null ? viewModel.isChainingActive() : null;
    ObservableBoolean live = viewModel != null ? viewModel.isLivePlayback() : null;
    ObservableBoolean options = mOptionsSkinViewModel != null ? mOptionsSkinViewModel.isControlsOverlayShown() : null;
    // Each call moves the listener in that slot from the previously bound boolean to the current
    // one. A null unregisters the slot, so a removed view model stops triggering rebinds.
    updateRegistration(0, chaining);
    updateRegistration(1, live);
    updateRegistration(2, options);
    // A missing view model or flag counts as false. For example, with no options skin model set,
    // the options layout gets the same visibility as a false flag.
    videoPlayerOverlay.veldaTecLayout.root.setVisibility(VisibilityUtils.toVisibility(chaining != null && chaining.get()));
    videoPlayerOverlay.clLivePlaybackControl.root.setVisibility(VisibilityUtils.toVisibility(live != null && live.get()));
    videoPlayerOverlay.videoOptionsLayout.root.setVisibility(VisibilityUtils.toVisibility(options != null && options.get()));
  }
}
