/*
 * Binds a panel whose root holds two included layouts, a season list and an episode list, to an
 * EpisodePanelViewModel. Setting the view model, or any change in its panel-state StateFlow, sets
 * bits in dirtyFlags and requests a rebind. executeBindings then reads the current state, sets one
 * include's visibility from SEASONS and the other's from EPISODES, animates from the previously
 * bound state and passes the view model down. Lifecycle owner, invalidation and pending-binding
 * checks are forwarded to both includes, so they rebind together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.jalmero.EpisodePanelState;
import app.jalmero.EpisodePanelViewModel;
import kotlinx.coroutines.flow.StateFlow;
import app.ui.binding.ViewBindingsKt;
import visibility.VisibilityUtils;
import tv.tou.android.video.BR;
import app.databinding3.LayoutIds;

public class VideoPanelBinding extends AbstractPlaybackBinding {
  /**
   * Three binding slots: the root ConstraintLayout at index 0 and the two includes at 1 and 2.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
  /**
   * Null because no extra views are mapped by id; mapBindings collects only the root and the
   * includes.
   */
  private static final SparseIntArray viewsWithIds;
  private final ConstraintLayout mboundView0;
  /**
   * Panel state applied by the last executeBindings, kept so animatePanelState can compare the old
   * and new values; it is null before the first bind.
   */
  private EpisodePanelState Vsectiondata;
  /**
   * Bits: 0x1 panel state value, 0x2 hostControls, 0x4 debugPanel, 0x8 viewModel, 0x10 full rebind.
   */
  private long dirtyFlags = -1L;

  static {
    // Registers both includes under the root (index 0) and places their bindings at slots 1 and 2,
    // following the order of the name list.
    includedLayouts.setIncludes( 0,
          new String[] {"video_panel_show_season_list", "video_panel_show_episode_list"},
          new int[]{ 1, 2},
          new int[] { LayoutIds.video_panel_show_season_list, LayoutIds.video_panel_show_episode_list});
    viewsWithIds = null;
  }

  public VideoPanelBinding(DataBindingComponent bindingComponent, View view) {
    // mapBindings walks the inflated view tree and fills an array of 3 entries, matching the size
    // given to includedLayouts.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
        includedLayouts, viewsWithIds));
  }

  private VideoPanelBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 3 covers the panel-state flow (id 0) and the two includes (ids 1 and 2)
    // that onFieldChange handles. Slot 2 goes to the ListCardBinding parameter and slot 1 to the
    // ViewModelBinding one.
    super(bindingComponent, root, 3
        , (ListCardBinding) bindings[2], (ViewModelBinding) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering the includes as contained bindings ties them to this binding, so they are
    // treated as part of it.
    setContainedBinding(this.debugPanel);
    setContainedBinding(this.hostControls);
    setRootTag(root);
    // Schedules the first full bind; until this call, dirtyFlags still holds its initial value of
    // -1.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing. 0x10 on its own falls inside both masks in executeBindings, so
      // the next pass rereads the flow and sends the view model down again.
      dirtyFlags = 0x10L;
    }
    hostControls.invalidateAll();
    debugPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit counts as pending before the includes are asked, including the
      // include-change bits 0x2 and 0x4.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (hostControls.hasPendingBindings()) {
      return true;
    }
    if (debugPanel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.viewModel is accepted. Any other id returns false, and a value of the wrong type
    // throws ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setPlaybackViewModel((EpisodePanelViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPlaybackViewModel(@Nullable EpisodePanelViewModel Variable) {
    this.playbackViewModel = Variable;
    synchronized(this) {
      // 0x8 lies in both the 0x19 and 0x18 masks, so the new model's flow is registered again and
      // the model is passed to both includes.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used when registering: 0 for the panel-state flow, 1 and 2 for the
    // includes. Unknown ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeSectionData((StateFlow<EpisodePanelState>) object, fieldId);
      case 1 :
        return onChangeSeasonList((ViewModelBinding) object, fieldId);
      case 2 :
        return onChangeEpisodeList((ListCardBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSectionData(StateFlow<EpisodePanelState> SectionData, int fieldId) {
    // Only a whole-object change (BR._all) marks dirty and returns true, which is what makes the
    // base class request a rebind; other field ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSeasonList(ViewModelBinding SeasonList, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEpisodeList(ListCardBinding EpisodeList, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Flow observation in data binding runs against the lifecycle owner, so the owner is set here
    // and on both includes.
    super.setLifecycleOwner(lifecycleOwner);
    hostControls.setLifecycleOwner(lifecycleOwner);
    debugPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    // Copies the flags and clears them under the lock, so changes that arrive during binding set
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    EpisodePanelState Vsectiondata = null;
    StateFlow<EpisodePanelState> videoViewModelGetPanelStateFlow = null;
    EpisodePanelViewModel videoViewModelField = this.playbackViewModel;
    boolean sectionDataONESEASONS = false;
    int VsectiondatajavaLangObjectNullVISIBLEViewGONE = 0;
    boolean sectionDataONEEPISODES = false;
    int sectionDataINNINGViewVISIBLEViewGONE = 0;

    // 0x19 covers a new flow value (0x1), a new view model (0x8) and a full rebind (0x10).
    if ((dirtyFlags & 0x19L) != 0) {

            if (videoViewModelField != null) {
                // read videoViewModel.panelStateFlow
                videoViewModelGetPanelStateFlow = videoViewModelField.getPanelState();
            }
        // Moves the watch on local field 0 to the current flow, or drops it when the flow is null,
        // so later values arrive through onChangeSectionData.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, videoViewModelGetPanelStateFlow);


        if (videoViewModelGetPanelStateFlow != null) {
            // read videoViewModel.panelStateFlow.getValue()
            Vsectiondata = videoViewModelGetPanelStateFlow.getValue();
        }


        // A null state leaves both flags false, so both included roots get toVisibility(false).
        if (Vsectiondata != null) {
            // read sectionData == EpisodePanelState.SEASONS
            sectionDataONESEASONS = Vsectiondata == EpisodePanelState.SEASONS;
        }

        if (Vsectiondata != null) {
            // read sectionData == EpisodePanelState.EPISODES
            sectionDataONEEPISODES = Vsectiondata == EpisodePanelState.EPISODES;
        }


        // read sectionData == EpisodePanelState.SEASONS ? View.VISIBLE : View.GONE
        VsectiondatajavaLangObjectNullVISIBLEViewGONE = VisibilityUtils.toVisibility(sectionDataONESEASONS);
        // read sectionData == EpisodePanelState.EPISODES ? View.VISIBLE : View.GONE
        sectionDataINNINGViewVISIBLEViewGONE = VisibilityUtils.toVisibility(sectionDataONEEPISODES);
    }

        if ((dirtyFlags & 0x19L) != 0) {

            // Passes the previously bound state (the field) and the new one (the local). The field
            // is overwritten only further down, so this order matters.
            ViewBindingsKt.animatePanelState(this.mboundView0, this.Vsectiondata, Vsectiondata);
            this.debugPanel.getRoot().setVisibility(sectionDataINNINGViewVISIBLEViewGONE);
            this.hostControls.getRoot().setVisibility(VsectiondatajavaLangObjectNullVISIBLEViewGONE);
        }
        // 0x18 excludes 0x1. For example, dirty 0x1 matches 0x19 but not 0x18, so a new flow value
        // changes visibility without sending the view model down again.
        if ((dirtyFlags & 0x18L) != 0) {

            this.debugPanel.setViewModel(videoViewModelField);
            this.hostControls.setViewModel(videoViewModelField);
        }
    // remember the bound state so the next change can animate from it
    if ((dirtyFlags & 0x19L) != 0) {
        this.Vsectiondata = Vsectiondata;
    }
    // Runs the includes' pending bindings after this layout's own on every pass, even when none of
    // this binding's bits were set.
    executeBindingsOn(hostControls);
    executeBindingsOn(debugPanel);
  }
}
