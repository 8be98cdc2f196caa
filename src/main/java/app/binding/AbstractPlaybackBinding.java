/*
 * Abstract playback-screen binding that exposes two nested layout bindings as public fields and
 * holds an episode panel view model whose setter a subclass must implement.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.jalmero.EpisodePanelViewModel;

public abstract class AbstractPlaybackBinding extends ViewDataBinding {
  public final ListCardBinding debugPanel;

  public final ViewModelBinding hostControls;

  protected EpisodePanelViewModel playbackViewModel;

  protected AbstractPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListCardBinding debugPanel, ViewModelBinding hostControls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugPanel = debugPanel;
    this.hostControls = hostControls;
  }

  public abstract void setPlaybackViewModel(EpisodePanelViewModel playbackViewModel);
}
