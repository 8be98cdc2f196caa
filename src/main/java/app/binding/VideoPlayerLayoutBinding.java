/*
 * Gives code a typed handle on the fullscreen video layout. The constructor stores the container
 * and the two included bindings once. Three layout variables are read through getters named after
 * their fields and set through abstract setters a concrete binding supplies. Every inflate
 * overload funnels into the four-argument one, which inflates under the layout id. bind wraps a
 * view already inflated from it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import app.jalmero.EpisodePanelViewModel;
import app.playback2.VideoViewModel;
import app.player.menu.PlayerMenuViewModel;

/**
 * Base of the activity_fullscreen_video layout's binding: its views and the variables that the layout binds.
 */
public abstract class VideoPlayerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding of the console include; its log text is reached through this field.
   */
  @NonNull
  public final DebugConsoleBinding debugConsole;

  /**
   * Nested binding of the player host include, holding that layout's own views and variables.
   */
  @NonNull
  public final MediaSkinBinding3 playerHost;

  /**
   * Each variable is null until its setter runs; the getters return the fields unchanged.
   */
  @Bindable
  protected EpisodePanelViewModel playbackViewModel;

  @Bindable
  protected PlayerMenuViewModel playerViewModel;

  @Bindable
  protected VideoViewModel videoViewModel;

  protected VideoPlayerLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, DebugConsoleBinding debugConsole, MediaSkinBinding3 playerHost) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.debugConsole = debugConsole;
    this.playerHost = playerHost;
  }

  public abstract void setPlaybackViewModel(@Nullable EpisodePanelViewModel playbackViewModel);

  @Nullable
  public EpisodePanelViewModel getPlaybackViewModel() {
    return playbackViewModel;
  }

  public abstract void setPlayerViewModel(@Nullable PlayerMenuViewModel playerViewModel);

  @Nullable
  public PlayerMenuViewModel getPlayerViewModel() {
    return playerViewModel;
  }

  public abstract void setVideoViewModel(@Nullable VideoViewModel videoViewModel);

  @Nullable
  public VideoViewModel getVideoViewModel() {
    return videoViewModel;
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<VideoPlayerLayoutBinding>inflateInternal(inflater, LayoutIds.ACTIVITY_FULLSCREEN_VIDEO, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, with no parent: the caller adds the returned root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static VideoPlayerLayoutBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from the fullscreen video layout.
    return (VideoPlayerLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.ACTIVITY_FULLSCREEN_VIDEO);
  }
}
