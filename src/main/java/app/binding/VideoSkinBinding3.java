/*
 * Binds a player skin frame with two included child bindings, controls (bindings slot 1) and
 * timeline (slot 2), to three view models. The media view model's live flow decides which include
 * is shown. Each setter stores its model, sets its own dirty bit and requests a rebind.
 * executeBindings passes the models down to the children and then runs their pending bindings in
 * the same pass. The lifecycle owner, invalidation and pending-state checks are all forwarded to
 * both children, so the frame and its includes update together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.jalmero.EpisodePanelViewModel;
import kotlinx.coroutines.flow.StateFlow;
import app.player.menu.PlayerMenuViewModel;
import visibility.VisibilityUtils;
import tv.tou.android.video.BR;
import app.databinding3.LayoutIds;
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel;

public class VideoSkinBinding3 extends MediaSkinBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 0x40.
     */
    private long dirtyFlags = -1;
    private final FrameLayout rootLayout;

    static {
        // The root, index 0, holds two include layouts that go into binding slots 1 and 2; no
        // views are found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0,
                new String[]{"video_skin_video_live_include", "video_skin_vod_include"},
                new int[]{1, 2},
                new int[]{LayoutIds.VIDEO_SKIN_VIDEO_LIVE_INCLUDE, LayoutIds.VIDEO_SKIN_VOD_INCLUDE});
        VIEW_IDS = null;
    }

    public VideoSkinBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    /**
     * Local field 2 sets 0x4, and the VOD include sets 0x1. No mask below tests either bit; the
     * children are still rebound by the executeBindingsOn calls, which run on every pass.
     */
    private boolean onChangeLiveInclude(AbstractMediaSkinBinding liveInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, the media live flow; bit 0x2 re-runs only the visibility block.
     */
    private boolean onChangeVisibility(StateFlow<Boolean> visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVodInclude(MediaSkinBinding2 vodInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        controls.setLifecycleOwner(owner);
        timeline.setLifecycleOwner(owner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PlayerMenuViewModel panelViewModel = this.mPanelViewModel;
        EpisodePanelViewModel playbackState = this.mPlaybackState;
        MediaSkinViewModel mediaViewModel = this.mMediaViewModel;

        // Bits: 0x2 live flow, 0x8 panel model, 0x10 playback state, 0x20 media model, 0x40 full
        // invalidation. For example, setPlaybackState sets 0x10: 0x10 & 0x48, 0x10 & 0x62 and 0x10
        // & 0x60 are all zero, so only timeline.setPlayerState runs.
        long panelDirty = dirtyFlags & 0x48L;
        long playbackDirty = dirtyFlags & 0x50L;
        long liveDirty = dirtyFlags & 0x62L;

        // The live include is shown while the media is live, the VOD include otherwise.
        int liveIncludeVisibility = 0;
        int vodIncludeVisibility = 0;
        if (liveDirty != 0) {

            StateFlow<Boolean> liveFlow = null;
            if (mediaViewModel != null) {
                liveFlow = mediaViewModel.getLiveFlow();
            }
            // Local field 1 follows the current model's flow; with no media model, null is passed
            // and the earlier flow is dropped.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, liveFlow);

            Boolean isLive = liveFlow != null ? liveFlow.getValue(): null;
            // A null model or null value counts as not live.
            boolean viewModelIsLive = ViewDataBinding.safeUnbox(isLive);

            liveIncludeVisibility = VisibilityUtils.toVisibility(viewModelIsLive);
            vodIncludeVisibility = VisibilityUtils.toInverseVisibility(viewModelIsLive);
        }
        if (liveDirty != 0) {
            // Both include roots are set in the same block from one flag, so they change together.
            controls.getRoot().setVisibility(liveIncludeVisibility);
            timeline.getRoot().setVisibility(vodIncludeVisibility);
        }

        if (panelDirty != 0) {
            // Both includes receive the same PlayerMenuViewModel, each through its own setter.
            controls.setPlayerViewModel(panelViewModel);
            timeline.setSkinState(panelViewModel);
        }

        // Mask 0x60 is a new media model or full invalidation, so a live emission (0x2) does not
        // send the model again.
        if ((dirtyFlags & 0x60L) != 0) {
            controls.setMediaSkinViewModel(mediaViewModel);
            timeline.setViewModel(mediaViewModel);
        }

        if (playbackDirty != 0) {
            timeline.setPlayerState(playbackState);
        }

        // Runs after the setters above and regardless of flags, so values just pushed to the
        // children are applied within this pass.
        ViewDataBinding.executeBindingsOn(controls);
        ViewDataBinding.executeBindingsOn(timeline);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Three variable ids map to the three setters; an unknown id returns false and stores
        // nothing.
        if (BR.playerMenuViewModel == variableId) {
            setPanelViewModel((PlayerMenuViewModel) value);
        } else if (BR.episodePanelViewModel == variableId) {
            setPlaybackState((EpisodePanelViewModel) value);
        } else if (BR.viewModel == variableId) {
            setMediaViewModel((MediaSkinViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPlaybackState(EpisodePanelViewModel playbackState) {
        this.mPlaybackState = playbackState;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.episodePanelViewModel);
        super.requestRebind();
    }

    @Override
    public void setPanelViewModel(PlayerMenuViewModel panelViewModel) {
        this.mPanelViewModel = panelViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.playerMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMediaViewModel(MediaSkinViewModel mediaViewModel) {
        this.mMediaViewModel = mediaViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has dirty bits or either include reports pending bindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (controls.hasPendingBindings()) {
            return true;
        }
        if (timeline.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40 and invalidates both includes before requesting the rebind, so the next
            // pass refreshes the frame and the children.
            dirtyFlags = 0x40L;
        }
        controls.invalidateAll();
        timeline.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 and 2 are the VOD and live includes; 1 is the media live flow registered
        // in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeVodInclude((MediaSkinBinding2) object, fieldId);
            case 1:
                return onChangeVisibility((StateFlow<Boolean>) object, fieldId);
            case 2:
                return onChangeLiveInclude((AbstractMediaSkinBinding) object, fieldId);
        }
        return false;
    }

    private VideoSkinBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // controls is bindings[1] and timeline is bindings[2], matching the include slots given in
        // INCLUDES.
        super(bindingComponent, root, 3
                , (AbstractMediaSkinBinding) bindings[1]
                , (MediaSkinBinding2) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks both includes as contained in this binding; this is done before invalidateAll,
        // which also invalidates them.
        setContainedBinding(this.controls);
        setContainedBinding(this.timeline);
        setRootTag(root);
        invalidateAll();
    }

}
