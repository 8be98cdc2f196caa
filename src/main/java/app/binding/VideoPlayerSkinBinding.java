/*
 * Binds the video player skin to three view models: a PlayerMenuViewModel, an
 * EpisodePanelViewModel and a VideoViewModel. The skin is a coordinator layout with top and bottom
 * containers, ad and media skin views, two side click targets and six included bindings. Setters
 * and observable callbacks only set bits in mDirtyFlags. executeBindings takes those bits, reads
 * the observables or StateFlows of each dirty group, and drives visibility, accessibility and
 * labels. It then passes view models down to the included bindings and runs their bindings in the
 * same pass. invalidateAll, hasPendingBindings and setLifecycleOwner also fan out to all six
 * included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.veldatec.AutomaticChainingViewModel;
import app.jalmero.EpisodePanelState;
import app.jalmero.EpisodePanelViewModel;
import callback.ActionClickHandler;
import app.player.menu.MenuScreen;
import app.player.menu.PlayerMenuViewModel;
import app.playback2.VideoViewModel;
import kotlinx.coroutines.flow.StateFlow;
import tv.tou.android.video.BR;
import app.databinding3.LayoutIds;
import tv.tou.android.video.VideoResources;
import tv.tou.android.video.ui.view.AdsSkinView;
import tv.tou.android.video.ui.view.MediaSkinView;
import app.ui.binding.ViewBindingsKt;
import visibility.VisibilityUtils;

public class VideoPlayerSkinBinding extends MediaSkinBinding3 implements ActionClickHandler.ClickHandler {

    /**
     * Lists the included layouts per parent view: view 1 holds four includes mapped to slots 8 to
     * 11, view 5 one at slot 12 and view 7 one at slot 13. mapBindings therefore fills 14 slots in
     * total.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    @Nullable
    private final View.OnClickListener mPrimaryClickListener;
    @Nullable
    private final View.OnClickListener mSecondaryClickListener;
    private final View mContainerLeft;
    private final View mContainerRight;
    /**
     * Bits: 0x1 chaining view model, 0x8 the field holding it, 0x10 title flow, 0x40 fullscreen
     * flag, 0x100 title field, 0x200 error message, 0x400 menu screen flow, 0x2000 panel state
     * flow, 0x4000 setMediaState, 0x8000 setAdsState, 0x10000 setViewModel, 0x20000 full rebind.
     * 0x40000 and 0x80000 are set only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(1, new String[]{"video_player", "video_panel_automatic_chaining", "video_panel_recommendation_chaining", "video_error_page"}, new int[]{8, 9, 10, 11},
                new int[]{LayoutIds.video_player, LayoutIds.video_panel_automatic_chaining, LayoutIds.video_panel_recommendation_chaining, LayoutIds.video_error_page});
        includedLayouts.setIncludes(5, new String[]{"video_panel_show"}, new int[]{12}, new int[]{LayoutIds.video_panel_show});
        includedLayouts.setIncludes(7, new String[]{"video_panel_options"}, new int[]{13}, new int[]{LayoutIds.video_panel_options});
        viewsWithIds = null;
    }

    public VideoPlayerSkinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includedLayouts, viewsWithIds));
    }

    private VideoPlayerSkinBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Fourteen observable slots back onFieldChange's ids 0 to 13. The casts fix which mapped
        // slot feeds each superclass field, with the included bindings taken from slots 8 to 13.
        super(bindingComponent, root, 14
                , (AdsSkinView) bindings[3]
                , (SkipButtonBinding) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (MediaSkinView) bindings[2]
                , (VideoPanelRecommendationChainingBinding) bindings[10]
                , (HeaderBarBinding) bindings[11]
                , (ConstraintLayout) bindings[7]
                , (PanelOptionsBaseBinding) bindings[13]
                , (AbstractPlaybackBinding) bindings[12]
                , (SkinControlsBinding) bindings[8]
        );
        this.adsSkinView.setTag(null);
        // Included bindings are registered with setContainedBinding instead of having their tags
        // cleared like plain views.
        setContainedBinding(this.skipButtonLayout);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        // The side containers are kept as private fields because no superclass field holds them.
        // They carry the click targets and are hidden from accessibility on a full rebind.
        this.mContainerLeft = (View) bindings[4];
        this.mContainerLeft.setTag(null);
        this.mContainerRight = (View) bindings[6];
        this.mContainerRight.setTag(null);
        this.mediaSkinView.setTag(null);
        setContainedBinding(this.headerView);
        setContainedBinding(this.footerView);
        this.controlsLayout.setTag(null);
        setContainedBinding(this.adsViewModel);
        setContainedBinding(this.mediaViewModel);
        setContainedBinding(this.skinViewModel);
        setRootTag(root);
        // listeners
        mPrimaryClickListener = new ActionClickHandler(this, 1);
        mSecondaryClickListener = new ActionClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts, since executeBindings runs all six on every
        // pass.
        if (this.skinViewModel.hasPendingBindings()) {
            return true;
        }
        if (this.skipButtonLayout.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.footerView.hasPendingBindings()) {
            return true;
        }
        if (this.mediaViewModel.hasPendingBindings()) {
            return true;
        }
        return this.adsViewModel.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask read in executeBindings, apart from the derived 0x80000, contains
            // 0x20000, so this one bit rebinds everything.
            mDirtyFlags = 0x20000L;
        }
        // Included bindings keep their own dirty flags, so each one is invalidated separately.
        this.skinViewModel.invalidateAll();
        this.skipButtonLayout.invalidateAll();
        this.headerView.invalidateAll();
        this.footerView.invalidateAll();
        this.mediaViewModel.invalidateAll();
        this.adsViewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each included binding so their observers follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.skinViewModel.setLifecycleOwner(lifecycleOwner);
        this.skipButtonLayout.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
        this.mediaViewModel.setLifecycleOwner(lifecycleOwner);
        this.adsViewModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registration slots used in executeBindings, e.g. 10 for the menu screen
        // flow and 13 for the panel state flow.
        switch (localFieldId) {
            case 0:
                return onChangePlayerState((AutomaticChainingViewModel) object, fieldId);
            case 1:
                return onChangeViewModel((VideoPanelRecommendationChainingBinding) object, fieldId);
            case 2:
                return onChangeRecommendationModel((PanelOptionsBaseBinding) object, fieldId);
            case 3:
                return onChangeState((ObservableField<AutomaticChainingViewModel>) object, fieldId);
            case 4:
                return onChangeTitleText((StateFlow<String>) object, fieldId);
            case 5:
                return onChangeChainingPanel((HeaderBarBinding) object, fieldId);
            case 6:
                return onChangeAutoplayFlag((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeOptionsPanel((SkinControlsBinding) object, fieldId);
            case 8:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeContentState((StateFlow<MenuScreen>) object, fieldId);
            case 11:
                return onChangeOverlay((AbstractPlaybackBinding) object, fieldId);
            case 12:
                return onChangeErrorPanel((SkipButtonBinding) object, fieldId);
            case 13:
                return onChangeRecommendationPanelState((StateFlow<EpisodePanelState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlayerState(AutomaticChainingViewModel AutomaticChainingViewModel, int fieldId) {
        // Like every handler below, this marks its bit only for a whole-value notification and
        // returns false for any other field id, which queues no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAutoplayFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorPanel(SkipButtonBinding skipButtonBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleText(StateFlow observableValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecommendationPanelState(StateFlow observableValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentState(StateFlow observableValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(VideoPanelRecommendationChainingBinding panelBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChainingPanel(HeaderBarBinding AbstractPlaybackBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecommendationModel(PanelOptionsBaseBinding AbstractPlaybackBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverlay(AbstractPlaybackBinding AbstractPlaybackBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOptionsPanel(SkinControlsBinding PanelOptionsBaseBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires when the field holding the chaining view model changes. The 0x30009 mask then re-reads
     * the field and moves registration 0 to the new object.
     */
    private boolean onChangeState(ObservableField<AutomaticChainingViewModel> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets changes during this pass set fresh bits and
        // queue another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are read once into locals. adsState holds the PlayerMenuViewModel and playerState
        // holds the EpisodePanelViewModel, as set by setMediaState and setAdsState.
        PlayerMenuViewModel menuViewModel = this.adsState;
        EpisodePanelViewModel panelViewModel = this.playerState;
        VideoViewModel videoViewModel = this.viewModel;
        // 0x2e400 groups full rebind, both panel and menu setters, the panel state flow and the
        // menu screen flow: everything that can change the menu state or the derived panelOpen
        // value.
        long menuDirty = dirtyFlags & 0x2e400L;
        String skinMessage = null;
        int controlsVisibility;
        boolean menuOpen;
        int menuOverlayVisibility;
        if (menuDirty != 0L) {
            StateFlow<MenuScreen> menuScreenFlow;
            if (menuViewModel != null) {
                menuScreenFlow = menuViewModel.getMenuScreenFlow();
            } else {
                menuScreenFlow = null;
            }
            // Slot 10 is re-registered each pass so the observer follows a replaced menu view
            // model. A null flow leaves menuScreen null, which counts as not CLOSED.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 10, menuScreenFlow);
            MenuScreen menuScreen;
            if (menuScreenFlow != null) {
                menuScreen = menuScreenFlow.getValue();
            } else {
                menuScreen = null;
            }
            // Worked case: a menu flow emission sets only 0x400, which hits this mask. With
            // CLOSED, menuClosed is true and goes to goneIf for the right container and to
            // invisibleIf for the controls.
            if ((dirtyFlags & 0x24400L) != 0L) {
                boolean menuClosed = menuScreen == MenuScreen.CLOSED;
                menuOverlayVisibility = VisibilityUtils.goneIf(menuClosed);
                controlsVisibility = VisibilityUtils.invisibleIf(menuClosed);
            } else {
                // These zeros are never applied, because the step that sets these visibilities
                // tests the same 0x24400 mask.
                controlsVisibility = 0;
                menuOverlayVisibility = 0;
            }
            // The result also sets a one-pass bit, 0x80000 for open and 0x40000 for closed;
            // 0x80000 makes the panel state check below run.
            menuOpen = menuScreen != MenuScreen.CLOSED;
            if (menuDirty != 0L) {
                if (menuOpen) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            menuOpen = false;
            controlsVisibility = 0;
            menuOverlayVisibility = 0;
        }
        String title;
        EpisodePanelState panelState;
        int panelVisibility;
        StateFlow<EpisodePanelState> panelStateFlow;
        // 0x2a010 covers the panel view model's title flow and panel state flow. The title is
        // fetched only for 0x28010, so a panel state emission alone leaves title null and does not
        // touch the pane title.
        if ((dirtyFlags & 0x2a010L) != 0L) {
            if ((dirtyFlags & 0x28010L) != 0L) {
                StateFlow<String> titleFlow;
                if (panelViewModel != null) {
                    titleFlow = panelViewModel.getTitle();
                } else {
                    titleFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, titleFlow);
                if (titleFlow != null) {
                    title = titleFlow.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x2a000L) != 0L) {
                if (panelViewModel != null) {
                    panelStateFlow = panelViewModel.getPanelState();
                } else {
                    panelStateFlow = null;
                }
                // Slot 13 tracks the panel state flow. It is registered here and again in the
                // open-menu step below, both times with the same view model's flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, panelStateFlow);
                if (panelStateFlow != null) {
                    panelState = panelStateFlow.getValue();
                } else {
                    panelState = null;
                }
                // The top layout and the left container share this visibility. goneIf gets true
                // only for CLOSED, so a null state from a missing view model is not treated as
                // closed.
                panelVisibility = VisibilityUtils.goneIf(panelState == EpisodePanelState.CLOSED);
            } else {
                panelVisibility = 0;
                panelStateFlow = null;
                panelState = null;
            }
        } else {
            panelVisibility = 0;
            title = null;
            panelStateFlow = null;
            panelState = null;
        }
        boolean fullscreen;
        AutomaticChainingViewModel chainingViewModel;
        String skinLabel;
        // 0x30349 gathers the VideoViewModel bits: setViewModel, full rebind, and its chaining,
        // fullscreen, title and error message observables. Each inner mask picks one of them.
        if ((dirtyFlags & 0x30349L) != 0L) {
            if ((dirtyFlags & 0x30009L) != 0L) {
                ObservableField<AutomaticChainingViewModel> chainingField;
                if (videoViewModel != null) {
                    chainingField = videoViewModel.getAutomaticChainingViewModel();
                } else {
                    chainingField = null;
                }
                // Registration 3 watches the field and registration 0 watches the chaining view
                // model inside it. A whole-value notification from either one triggers the 0x30009
                // work.
                updateRegistration(3, chainingField);
                if (chainingField != null) {
                    chainingViewModel = chainingField.get();
                } else {
                    chainingViewModel = null;
                }
                updateRegistration(0, chainingViewModel);
            } else {
                chainingViewModel = null;
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                ObservableBoolean fullscreenField;
                if (videoViewModel != null) {
                    fullscreenField = videoViewModel.isFullscreen();
                } else {
                    fullscreenField = null;
                }
                updateRegistration(6, fullscreenField);
                if (fullscreenField != null) {
                    fullscreen = fullscreenField.get();
                } else {
                    // A missing view model or field binds as not fullscreen.
                    fullscreen = false;
                }
            } else {
                fullscreen = false;
            }
            if ((dirtyFlags & 0x30100L) != 0L) {
                ObservableField<String> labelField;
                if (videoViewModel != null) {
                    labelField = videoViewModel.getTitle();
                } else {
                    labelField = null;
                }
                updateRegistration(8, labelField);
                if (labelField != null) {
                    skinLabel = labelField.get();
                } else {
                    skinLabel = null;
                }
            } else {
                skinLabel = null;
            }
            if ((dirtyFlags & 0x30200L) != 0L) {
                ObservableField<String> messageField;
                if (videoViewModel != null) {
                    messageField = videoViewModel.getErrorMessage();
                } else {
                    messageField = null;
                }
                updateRegistration(9, messageField);
                if (messageField != null) {
                    skinMessage = messageField.get();
                }
            }
        } else {
            chainingViewModel = null;
            skinLabel = null;
            fullscreen = false;
            skinMessage = null;
        }
        boolean panelOpen;
        if ((dirtyFlags & 0x80000L) != 0L) {
            // With a panel view model the flow is fetched again. Without one, both fallbacks are
            // null, and null != CLOSED makes panelOpen true at this point.
            StateFlow<EpisodePanelState> openPanelStateFlow = panelViewModel != null ? panelViewModel.getPanelState() : panelStateFlow;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 13, openPanelStateFlow);
            if ((openPanelStateFlow != null ? openPanelStateFlow.getValue() : panelState) != EpisodePanelState.CLOSED) {
                panelOpen = true;
            } else {
                panelOpen = false;
            }
        } else {
            panelOpen = false;
        }
        // When nothing in 0x2e400 is dirty, panelOpen is forced false. The accessibility step also
        // tests isOpenValue, so that value is never applied.
        long isOpenValue = dirtyFlags & 0x2e400L;
        // the panel only counts as open while the menu is open
        if (isOpenValue == 0L || !menuOpen) {
            panelOpen = false;
        }
        if ((dirtyFlags & 0x30100L) != 0L) {
            // The same title text goes to both the ad and the media skin views, as does the error
            // message below.
            ViewBindingsKt.setSkinLabel(this.adsSkinView, skinLabel);
            ViewBindingsKt.setSkinLabel(this.mediaSkinView, skinLabel);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            ViewBindingsKt.setSkinMessage(this.adsSkinView, skinMessage);
            ViewBindingsKt.setSkinMessage(this.mediaSkinView, skinMessage);
        }
        if ((dirtyFlags & 0x30009L) != 0L) {
            // The chaining view model, possibly null, is pushed into two included bindings, whose
            // own executeBindings at the end of this pass use it.
            this.skipButtonLayout.setAdsState(chainingViewModel);
            this.headerView.setAdsState(chainingViewModel);
        }
        // setAccessibilityPaneTitle exists only from API 28, so older devices skip it.
        if ((dirtyFlags & 0x28010L) != 0L && ViewDataBinding.getBuildSdkInt() >= 28) {
            this.topLayout.setAccessibilityPaneTitle(title);
        }
        if ((dirtyFlags & 0x2a000L) != 0L) {
            this.topLayout.setVisibility(panelVisibility);
            this.mContainerLeft.setVisibility(panelVisibility);
        }
        if (isOpenValue != 0L) {
            // Example: with the menu open and the panel state not CLOSED, panelOpen is true and
            // the bottom layout is hidden from accessibility; a closed menu always gives false.
            ViewBindingsKt.setHiddenFromAccessibility(this.bottomLayout, panelOpen);
        }
        // One-time setup on a full rebind. The click listeners read the current fields when fired,
        // so they need no rebinding when view models change.
        if ((dirtyFlags & 0x20000L) != 0L) {
            this.mContainerLeft.setOnClickListener(mPrimaryClickListener);
            ViewBindingsKt.setHiddenFromAccessibility(this.mContainerLeft, true);
            this.mContainerRight.setOnClickListener(mSecondaryClickListener);
            ViewBindingsKt.setHiddenFromAccessibility(this.mContainerRight, true);
            if (ViewDataBinding.getBuildSdkInt() >= 28) {
                this.controlsLayout.setAccessibilityPaneTitle(this.controlsLayout.getResources().getString(VideoResources.controls_pane_title));
            }
        }
        if ((dirtyFlags & 0x24400L) != 0L) {
            this.mContainerRight.setVisibility(menuOverlayVisibility);
            this.controlsLayout.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            ViewBindingsKt.setLandscape(this.mediaSkinView, fullscreen);
        }
        // 0x30000 means a new VideoViewModel or a full rebind, and both the footer and skin
        // bindings receive the model.
        if ((dirtyFlags & 0x30000L) != 0L) {
            this.footerView.setModel(videoViewModel);
            this.skinViewModel.setAdsState(videoViewModel);
        }
        if ((dirtyFlags & 0x24000L) != 0L) {
            this.adsViewModel.setPanelViewModel(menuViewModel);
        }
        if ((dirtyFlags & 0x28000L) != 0L) {
            this.mediaViewModel.setPlaybackViewModel(panelViewModel);
        }
        // Included bindings run after all variables are pushed and on every pass whatever the
        // flags, so they render the values set above within this pass.
        ViewDataBinding.executeBindingsOn(this.skinViewModel);
        ViewDataBinding.executeBindingsOn(this.skipButtonLayout);
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.footerView);
        ViewDataBinding.executeBindingsOn(this.mediaViewModel);
        ViewDataBinding.executeBindingsOn(this.adsViewModel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.mediaState takes a PlayerMenuViewModel and BR.adsState an EpisodePanelViewModel. A
        // value of another type throws ClassCastException, and unknown ids return false.
        boolean bVar = true;
        if (BR.mediaState == variableId) {
            setMediaState((PlayerMenuViewModel) variable);
        } else if (BR.adsState == variableId) {
            setAdsState((EpisodePanelViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((VideoViewModel) variable);
        } else {
            bVar = false;
        }
        return bVar;
    }

    @Override
    public void setAdsState(@Nullable EpisodePanelViewModel AdsState) {
        // Stored in playerState, which the panel title, panel state, the mediaViewModel binding
        // and the left-container click read; 0x8000 reaches every mask that uses them.
        this.playerState = AdsState;
        synchronized (this) {
            mDirtyFlags |= 0x8000;
        }
        notifyPropertyChanged(BR.adsState);
        super.requestRebind();
    }

    @Override
    public void setMediaState(@Nullable PlayerMenuViewModel mediaState) {
        // Stored in adsState, which is read for the menu screen flow, the adsViewModel binding and
        // the right-container click; 0x4000 lies in 0x2e400, 0x24400 and 0x24000.
        this.adsState = mediaState;
        synchronized (this) {
            mDirtyFlags |= 0x4000;
        }
        notifyPropertyChanged(BR.mediaState);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 is the left container and hides the episode panel; source 2 is the right
        // container and closes the menu. Either is a no-op while its view model is null.
        switch (sourceId) {
            case 1:
                {
                    // localize variables for thread safety
                    // playerState != null
                    boolean landscapeModeViewModelVideoPlayerComponentAdsStatePlayerState = false;
                    // playerState
                    EpisodePanelViewModel landscapeModeViewModelVideoPlayerComponentAdsStatePlayerState0 = this.playerState;
                    landscapeModeViewModelVideoPlayerComponentAdsStatePlayerState = (landscapeModeViewModelVideoPlayerComponentAdsStatePlayerState0 != null);
                    if (landscapeModeViewModelVideoPlayerComponentAdsStatePlayerState) {
                        landscapeModeViewModelVideoPlayerComponentAdsStatePlayerState0.hidePanel();
                    }
                    break;
                }
            case 2:
                {
                    // localize variables for thread safety
                    // adsState != null
                    boolean landscapeModeViewModelVideoPlayerComponentAdsStateAdsState = false;
                    // adsState
                    PlayerMenuViewModel landscapeModeViewModelVideoPlayerComponentAdsStateAdsState0 = this.adsState;
                    landscapeModeViewModelVideoPlayerComponentAdsStateAdsState = (landscapeModeViewModelVideoPlayerComponentAdsStateAdsState0 != null);
                    if (landscapeModeViewModelVideoPlayerComponentAdsStateAdsState) {
                        landscapeModeViewModelVideoPlayerComponentAdsStateAdsState0.closeMenu();
                    }
                    break;
                }
        }
    }

    @Override
    public void setViewModel(@Nullable VideoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10000 sits in every VideoViewModel mask, so all of that model's observables are
            // re-read and re-registered on the next pass.
            mDirtyFlags |= 0x10000;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
