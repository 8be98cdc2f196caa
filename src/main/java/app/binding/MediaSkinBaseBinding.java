/*
 * Gives code a typed handle on the fullscreen video layout. The constructor hands in the root
 * layout and the two included bindings once. The three layout variables are read here and set
 * through abstract setters a concrete binding supplies. Every inflate overload ends in the
 * four-argument one, which inflates the layout under its id. bind attaches to a view already
 * inflated from that layout.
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
public abstract class MediaSkinBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding, so the console's log text is reached through it rather than from this
   * binding.
   */
  @NonNull
  public final DebugConsoleBinding debugConsole;

  @NonNull
  public final MediaSkinBinding3 playerHost;

  /**
   * Each of the three variables stays null until its own setter runs.
   */
  @Bindable
  protected EpisodePanelViewModel episodePanelViewModel;

  @Bindable
  protected PlayerMenuViewModel playerMenuViewModel;

  /**
   * Read back by getViewModel, whose name does not match this field's.
   */
  @Bindable
  protected VideoViewModel videoViewModelField;

  protected MediaSkinBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, DebugConsoleBinding debugConsole, MediaSkinBinding3 playerHost) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.debugConsole = debugConsole;
    this.playerHost = playerHost;
  }

  public abstract void setEpisodePanelViewModel(@Nullable EpisodePanelViewModel episodePanelViewModel);

  @Nullable
  public EpisodePanelViewModel getEpisodePanelViewModel() {
    return episodePanelViewModel;
  }

  public abstract void setPlayerMenuViewModel(@Nullable PlayerMenuViewModel playerMenuViewModel);

  @Nullable
  public PlayerMenuViewModel getPlayerMenuViewModel() {
    return playerMenuViewModel;
  }

  /**
   * setViewModel and getViewModel pair with videoViewModelField; no field here is named viewModel.
   */
  public abstract void setViewModel(@Nullable VideoViewModel viewModel);

  @Nullable
  public VideoViewModel getViewModel() {
    return videoViewModelField;
  }

  @NonNull
  public static MediaSkinBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaSkinBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<MediaSkinBaseBinding>inflateInternal(inflater, LayoutIds.ACTIVITY_FULLSCREEN_VIDEO, root, attachToRoot, component);
  }

  @NonNull
  public static MediaSkinBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add the returned root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MediaSkinBaseBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from the fullscreen video layout.
    return (MediaSkinBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.ACTIVITY_FULLSCREEN_VIDEO);
  }
}
