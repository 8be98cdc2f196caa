/*
 * Binds the video player skin layout to a MediaSkinViewModel and a PlayerMenuViewModel. It keeps
 * view visibility, click listeners, the settings icon and the volume slider in step with StateFlow
 * values. Changes come in through onFieldChange, the two view-model setters and invalidateAll,
 * which set bits in dirtyFlags under the object lock and request a rebind. executeBindings then
 * takes and clears those bits, computes only the values whose masks match and writes only the
 * matching views. Six ActionClickHandler callbacks route view clicks into onClick, which reads the
 * view models at click time. The included title-area binding is invalidated, given the lifecycle
 * owner and rebound along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.mediarouter.app.MediaRouteButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import callback.ActionClickHandler;
import app.player.menu.PlayerMenuViewModel;
import app.ui.binding.ViewBindingsKt;
import visibility.VisibilityUtils;
import tv.tou.android.video.BR;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import tv.tou.android.video.ui.view.PlayPauseLottieAnimationView;
import tv.tou.android.video.ui.view.TimeToEdgeLiveEventTimeBar;
import tv.tou.android.video.ui.view.widgets.OttVolumeSlider;
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel;

/**
 * Fields such as castButton, timeBar and includedControls are inherited from
 * AbstractMediaSkinBinding and are filled by the super constructor call from the mapped view
 * array.
 */
public class VideoSkinBinding extends AbstractMediaSkinBinding implements ActionClickHandler.ClickHandler {

    /**
     * Describes the one include in the layout: the root in slot 0 includes the title-area layout,
     * and that layout's binding lands in slot 18.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps views that are found by id rather than by binding tag to slots 19 to 23 of the mapped
     * array.
     */
    private static final SparseIntArray viewIdsToKeys;

    static {
        // The 24 slots are laid out as follows: 0 is the root, 1 to 17 are tagged views, 18 is the
        // included binding and 19 to 23 are the id-mapped views; mapBindings is called with the
        // same count.
        includedLayouts = new ViewDataBinding.IncludedLayouts(24);
        includedLayouts.setIncludes(0,
                new String[]{"video_skin_title_area_include"},
                new int[]{18},
                new int[]{LayoutIds.video_skin_title_area_include});

        viewIdsToKeys = new SparseIntArray();
        viewIdsToKeys.put(ViewIds.backButtonGuideline, 19);
        viewIdsToKeys.put(ViewIds.controlsGuideline, 20);
        viewIdsToKeys.put(ViewIds.controlsBarrier, 21);
        viewIdsToKeys.put(ViewIds.eventSkeleton, 22);
        viewIdsToKeys.put(ViewIds.topControlsGuideline, 23);
    }

    // One bit per observed field and variable that still needs to be rebound.
    private long dirtyFlags = -1L;

    /**
     * Root view from slot 0; executeBindings gives it the view model's reset click listener.
     */
    private final ConstraintLayout constraintLayout;

    /**
     * Group from slot 17; its visibility follows the flow registered under id 6.
     */
    private final Group group;

    /**
     * The six callbacks are final and built once in the constructor. They are attached to views
     * only when bit 0x80000 is set, and they read the view models only when a click arrives.
     */
    private final View.OnClickListener clickCallback5;

    private final View.OnClickListener clickCallback6;

    private final View.OnClickListener clickCallback3;

    private final View.OnClickListener clickCallback4;

    private final View.OnClickListener clickCallback1;

    private final View.OnClickListener clickCallback2;

    /**
     * mapBindings walks the root view and fills a 24-entry array using binding tags,
     * includedLayouts and viewIdsToKeys; the private constructor then casts each slot to its view
     * type.
     */
    public VideoSkinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIdsToKeys));
    }

    private VideoSkinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 passed here is the number of local observable ids, 0 to 16, which matches the
        // cases in onFieldChange. If a slot held a view of another type, the casts below would
        // throw ClassCastException.
        super(bindingComponent, root, 17,
                (MediaRouteButton) bindings[1],
                (View) bindings[2],
                (FrameLayout) bindings[11],
                (LottieAnimationView) bindings[5],
                (Button) bindings[13],
                (androidx.constraintlayout.widget.Barrier) bindings[21],
                (FrameLayout) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (PlayPauseLottieAnimationView) bindings[4],
                (TimeToEdgeLiveEventTimeBar) bindings[10],
                (Button) bindings[12],
                (LottieAnimationView) bindings[3],
                (Barrier) bindings[22],
                (TextView) bindings[9],
                (Button) bindings[14],
                (Guideline) bindings[19],
                (Guideline) bindings[20],
                (InfoPanelBinding) bindings[18],
                (MaterialButton) bindings[15],
                (OttVolumeSlider) bindings[16],
                (Space) bindings[23]);
        // mapBindings has already used each view's binding tag to find it, so the tags are cleared
        // here and not left on the views.
        castButton.setTag(null);
        debugConsole.setTag(null);
        videoPlayerHost.setTag(null);
        playPauseAnimation.setTag(null);
        skipButton.setTag(null);
        bottomContainer.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        group = (Group) bindings[17];
        group.setTag(null);
        playPauseButton.setTag(null);
        timeBar.setTag(null);
        forwardButton.setTag(null);
        loadingAnimation.setTag(null);
        liveLabel.setTag(null);
        backButton.setTag(null);
        // Links the title-area binding in slot 18 to this binding as its container.
        setContainedBinding(includedControls);
        settingsButton.setTag(null);
        volumeSlider.setTag(null);
        // Stores this binding on the root view so that it can be found from that view later.
        setRootTag(root);
        // Source ids must match the cases in onClick: 1 bottom container, 2 subtitle, 3
        // forward, 4 skip, 5 back, 6 settings.
        clickCallback5 = new ActionClickHandler(this, 5);
        clickCallback6 = new ActionClickHandler(this, 6);
        clickCallback3 = new ActionClickHandler(this, 3);
        clickCallback4 = new ActionClickHandler(this, 4);
        clickCallback1 = new ActionClickHandler(this, 1);
        clickCallback2 = new ActionClickHandler(this, 2);
        // Replaces the initial -1 with the full-invalidation bit, so the first executeBindings
        // pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because 0x80000 is part of every view-update mask in
            // executeBindings. That bit alone runs every block and covers any bits that were
            // pending before.
            dirtyFlags = 0x80000L;
        }
        // The included binding is invalidated too, so its views refresh in the same cycle.
        includedControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check is done under the lock so that it sees bits set by onFieldChange or the
            // setters on other threads.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included title-area binding still counts as pending here.
        if (includedControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The owner is forwarded so the included binding's flows follow the same lifecycle as this
        // one's.
        includedControls.setLifecycleOwner(owner);
    }

    /**
     * The framework calls this with the id that an observable was registered under; returning true
     * tells it a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int id, Object field, int status) {
        // These ids must match the second argument of the updateStateFlowRegistration calls in executeBindings. Id n
        // sets bit 1<<n; for example, id 7 sets 0x80 and id 14 sets 0x4000.
        switch (id) {
            case 0:
                return onChangeTitleAreaLayout((InfoPanelBinding) field, status);
            case 1:
                return onChangeTitleObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 2:
                return onChangeSubtitleObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 3:
                return onChangeLoadingObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 4:
                return onChangeEnabledObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 5:
                return onChangeVisibleObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 6:
                return onChangePlayingObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 7:
                return onChangeProgressObservable((kotlinx.coroutines.flow.StateFlow<Integer>) field, status);
            case 8:
                return onChangeVolumeObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 9:
                return onChangeIndexObservable((kotlinx.coroutines.flow.StateFlow<Integer>) field, status);
            case 10:
                return onChangeMutedObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 11:
                return onChangeMaxObservable((kotlinx.coroutines.flow.StateFlow<Integer>) field, status);
            case 12:
                return onChangeLiveLabelObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 13:
                return onChangeElapsedObservable((kotlinx.coroutines.flow.StateFlow<Long>) field, status);
            case 14:
                return onChangeActiveObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 15:
                return onChangeFullscreenObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            case 16:
                return onChangeTogglingObservable((kotlinx.coroutines.flow.StateFlow<Boolean>) field, status);
            // Ids outside 0 to 16 are not registered by this binding, so they never request a
            // rebind.
            default:
                return false;
        }
    }

    /**
     * Each onChange handler acts only when the status equals BR._all; any other status leaves
     * dirtyFlags unchanged and returns false. This one marks bit 0x1 for the included title-area
     * binding.
     */
    private boolean onChangeTitleAreaLayout(InfoPanelBinding TitleAreaLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1 is the rendered-first-frame flow; bit 0x2 reruns the cast button, debug console and
     * back button visibility.
     */
    private boolean onChangeTitleObservable(kotlinx.coroutines.flow.StateFlow<Boolean> titleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 2 is the controls-visible flow; bit 0x4 reruns the bottom container visibility.
     */
    private boolean onChangeSubtitleObservable(kotlinx.coroutines.flow.StateFlow<Boolean> subtitleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 3 is the playing flow; bit 0x8 reruns bindPlaying on the play/pause button.
     */
    private boolean onChangeLoadingObservable(kotlinx.coroutines.flow.StateFlow<Boolean> loadingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 4 is the seek-preview flow as used for the play/pause animation; bit 0x10 reruns
     * bindActive with the negated value.
     */
    private boolean onChangeEnabledObservable(kotlinx.coroutines.flow.StateFlow<Boolean> enabledObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 5 is the skip-hidden flow; bit 0x20 reruns the skip button visibility.
     */
    private boolean onChangeVisibleObservable(kotlinx.coroutines.flow.StateFlow<Boolean> visibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 6 is the volume-control-displayed flow; bit 0x40 reruns the group visibility.
     */
    private boolean onChangePlayingObservable(kotlinx.coroutines.flow.StateFlow<Boolean> playingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 7 is the integer volume-level flow that supplies the settings icon resource; bit 0x80
     * reruns setIconResource.
     */
    private boolean onChangeProgressObservable(kotlinx.coroutines.flow.StateFlow<Integer> progressObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 8 is the play/pause-hidden flow; bit 0x100 reruns the play/pause button visibility.
     */
    private boolean onChangeVolumeObservable(kotlinx.coroutines.flow.StateFlow<Boolean> volumeObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 9 is the volume icon flow; bit 0x200 reruns bindIconColor on the settings button.
     */
    private boolean onChangeIndexObservable(kotlinx.coroutines.flow.StateFlow<Integer> indexObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 10 is the timeline-visible flow. Bit 0x400 is part of the active mask 0xc4400, so a
     * change recomputes the active branch and the time bar visibility.
     */
    private boolean onChangeMutedObservable(kotlinx.coroutines.flow.StateFlow<Boolean> observableValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 11 is the volume-level flow; bit 0x800 reruns setValue on the volume slider.
     */
    private boolean onChangeMaxObservable(kotlinx.coroutines.flow.StateFlow<Integer> maxObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 12 is the live-label-hidden flow; bit 0x1000 reruns the live label visibility.
     */
    private boolean onChangeLiveLabelObservable(kotlinx.coroutines.flow.StateFlow<Boolean> liveLabelObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 13 is the seek-preview offset flow; bit 0x2000 reruns bindLiveDelay on the live label.
     */
    private boolean onChangeElapsedObservable(kotlinx.coroutines.flow.StateFlow<Long> elapsedObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 14 is the live PVR controls flow. Bit 0x4000 feeds the active value, which drives the
     * player host, the animations, the time bar and, through the toggle mask, the titles.
     */
    private boolean onChangeActiveObservable(kotlinx.coroutines.flow.StateFlow<Boolean> activeObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 15 is the forward-hidden flow; bit 0x8000 reruns the forward button visibility.
     */
    private boolean onChangeFullscreenObservable(kotlinx.coroutines.flow.StateFlow<Boolean> fullscreenObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 16 is the seek-preview flow again, registered separately. Bit 0x10000 reruns the toggled
     * branch that decides the title visibility.
     */
    private boolean onChangeTogglingObservable(kotlinx.coroutines.flow.StateFlow<Boolean> togglingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The method works in two phases: it first computes values for each dirty mask, then writes
     * only the views whose masks match. It ends by rebinding the included title-area binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared inside the lock, so a change that arrives during
            // the pass sets a fresh bit and causes another pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        // The view model is read once, so every block in this pass uses the same instance.
        MediaSkinViewModel viewModel = this.mediaSkinViewModel;
        Boolean noValue = null;
        Boolean activeValue;
        boolean toggled;
        View.OnClickListener rootClickListener;
        int settingsIconColor;
        long liveDelay;
        int activeVisibility;
        int forwardVisibility;
        int groupVisibility;
        int playPauseVisibility;
        View.OnClickListener playPauseClickListener;
        View.OnClickListener castClickListener;
        int volume;
        int settingsIcon;
        int backVisibility;
        com.google.android.material.slider.Slider.OnSliderTouchListener volumeTouchListener;
        kotlinx.coroutines.flow.StateFlow<Boolean> activeFlow;
        boolean notToggled;
        int castVisibility;
        int liveLabelVisibility;
        boolean playing;
        int maxVolume;
        int bottomContainerVisibility;
        int skipVisibility;
        boolean active;
        // Mask 0xdfffe covers flow bits 0x2 to 0x10000, the view-model bit 0x40000 and the full
        // bit 0x80000. It leaves out 0x1 and the player view-model bit 0x20000, so changing only
        // the player view model computes nothing here.
        if ((0xdfffeL & dirtyFlags) != 0L) {
            // Listeners and the maximum volume are read only when the view model changes or
            // everything is invalidated. A null view model yields nulls and 0, which the write
            // phase applies to the views.
            if ((dirtyFlags & 0xc0000L) != 0L && viewModel != null) {
                maxVolume = viewModel.getVolumeMaxLevel();
                playPauseClickListener = viewModel.getPlayPauseClickListener();
                rootClickListener = viewModel.getResetClickListener();
                castClickListener = viewModel.getCastClickListener();
                volumeTouchListener = viewModel.getVolumeSliderListener();
            } else {
                playPauseClickListener = null;
                rootClickListener = null;
                castClickListener = null;
                volumeTouchListener = null;
                maxVolume = 0;
            }
            // Each flow block re-registers its flow under a fixed id whenever the view model or
            // that id's bit changes, so observation moves to the current view model's flow.
            // Passing null drops the previous registration.
            if ((dirtyFlags & 0xc0002L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> castVisibleFlow;
                if (viewModel != null) {
                    castVisibleFlow = viewModel.getRenderedFirstFrameFlow();
                } else {
                    castVisibleFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, castVisibleFlow);
                // safeUnbox turns a null Boolean into false, so a missing flow or value counts as
                // false.
                boolean castVisible = ViewDataBinding.safeUnbox(castVisibleFlow != null ? castVisibleFlow.getValue() : null);
                castVisibility = VisibilityUtils.toVisibility(castVisible);
                // The cast button and the back button take opposite visibility. When the
                // first-frame flow is true, cast gets toVisibility(true) and back gets
                // toInverseVisibility(true).
                backVisibility = VisibilityUtils.toInverseVisibility(castVisible);
            } else {
                backVisibility = 0;
                castVisibility = 0;
            }
            if ((dirtyFlags & 0xc0004L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> bottomContainerFlow;
                if (viewModel != null) {
                    bottomContainerFlow = viewModel.getControlsVisibleFlow();
                } else {
                    bottomContainerFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, bottomContainerFlow);
                bottomContainerVisibility = VisibilityUtils.toVisibility(
                        ViewDataBinding.safeUnbox(bottomContainerFlow != null ? bottomContainerFlow.getValue() : null));
            } else {
                bottomContainerVisibility = 0;
            }
            if ((dirtyFlags & 0xc0008L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> playingFlow;
                if (viewModel != null) {
                    playingFlow = viewModel.getPlayingFlow();
                } else {
                    playingFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, playingFlow);
                playing = ViewDataBinding.safeUnbox(playingFlow != null ? playingFlow.getValue() : null);
            } else {
                playing = false;
            }
            if ((dirtyFlags & 0xc0010L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> toggledFlow;
                if (viewModel != null) {
                    toggledFlow = viewModel.getSeekPreviewFlow();
                } else {
                    toggledFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, toggledFlow);
                // For example, a null seek-preview value unboxes to false, so notToggled is true.
                notToggled = ViewDataBinding.safeUnbox(
                        !ViewDataBinding.safeUnbox(toggledFlow != null ? toggledFlow.getValue() : null));
            } else {
                notToggled = false;
            }
            if ((dirtyFlags & 0xc0020L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> skipHiddenFlow;
                if (viewModel != null) {
                    skipHiddenFlow = viewModel.getSkipHidden();
                } else {
                    skipHiddenFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, skipHiddenFlow);
                skipVisibility = VisibilityUtils.toInverseVisibility(
                        ViewDataBinding.safeUnbox(skipHiddenFlow != null ? skipHiddenFlow.getValue() : null));
            } else {
                skipVisibility = 0;
            }
            if ((dirtyFlags & 0xc0040L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> groupVisibleFlow;
                if (viewModel != null) {
                    groupVisibleFlow = viewModel.isVolumeControlDisplayed();
                } else {
                    groupVisibleFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, groupVisibleFlow);
                groupVisibility = VisibilityUtils.toVisibility(
                        ViewDataBinding.safeUnbox(groupVisibleFlow != null ? groupVisibleFlow.getValue() : null));
            } else {
                groupVisibility = 0;
            }
            if ((dirtyFlags & 0xc0080L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Integer> settingsIconFlow;
                if (viewModel != null) {
                    settingsIconFlow = viewModel.getVolumeLevelFlowInt();
                } else {
                    settingsIconFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 7, settingsIconFlow);
                // The integer from this flow is used as a drawable resource id by setIconResource
                // in the write phase.
                settingsIcon = ViewDataBinding.safeUnbox(settingsIconFlow != null ? settingsIconFlow.getValue() : null);
            } else {
                settingsIcon = 0;
            }
            if ((dirtyFlags & 0xc0100L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> playPauseHiddenFlow;
                if (viewModel != null) {
                    playPauseHiddenFlow = viewModel.getPlayPauseHidden();
                } else {
                    playPauseHiddenFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 8, playPauseHiddenFlow);
                playPauseVisibility = VisibilityUtils.toInverseVisibility(
                        ViewDataBinding.safeUnbox(playPauseHiddenFlow != null ? playPauseHiddenFlow.getValue() : null));
            } else {
                playPauseVisibility = 0;
            }
            if ((dirtyFlags & 0xc0200L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Integer> settingsIconColorFlow;
                if (viewModel != null) {
                    settingsIconColorFlow = viewModel.getVolumeIconFlow();
                } else {
                    settingsIconColorFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 9, settingsIconColorFlow);
                settingsIconColor = ViewDataBinding.safeUnbox(
                        settingsIconColorFlow != null ? settingsIconColorFlow.getValue() : null);
            } else {
                settingsIconColor = 0;
            }
            if ((dirtyFlags & 0xc0800L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Integer> volumeFlow;
                if (viewModel != null) {
                    volumeFlow = viewModel.getVolumeLevelFlow();
                } else {
                    volumeFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 11, volumeFlow);
                volume = ViewDataBinding.safeUnbox(volumeFlow != null ? volumeFlow.getValue() : null);
            } else {
                volume = 0;
            }
            if ((dirtyFlags & 0xc1000L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> liveLabelHiddenFlow;
                if (viewModel != null) {
                    liveLabelHiddenFlow = viewModel.getLiveLabelHidden();
                } else {
                    liveLabelHiddenFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 12, liveLabelHiddenFlow);
                liveLabelVisibility = VisibilityUtils.toInverseVisibility(
                        ViewDataBinding.safeUnbox(liveLabelHiddenFlow != null ? liveLabelHiddenFlow.getValue() : null));
            } else {
                liveLabelVisibility = 0;
            }
            if ((dirtyFlags & 0xc2000L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Long> liveDelayFlow;
                if (viewModel != null) {
                    liveDelayFlow = viewModel.getSeekPreviewOffsetFlow();
                } else {
                    liveDelayFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 13, liveDelayFlow);
                liveDelay = ViewDataBinding.safeUnbox(liveDelayFlow != null ? liveDelayFlow.getValue() : null);
            } else {
                liveDelay = 0L;
            }
            // This mask includes the timeline bit 0x400 as well as 0x4000, because the time bar
            // visibility later depends on both.
            long activeDirty = dirtyFlags & 0xc4400L;
            if (activeDirty != 0L) {
                if (viewModel != null) {
                    activeFlow = viewModel.isLivePvrControlsVisible();
                } else {
                    activeFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 14, activeFlow);
                if (activeFlow != null) {
                    activeValue = activeFlow.getValue();
                } else {
                    activeValue = null;
                }
                active = ViewDataBinding.safeUnbox(activeValue);
                // Sets one of two derived bits: 0x200000 when active and 0x100000 when not. For
                // example, active false sets 0x100000, which lets the timeline block further down
                // run.
                if (activeDirty != 0L) {
                    if (active) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // activeVisibility is recomputed only for the active bit or the view-model and
                // full bits, not when only the timeline bit changed.
                if ((dirtyFlags & 0xc4000L) != 0L) {
                    activeVisibility = VisibilityUtils.toVisibility(active);
                } else {
                    activeVisibility = 0;
                }
            } else {
                activeValue = null;
                activeFlow = null;
                activeVisibility = 0;
                active = false;
            }
            if ((dirtyFlags & 0xc8000L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> forwardHiddenFlow;
                if (viewModel != null) {
                    forwardHiddenFlow = viewModel.getForwardHidden();
                } else {
                    forwardHiddenFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 15, forwardHiddenFlow);
                forwardVisibility = VisibilityUtils.toInverseVisibility(
                        ViewDataBinding.safeUnbox(forwardHiddenFlow != null ? forwardHiddenFlow.getValue() : null));
            } else {
                forwardVisibility = 0;
            }
            // Mask 0xd4000 is the full, view-model, id 16 and id 14 bits. It sets 0x800000 when
            // seek preview is on and 0x400000 when it is off.
            long toggledDirty = dirtyFlags & 0xd4000L;
            if (toggledDirty != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> toggledFlow;
                if (viewModel != null) {
                    toggledFlow = viewModel.getSeekPreviewFlow();
                } else {
                    toggledFlow = null;
                }
                // The same seek-preview getter is also registered under id 4; each id drives its
                // own set of views.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 16, toggledFlow);
                toggled = ViewDataBinding.safeUnbox(toggledFlow != null ? toggledFlow.getValue() : null);
                if (toggledDirty != 0L) {
                    dirtyFlags |= toggled ? 8388608L : 4194304L;
                }
            } else {
                toggled = false;
            }
        } else {
            rootClickListener = null;
            playPauseClickListener = null;
            volumeTouchListener = null;
            castClickListener = null;
            activeFlow = null;
            activeValue = null;
            toggled = false;
            activeVisibility = 0;
            skipVisibility = 0;
            maxVolume = 0;
            castVisibility = 0;
            backVisibility = 0;
            bottomContainerVisibility = 0;
            notToggled = false;
            volume = 0;
            settingsIconColor = 0;
            settingsIcon = 0;
            liveLabelVisibility = 0;
            forwardVisibility = 0;
            playing = false;
            playPauseVisibility = 0;
            groupVisibility = 0;
            active = false;
            liveDelay = 0L;
        }
        // The active flag is only needed here when the toggle is off.
        boolean showTitles;
        if ((dirtyFlags & 0x400000L) != 0L) {
            // When the view model is null, this falls back to the flow from the active block,
            // which is then also null.
            kotlinx.coroutines.flow.StateFlow<Boolean> activeFlowForTitles = viewModel != null ? viewModel.isLivePvrControlsVisible() : activeFlow;
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 14, activeFlowForTitles);
            active = ViewDataBinding.safeUnbox(activeFlowForTitles != null ? activeFlowForTitles.getValue() : activeValue);
            if ((dirtyFlags & 0xc4400L) != 0L) {
                if (active) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // For example, with the toggle off and active true, showTitles is false; with active
            // false, it is true.
            showTitles = !active;
        } else {
            showTitles = false;
        }
        // This uses the same mask as the toggled block, so the titles update whenever that block
        // has run.
        long titlesDirty = dirtyFlags & 0xd4000L;
        int titleVisibility;
        int subtitleVisibility;
        if (titlesDirty != 0L) {
            // Seek preview being on forces the titles to show whatever the active value is. For
            // example, toggled true and active true still gives showTitles true.
            if (toggled) {
                showTitles = true;
            }
            // The subtitle uses toVisibleOrInvisible while the title uses toVisibility, so the two
            // can map false differently.
            subtitleVisibility = VisibilityUtils.toVisibleOrInvisible(showTitles);
            titleVisibility = VisibilityUtils.toVisibility(showTitles);
        } else {
            subtitleVisibility = 0;
            titleVisibility = 0;
        }
        // The time bar flag is only needed when the player is not active.
        boolean timeBarVisible;
        if ((dirtyFlags & 0x100000L) != 0L) {
            kotlinx.coroutines.flow.StateFlow<Boolean> timeBarVisibleFlow;
            if (viewModel != null) {
                timeBarVisibleFlow = viewModel.getTimelineVisible();
            } else {
                timeBarVisibleFlow = null;
            }
            // Id 10 is registered only on this inactive branch, where the timeline value is read.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 10, timeBarVisibleFlow);
            timeBarVisible = ViewDataBinding.safeUnbox(timeBarVisibleFlow != null ? timeBarVisibleFlow.getValue() : noValue);
        } else {
            timeBarVisible = false;
        }
        long timeBarDirty = dirtyFlags & 0xc4400L;
        int timeBarVisibility;
        if (timeBarDirty != 0L) {
            // When active is true the time bar is visible whatever the timeline flow says. When
            // active is false with the timeline false, the result is toVisibility(false).
            timeBarVisibility = VisibilityUtils.toVisibility(active ? true : timeBarVisible);
        } else {
            timeBarVisibility = 0;
        }
        // The write phase starts here; every view write comes after all values have been computed.
        if ((dirtyFlags & 0xc0000L) != 0L) {
            castButton.setOnClickListener(castClickListener);
            constraintLayout.setOnClickListener(rootClickListener);
            playPauseButton.setOnClickListener(playPauseClickListener);
            includedControls.setViewModel(viewModel);
            // The slider's upper bound is set here, before setValue near the end of the pass, so a
            // new level is applied against the new maximum.
            volumeSlider.setValueTo(maxVolume);
            ViewBindingsKt.bindVolumeTouchListener(volumeSlider, volumeTouchListener);
        }
        if ((dirtyFlags & 0xc0002L) != 0L) {
            castButton.setVisibility(castVisibility);
            // The debug console shares the cast button's visibility.
            debugConsole.setVisibility(castVisibility);
            backButton.setVisibility(backVisibility);
        }
        if ((0xc4000L & dirtyFlags) != 0L) {
            videoPlayerHost.setVisibility(activeVisibility);
            playPauseAnimation.setVisibility(activeVisibility);
            // The time bar accepts input only while active is true.
            timeBar.setEnabled(active);
            loadingAnimation.setVisibility(activeVisibility);
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
            ViewBindingsKt.bindActive(playPauseAnimation, notToggled);
        }
        // The click callbacks are attached only on full invalidation, since they read the view
        // models themselves when a click arrives.
        if ((0x80000L & dirtyFlags) != 0L) {
            skipButton.setOnClickListener(clickCallback4);
            bottomContainer.setOnClickListener(clickCallback1);
            subtitleText.setOnClickListener(clickCallback2);
            forwardButton.setOnClickListener(clickCallback3);
            backButton.setOnClickListener(clickCallback5);
            settingsButton.setOnClickListener(clickCallback6);
        }
        if ((dirtyFlags & 0xc0020L) != 0L) {
            skipButton.setVisibility(skipVisibility);
        }
        if ((dirtyFlags & 0xc0004L) != 0L) {
            bottomContainer.setVisibility(bottomContainerVisibility);
        }
        if (titlesDirty != 0L) {
            titleText.setVisibility(titleVisibility);
            subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0xc0040L) != 0L) {
            group.setVisibility(groupVisibility);
        }
        if ((dirtyFlags & 0xc0100L) != 0L) {
            playPauseButton.setVisibility(playPauseVisibility);
        }
        if ((dirtyFlags & 0xc0008L) != 0L) {
            ViewBindingsKt.bindPlaying(playPauseButton, playing);
        }
        if (timeBarDirty != 0L) {
            timeBar.setVisibility(timeBarVisibility);
        }
        if ((0xc8000L & dirtyFlags) != 0L) {
            forwardButton.setVisibility(forwardVisibility);
        }
        if ((0xc1000L & dirtyFlags) != 0L) {
            liveLabel.setVisibility(liveLabelVisibility);
        }
        if ((0xc2000L & dirtyFlags) != 0L) {
            ViewBindingsKt.bindLiveDelay(liveLabel, liveDelay);
        }
        if ((dirtyFlags & 0xc0080L) != 0L) {
            settingsButton.setIconResource(settingsIcon);
        }
        if ((dirtyFlags & 0xc0200L) != 0L) {
            ViewBindingsKt.bindIconColor(settingsButton, settingsIconColor);
        }
        if ((dirtyFlags & 0xc0800L) != 0L) {
            volumeSlider.setValue(volume);
        }
        // The included binding is rebound last, after setViewModel above has given it the current
        // view model.
        ViewDataBinding.executeBindingsOn(includedControls);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.playerViewModel == variableId) {
            setPlayerViewModel((PlayerMenuViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setMediaSkinViewModel((MediaSkinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlayerViewModel(PlayerMenuViewModel PlayerViewModel) {
        // Bit 0x20000 is not in any mask in executeBindings; the new value takes effect when
        // onClick case 5 reads the field.
        this.playerViewModel = PlayerViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.playerViewModel);
        super.requestRebind();
    }

    @Override
    public void setMediaSkinViewModel(MediaSkinViewModel ViewModel) {
        // Bit 0x40000 is in every flow and listener mask, so a new view model re-reads all flows
        // and re-registers them against it.
        this.mediaSkinViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _sourceId, View view) {
        switch (_sourceId) {
            case 5: {
                // playerViewModel != null
                boolean playerViewModelJavaLangObjectNull = false;
                // playerViewModel
                PlayerMenuViewModel playerViewModel = this.playerViewModel;

                playerViewModelJavaLangObjectNull = (playerViewModel) != (null);
                if (playerViewModelJavaLangObjectNull) {

                    // The back button goes to the player view model rather than the media skin
                    // view model.
                    playerViewModel.handleBack();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MediaSkinViewModel viewModel = this.mediaSkinViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSettingsClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MediaSkinViewModel viewModel = this.mediaSkinViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The forward button resumes playback.
                    viewModel.resumePlayback();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MediaSkinViewModel viewModel = this.mediaSkinViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The skip button and the subtitle (case 2) both call seekToStart.
                    viewModel.seekToStart();
                }
                break;
            }
            case 1: {
                // viewModel
                MediaSkinViewModel viewModel = this.mediaSkinViewModel;

                if (viewModel != null) {
                    // viewModel.getSeekPreviewFlow()
                    kotlinx.coroutines.flow.StateFlow<Boolean> viewModelValue = viewModel.getSeekPreviewFlow();
                    // The bottom container click is forwarded only when seek preview is off.
                    // performClick runs the subtitle's own listener, which lands in case 2 and
                    // seeks to the start.
                    if (viewModelValue != null && !viewModelValue.getValue().booleanValue()) {
                        View subtitle = this.subtitleText;
                        if (subtitle != null) {
                            subtitle.performClick();
                        }
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MediaSkinViewModel viewModel = this.mediaSkinViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.seekToStart();
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                break;
        }
    }
}
