/*
 * Binds a video player skin layout to a MediaSkinViewModel and two helper models, pushing
 * seventeen observed StateFlow values into buttons, texts, a seek bar, a thumbnail card and a
 * volume slider. Setters and flow observers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, reads and re-registers just the flows whose bits are
 * set, and writes to the views guarded by the same masks. Flow changes arrive through
 * onFieldChange, which maps each registration slot to one onChange method and one bit. Four click
 * callbacks are built once and dispatch through onClick, which reads the current variables at
 * click time.
 */
package app.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.mediarouter.app.MediaRouteButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.ui.binding.ViewBindingsKt;
import callback.ActionClickHandler;
import app.jalmero.EpisodePanelViewModel;
import kotlinx.coroutines.flow.StateFlow;
import app.player.menu.PlayerMenuViewModel;
import tv.tou.android.video.BR;
import tv.tou.android.video.R;
import tv.tou.android.video.ui.view.PlayPauseLottieAnimationView;
import tv.tou.android.video.ui.view.SeekThumbnailDefaultTimeBar;
import tv.tou.android.video.ui.view.widgets.OttVolumeSlider;
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel;
import visibility.VisibilityUtils;

public class VideoSkinBinding2 extends MediaSkinBinding2 implements ActionClickHandler.ClickHandler {

    /**
     * Twenty-four binding slots: 0 is the root ConstraintLayout, 1 to 17 are the views this class
     * writes to, 18 is the included title area, and 19 to 23 are views mapped only so the
     * constructor can hand them to the parent class.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
    /**
     * Maps layout ids of views that carry no binding expressions to their slot in the bindings
     * array, so mapBindings can still place them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0-17 track the observed flows, bits 18-20 the variables, bit 21 a full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view from slot 0; it receives the view model's reset click listener when the model is
     * bound.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Slot 17; its visibility follows the volume-displayed flow.
     */
    private final Group volumeGroup;
    /**
     * These four callbacks are ActionClickHandler instances with source ids 1 to 4 that forward to
     * onClick. Because onClick reads the current variable when the click happens, they never need
     * rebuilding and are attached only on a full rebind.
     */
    private final View.OnClickListener nextClickCallback;
    private final View.OnClickListener volumeClickCallback;
    private final View.OnClickListener episodesClickCallback;
    private final View.OnClickListener menuClickCallback;

    static {
        // The root (slot 0) includes one layout, placed at slot 18; its binding is the titleArea
        // handed to the parent constructor.
        sIncludes.setIncludes(0, new String[]{"video_skin_title_area_include"}, new int[]{18}, new int[]{R.layout.video_skin_title_area_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startGuideline, 19);
        sViewsWithIds.put(R.id.endGuideline, 20);
        sViewsWithIds.put(R.id.rightBarrier, 21);
        sViewsWithIds.put(R.id.leftBarrier, 22);
        sViewsWithIds.put(R.id.spacer, 23);
    }

    /**
     * mapBindings walks the inflated root and fills a 24-element array using the include and id
     * tables above; the private constructor then unpacks it.
     */
    public VideoSkinBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange method follows this pattern: only BR._all sets its bit under the lock and
     * returns true, so a rebind is requested; any other field id is ignored and returns false. The
     * bit number equals the registration slot, here slot 5 and bit 5 (0x20).
     */
    private boolean onChangeViewModelPositionFlow(StateFlow<Long> viewModelPositionFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSeekPositionFlow(StateFlow<Long> viewModelSeekPositionFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelThumbnailFlow(StateFlow<Bitmap> viewModelThumbnailFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 and bit 0 (1L); the thumbnail card's visibility depends on it.
     */
    private boolean onChangeViewModelThumbnailHiddenFlow(StateFlow<Boolean> viewModelThumbnailHiddenFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSeekTimeHiddenFlow(StateFlow<Boolean> viewModelSeekTimeHiddenFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTimeBarVisibleFlow(StateFlow<Boolean> viewModelTimeBarVisibleFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVolumeIconFlow(StateFlow<Integer> viewModelVolumeIconFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVolumeDescriptionFlow(StateFlow<Integer> viewModelVolumeDescriptionFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is the included title area. Bit 1 is outside the 0x33fffd mask, so this change alone
     * writes no parent views and only leads to executeBindingsOn(titleArea).
     */
    private boolean onChangeTitleArea(InfoPanelBinding titleArea, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVolumeLevelFlow(StateFlow<Integer> viewModelVolumeLevelFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDurationFlow(StateFlow<Long> viewModelDurationFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 11. A change here also makes executeBindings re-read the rendered-first-frame flow,
     * because the episodes button combines both.
     */
    private boolean onChangeViewModelPvrControlsVisibleFlow(StateFlow<Boolean> viewModelPvrControlsVisibleFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPlayingFlow(StateFlow<Boolean> viewModelPlayingFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 3 feeds the cast, controls, animations and menu visibility block, and through branch
     * bits 22 to 25 it decides whether the next and episodes flows are read.
     */
    private boolean onChangeViewModelRenderedFirstFrameFlow(StateFlow<Boolean> viewModelRenderedFirstFrameFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPlayPauseHiddenFlow(StateFlow<Boolean> viewModelPlayPauseHiddenFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVolumeDisplayedFlow(StateFlow<Boolean> viewModelVolumeDisplayedFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNextEnabledFlow(StateFlow<Boolean> viewModelNextEnabledFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 6. A change here alone still re-reads the rendered-first-frame flow, since the next
     * button shows only when both are true.
     */
    private boolean onChangeViewModelNextVisibleFlow(StateFlow<Boolean> viewModelNextVisibleFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the owner to the included binding too, so the title area observes under the same
     * lifecycle as this skin's flow registrations.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a flow change that arrives while views are being
        // written sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local so one pass works against a single model even if setViewModel
        // runs concurrently. Null is allowed: every flow becomes null and every unboxed value its
        // default.
        MediaSkinViewModel viewModel = mViewModel;
        int renderedVisibility;
        long seekPosition;
        boolean renderedFirstFrame;
        View.OnClickListener castClickListener;
        int thumbnailCardVisibility;
        int volumeMaxLevel;
        int volumeDescription;
        int seekTimeVisibility;
        int timeBarVisibility;
        int menuButtonVisibility;
        int playPauseVisibility;
        com.google.android.material.slider.Slider.OnChangeListener volumeSliderListener;
        boolean playing;
        com.google.android.material.slider.Slider.OnSliderTouchListener volumeSliderTouchListener;
        Bitmap thumbnail;
        int volumeGroupVisibility;
        View.OnClickListener playPauseClickListener;
        View.OnClickListener rootClickListener;
        int volumeIcon;
        int volumeLevel;
        boolean nextEnabled;
        long duration;
        long position;
        // 0x33fffd covers bits 0 and 2 to 17 plus 20 and 21; bits 1, 18 and 19 are left out. So a
        // change to only the title area, skinState or playerState skips every read here.
        if ((dirtyFlags & 0x33fffdL) != 0L) {
            // Each inner mask is one flow bit ORed with 0x300000, so a new view model (bit 20) or
            // a full rebind (bit 21) re-reads every flow.
            if ((dirtyFlags & 0x300001L) != 0L) {
                StateFlow<Boolean> viewModelThumbnailHiddenFlow = null;
                if (viewModel != null) {
                    viewModelThumbnailHiddenFlow = viewModel.getThumbnailHiddenFlow();
                }
                // Replaces whatever was registered in slot 0 with the current flow, so later
                // emissions reach onFieldChange with local id 0. safeUnbox then turns a null flow
                // value into false.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelThumbnailHiddenFlow);
                thumbnailCardVisibility = VisibilityUtils.toGoneVisibility(ViewDataBinding.safeUnbox(viewModelThumbnailHiddenFlow != null ? viewModelThumbnailHiddenFlow.getValue() : null));
            } else {
                // Placeholder defaults like this one never reach a view: each view write below
                // checks the same mask its value was computed under.
                thumbnailCardVisibility = 0;
            }
            if ((dirtyFlags & 0x300004L) != 0L) {
                StateFlow<Long> viewModelDurationFlow = null;
                if (viewModel != null) {
                    viewModelDurationFlow = viewModel.getDurationFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelDurationFlow);
                duration = ViewDataBinding.safeUnbox(viewModelDurationFlow != null ? viewModelDurationFlow.getValue() : null);
            } else {
                duration = 0L;
            }
            // Listeners and the slider maximum are plain getters, not flows, so they are refreshed
            // only when the model is replaced or all bindings are invalidated. With a null model
            // they become null and 0, and are still applied below.
            if ((dirtyFlags & 0x300000L) != 0L && viewModel != null) {
                volumeMaxLevel = viewModel.getVolumeMaxLevel();
                playPauseClickListener = viewModel.getPlayPauseClickListener();
                rootClickListener = viewModel.getResetClickListener();
                castClickListener = viewModel.getCastClickListener();
                volumeSliderTouchListener = viewModel.getVolumeSliderListener();
                volumeSliderListener = viewModel.getVolumeSliderChangeListener();
            } else {
                volumeMaxLevel = 0;
                playPauseClickListener = null;
                rootClickListener = null;
                castClickListener = null;
                volumeSliderTouchListener = null;
                volumeSliderListener = null;
            }
            // 0x300848 is bits 3, 6 and 11 plus the variable bits. The rendered flow is read when
            // it changed or when the next-visible or episodes flow changed.
            if ((dirtyFlags & 0x300848L) != 0L) {
                StateFlow<Boolean> viewModelRenderedFirstFrameFlow = null;
                if (viewModel != null) {
                    viewModelRenderedFirstFrameFlow = viewModel.getRenderedFirstFrameFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelRenderedFirstFrameFlow);
                renderedFirstFrame = ViewDataBinding.safeUnbox(viewModelRenderedFirstFrameFlow != null ? viewModelRenderedFirstFrameFlow.getValue() : null);
                // Branch bits go into the local copy only: 0x800000 when the frame is rendered,
                // which makes the next-visible flow read below, and 0x400000 otherwise. For
                // example, a change of only the next-visible flow (0x40) with renderedFirstFrame
                // true gives 0x800040.
                if ((dirtyFlags & 0x300048L) != 0L) {
                    if (renderedFirstFrame) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Same choice for the episodes button: 0x2000000 leads to reading the episodes
                // flow, while 0x1000000 leaves pvrControlsVisible false.
                if ((dirtyFlags & 0x300808L) != 0L) {
                    if (renderedFirstFrame) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // These two visibilities are needed only when the rendered flow itself or a
                // variable changed, not when only the next or episodes flow did.
                if ((dirtyFlags & 0x300008L) != 0L) {
                    renderedVisibility = VisibilityUtils.toVisibility(renderedFirstFrame);
                    // The menu button takes toGoneVisibility of the same flag, while the cast
                    // button, controls container and both animations take toVisibility.
                    menuButtonVisibility = VisibilityUtils.toGoneVisibility(renderedFirstFrame);
                } else {
                    renderedVisibility = 0;
                    menuButtonVisibility = 0;
                }
            } else {
                // Without bits 3, 6, 11 or a variable bit, no branch bit is set, so neither the
                // next nor the episodes flow is read below.
                renderedFirstFrame = false;
                renderedVisibility = 0;
                menuButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x300010L) != 0L) {
                StateFlow<Boolean> viewModelPlayingFlow = null;
                if (viewModel != null) {
                    viewModelPlayingFlow = viewModel.getPlayingFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelPlayingFlow);
                playing = ViewDataBinding.safeUnbox(viewModelPlayingFlow != null ? viewModelPlayingFlow.getValue() : null);
            } else {
                playing = false;
            }
            if ((dirtyFlags & 0x300020L) != 0L) {
                StateFlow<Long> viewModelPositionFlow = null;
                if (viewModel != null) {
                    viewModelPositionFlow = viewModel.getPlaybackPositionFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelPositionFlow);
                position = ViewDataBinding.safeUnbox(viewModelPositionFlow != null ? viewModelPositionFlow.getValue() : null);
            } else {
                position = 0L;
            }
            // Slot 7 drives volumeGroup, which is a ConstraintLayout Group, so one visibility
            // value reaches every view the group references.
            if ((dirtyFlags & 0x300080L) != 0L) {
                StateFlow<Boolean> viewModelVolumeDisplayedFlow = null;
                if (viewModel != null) {
                    viewModelVolumeDisplayedFlow = viewModel.isVolumeControlDisplayed();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelVolumeDisplayedFlow);
                volumeGroupVisibility = VisibilityUtils.toVisibility(ViewDataBinding.safeUnbox(viewModelVolumeDisplayedFlow != null ? viewModelVolumeDisplayedFlow.getValue() : null));
            } else {
                volumeGroupVisibility = 0;
            }
            if ((dirtyFlags & 0x300100L) != 0L) {
                StateFlow<Integer> viewModelVolumeIconFlow = null;
                if (viewModel != null) {
                    viewModelVolumeIconFlow = viewModel.getVolumeIconFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelVolumeIconFlow);
                volumeIcon = ViewDataBinding.safeUnbox(viewModelVolumeIconFlow != null ? viewModelVolumeIconFlow.getValue() : null);
            } else {
                volumeIcon = 0;
            }
            if ((dirtyFlags & 0x300200L) != 0L) {
                StateFlow<Boolean> viewModelPlayPauseHiddenFlow = null;
                if (viewModel != null) {
                    viewModelPlayPauseHiddenFlow = viewModel.getPlayPauseHidden();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, viewModelPlayPauseHiddenFlow);
                playPauseVisibility = VisibilityUtils.toGoneVisibility(ViewDataBinding.safeUnbox(viewModelPlayPauseHiddenFlow != null ? viewModelPlayPauseHiddenFlow.getValue() : null));
            } else {
                playPauseVisibility = 0;
            }
            if ((dirtyFlags & 0x300400L) != 0L) {
                StateFlow<Integer> viewModelVolumeDescriptionFlow = null;
                if (viewModel != null) {
                    viewModelVolumeDescriptionFlow = viewModel.getVolumeDescriptionFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, viewModelVolumeDescriptionFlow);
                volumeDescription = ViewDataBinding.safeUnbox(viewModelVolumeDescriptionFlow != null ? viewModelVolumeDescriptionFlow.getValue() : null);
            } else {
                volumeDescription = 0;
            }
            if ((dirtyFlags & 0x301000L) != 0L) {
                StateFlow<Boolean> viewModelTimeBarVisibleFlow = null;
                if (viewModel != null) {
                    viewModelTimeBarVisibleFlow = viewModel.getTimelineVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, viewModelTimeBarVisibleFlow);
                timeBarVisibility = VisibilityUtils.toVisibility(ViewDataBinding.safeUnbox(viewModelTimeBarVisibleFlow != null ? viewModelTimeBarVisibleFlow.getValue() : null));
            } else {
                timeBarVisibility = 0;
            }
            if ((dirtyFlags & 0x302000L) != 0L) {
                StateFlow<Integer> viewModelVolumeLevelFlow = null;
                if (viewModel != null) {
                    viewModelVolumeLevelFlow = viewModel.getVolumeLevelFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, viewModelVolumeLevelFlow);
                volumeLevel = ViewDataBinding.safeUnbox(viewModelVolumeLevelFlow != null ? viewModelVolumeLevelFlow.getValue() : null);
            } else {
                volumeLevel = 0;
            }
            if ((dirtyFlags & 0x304000L) != 0L) {
                StateFlow<Boolean> viewModelNextEnabledFlow = null;
                if (viewModel != null) {
                    viewModelNextEnabledFlow = viewModel.getNextAvailableFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 14, viewModelNextEnabledFlow);
                nextEnabled = ViewDataBinding.safeUnbox(viewModelNextEnabledFlow != null ? viewModelNextEnabledFlow.getValue() : null);
            } else {
                nextEnabled = false;
            }
            // The thumbnail is a Bitmap, not a boxed primitive, so it is passed on as is, null
            // included, without safeUnbox.
            if ((dirtyFlags & 0x308000L) != 0L) {
                StateFlow<Bitmap> viewModelThumbnailFlow = null;
                if (viewModel != null) {
                    viewModelThumbnailFlow = viewModel.getThumbnailFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 15, viewModelThumbnailFlow);
                if (viewModelThumbnailFlow != null) {
                    thumbnail = viewModelThumbnailFlow.getValue();
                } else {
                    thumbnail = null;
                }
            } else {
                thumbnail = null;
            }
            if ((dirtyFlags & 0x310000L) != 0L) {
                StateFlow<Boolean> viewModelSeekTimeHiddenFlow = null;
                if (viewModel != null) {
                    viewModelSeekTimeHiddenFlow = viewModel.getSeekTimeHiddenFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 16, viewModelSeekTimeHiddenFlow);
                seekTimeVisibility = VisibilityUtils.toGoneVisibility(ViewDataBinding.safeUnbox(viewModelSeekTimeHiddenFlow != null ? viewModelSeekTimeHiddenFlow.getValue() : null));
            } else {
                seekTimeVisibility = 0;
            }
            // Slot 17 holds the seek position, which is kept apart from the playback position in
            // slot 5 and written to seekTimeText instead of positionText.
            if ((dirtyFlags & 0x320000L) != 0L) {
                StateFlow<Long> viewModelSeekPositionFlow = null;
                if (viewModel != null) {
                    viewModelSeekPositionFlow = viewModel.getSeekPositionFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 17, viewModelSeekPositionFlow);
                seekPosition = ViewDataBinding.safeUnbox(viewModelSeekPositionFlow != null ? viewModelSeekPositionFlow.getValue() : null);
            } else {
                seekPosition = 0L;
            }
        } else {
            timeBarVisibility = 0;
            volumeSliderListener = null;
            volumeMaxLevel = 0;
            playPauseClickListener = null;
            rootClickListener = null;
            castClickListener = null;
            renderedVisibility = 0;
            volumeSliderTouchListener = null;
            menuButtonVisibility = 0;
            duration = 0L;
            renderedFirstFrame = false;
            volumeLevel = 0;
            volumeDescription = 0;
            seekTimeVisibility = 0;
            volumeIcon = 0;
            thumbnailCardVisibility = 0;
            thumbnail = null;
            playing = false;
            playPauseVisibility = 0;
            position = 0L;
            nextEnabled = false;
            volumeGroupVisibility = 0;
            seekPosition = 0L;
        }
        // The next and PVR flows are only read once the first frame has been rendered.
        boolean nextVisible;
        // Slot 6 is re-registered only on the rendered branch; otherwise the registration call is
        // skipped and nextVisible stays false.
        if ((dirtyFlags & 0x800000L) != 0L) {
            StateFlow<Boolean> viewModelNextVisibleFlow = null;
            if (viewModel != null) {
                viewModelNextVisibleFlow = viewModel.getNextVisible();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelNextVisibleFlow);
            nextVisible = ViewDataBinding.safeUnbox(viewModelNextVisibleFlow != null ? viewModelNextVisibleFlow.getValue() : null);
        } else {
            nextVisible = false;
        }
        boolean pvrControlsVisible;
        // Slot 11 is likewise touched only when the episodes branch chose the rendered case.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            StateFlow<Boolean> viewModelPvrControlsVisibleFlow = null;
            if (viewModel != null) {
                viewModelPvrControlsVisibleFlow = viewModel.getEpisodesVisible();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 11, viewModelPvrControlsVisibleFlow);
            pvrControlsVisible = ViewDataBinding.safeUnbox(viewModelPvrControlsVisibleFlow != null ? viewModelPvrControlsVisibleFlow.getValue() : null);
        } else {
            pvrControlsVisible = false;
        }
        // Kept in a local because both the visibility computation and the later setVisibility test
        // it. The branch bits are not in this mask; they only decided whether nextVisible was
        // read.
        long nextButtonFlags = dirtyFlags & 0x300048L;
        int nextButtonVisibility;
        if (nextButtonFlags != 0L) {
            // Shown only if the frame is rendered and the next flow is true: with
            // renderedFirstFrame false this is toVisibility(false) whatever nextVisible holds.
            nextButtonVisibility = VisibilityUtils.toVisibility(!renderedFirstFrame ? false : nextVisible);
        } else {
            nextButtonVisibility = 0;
        }
        long episodesButtonFlags = dirtyFlags & 0x300808L;
        // Same rule for the episodes button: shown only when the first frame has been rendered and
        // the playlist has other episodes.
        int episodesButtonVisibility = episodesButtonFlags != 0L ? VisibilityUtils.toVisibility(!renderedFirstFrame ? false : pvrControlsVisible) : 0;
        // Runs when the model is replaced or on a full rebind. The title area gets the same model,
        // so both bind from one source.
        if ((dirtyFlags & 0x300000L) != 0L) {
            castButton.setOnClickListener(castClickListener);
            rootLayout.setOnClickListener(rootClickListener);
            playPauseButton.setOnClickListener(playPauseClickListener);
            titleArea.setViewModel(viewModel);
            // In a pass where both apply, the slider range is set here, before setValue under the
            // volume-level mask near the end.
            volumeSlider.setValueTo(volumeMaxLevel);
            ViewBindingsKt.addSliderTouchListener(volumeSlider, volumeSliderTouchListener);
            ViewBindingsKt.addSliderChangeListener(volumeSlider, volumeSliderListener);
        }
        // Cast button, controls container, both animations and menu button follow the
        // rendered-first-frame flow alone.
        if ((dirtyFlags & 0x300008L) != 0L) {
            castButton.setVisibility(renderedVisibility);
            controlsContainer.setVisibility(renderedVisibility);
            playPauseAnimation.setVisibility(renderedVisibility);
            loadingAnimation.setVisibility(renderedVisibility);
            menuButton.setVisibility(menuButtonVisibility);
        }
        // Duration text, position text and seek bar share one visibility from the timeline flow.
        if ((dirtyFlags & 0x301000L) != 0L) {
            durationText.setVisibility(timeBarVisibility);
            positionText.setVisibility(timeBarVisibility);
            seekBar.setVisibility(timeBarVisibility);
        }
        // Duration text, its spoken description and the seek bar's description all come from the
        // same duration value, each with its own string resource.
        if ((dirtyFlags & 0x300004L) != 0L) {
            ViewBindingsKt.setDurationText(durationText, duration);
            ViewBindingsKt.setDurationDescription(durationText, duration, durationText.getResources().getString(R.string.duration_content_description));
            ViewBindingsKt.setDurationDescription(seekBar, duration, seekBar.getResources().getString(R.string.time_bar_content_description));
        }
        // Only bit 21 attaches these four callbacks; the constructor's invalidateAll makes sure
        // the first pass does it.
        if ((dirtyFlags & 0x200000L) != 0L) {
            episodesButton.setOnClickListener(episodesClickCallback);
            nextButton.setOnClickListener(nextClickCallback);
            menuButton.setOnClickListener(menuClickCallback);
            volumeButton.setOnClickListener(volumeClickCallback);
        }
        if (episodesButtonFlags != 0L) {
            episodesButton.setVisibility(episodesButtonVisibility);
        }
        if ((dirtyFlags & 0x300080L) != 0L) {
            volumeGroup.setVisibility(volumeGroupVisibility);
        }
        // Enabled state and visibility of the next button are set separately: enabled follows the
        // next-available flow, and visibility follows the rendered and next-visible flows.
        if ((dirtyFlags & 0x304000L) != 0L) {
            ViewBindingsKt.setButtonEnabled(nextButton, nextEnabled);
        }
        if (nextButtonFlags != 0L) {
            nextButton.setVisibility(nextButtonVisibility);
        }
        // Hiding the play/pause button and its play/pause state use separate masks, so a playing
        // change never touches visibility.
        if ((dirtyFlags & 0x300200L) != 0L) {
            playPauseButton.setVisibility(playPauseVisibility);
        }
        if ((dirtyFlags & 0x300010L) != 0L) {
            ViewBindingsKt.setPlayPauseState(playPauseButton, playing);
        }
        // Position gets both text and spoken description, like duration above but with the
        // position string resource.
        if ((dirtyFlags & 0x300020L) != 0L) {
            ViewBindingsKt.setDurationText(positionText, position);
            ViewBindingsKt.setDurationDescription(positionText, position, positionText.getResources().getString(R.string.position_content_description));
        }
        // Image content and card visibility come from different flows (slots 15 and 0), so each
        // updates on its own.
        if ((dirtyFlags & 0x308000L) != 0L) {
            ViewBindingsKt.setBitmap(thumbnailImage, thumbnail);
        }
        if ((dirtyFlags & 0x300001L) != 0L) {
            thumbnailCard.setVisibility(thumbnailCardVisibility);
        }
        // The seek-time text has one mask for whether it shows and another for what it shows, so a
        // moving seek position does not touch visibility.
        if ((dirtyFlags & 0x310000L) != 0L) {
            seekTimeText.setVisibility(seekTimeVisibility);
        }
        if ((dirtyFlags & 0x320000L) != 0L) {
            ViewBindingsKt.setDurationText(seekTimeText, seekPosition);
        }
        // Icon and description are resource ids read from flows; they are 0 when the flow or view
        // model is null.
        if ((dirtyFlags & 0x300100L) != 0L) {
            volumeButton.setIconResource(volumeIcon);
        }
        if ((dirtyFlags & 0x300400L) != 0L) {
            ViewBindingsKt.setIconContentDescription(volumeButton, volumeDescription);
        }
        // The int level goes into the float-valued slider; its range came from volumeMaxLevel.
        if ((dirtyFlags & 0x302000L) != 0L) {
            volumeSlider.setValue(volumeLevel);
        }
        // Runs the included title area's own pending bindings last, after it received the view
        // model above.
        ViewDataBinding.executeBindingsOn(titleArea);
    }

    /**
     * Dispatches by BR id with a cast, so passing the wrong type for a known id throws
     * ClassCastException. Unknown ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.skinState == variableId) {
            setSkinState((PlayerMenuViewModel) variable);
        } else if (BR.playerState == variableId) {
            setPlayerState((EpisodePanelViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MediaSkinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the episodes panel model for onClick and sets bit 19. No mask in executeBindings
     * contains bit 19, so the pass writes no views for it; the new model is used at the next
     * episodes click.
     */
    @Override
    public void setPlayerState(EpisodePanelViewModel playerState) {
        this.mPlayerState = playerState;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.playerState);
        super.requestRebind();
    }

    /**
     * Bit 18 behaves like bit 19 above: the menu model is only read by onClick when the menu
     * callback fires.
     */
    @Override
    public void setSkinState(PlayerMenuViewModel skinState) {
        this.mSkinState = skinState;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.skinState);
        super.requestRebind();
    }

    /**
     * Source ids match the constructor's ActionClickHandler ids: 1 next, 2 episodes, 3 menu, 4
     * volume. Each case reads its variable at click time and does nothing while it is null; any
     * other id matches no case.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                MediaSkinViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.playNext();
                }
                break;
            }
            case 2: {
                EpisodePanelViewModel playerState = mPlayerState;
                if (playerState != null) {
                    playerState.showEpisodes();
                }
                break;
            }
            case 3: {
                PlayerMenuViewModel skinState = mSkinState;
                if (skinState != null) {
                    skinState.showMainMenu();
                }
                break;
            }
            case 4: {
                MediaSkinViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.resetVolume();
                }
                break;
            }
        }
    }

    /**
     * Bit 20 is in every per-flow mask. A new model therefore re-registers every flow except
     * next-visible and episodes, which are re-registered only when the first frame has rendered,
     * and it also rebinds the listeners.
     */
    @Override
    public void setViewModel(MediaSkinViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Pending if any own bit is set, including bits only for skinState or playerState, or if the
     * included binding has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (titleArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs. Bit 21 is in every mask tested on the snapshot, so every block runs
     * and any other pending bits are covered.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200000L;
        }
        titleArea.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a registration slot to its handler. The slots are the ones passed to
     * updateStateFlowRegistration in executeBindings, and 18 in the parent constructor is the slot
     * count. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelThumbnailHiddenFlow((StateFlow) object, fieldId);
            case 1:
                return onChangeTitleArea((InfoPanelBinding) object, fieldId);
            case 2:
                return onChangeViewModelDurationFlow((StateFlow) object, fieldId);
            case 3:
                return onChangeViewModelRenderedFirstFrameFlow((StateFlow) object, fieldId);
            case 4:
                return onChangeViewModelPlayingFlow((StateFlow) object, fieldId);
            case 5:
                return onChangeViewModelPositionFlow((StateFlow) object, fieldId);
            case 6:
                return onChangeViewModelNextVisibleFlow((StateFlow) object, fieldId);
            case 7:
                return onChangeViewModelVolumeDisplayedFlow((StateFlow) object, fieldId);
            case 8:
                return onChangeViewModelVolumeIconFlow((StateFlow) object, fieldId);
            case 9:
                return onChangeViewModelPlayPauseHiddenFlow((StateFlow) object, fieldId);
            case 10:
                return onChangeViewModelVolumeDescriptionFlow((StateFlow) object, fieldId);
            case 11:
                return onChangeViewModelPvrControlsVisibleFlow((StateFlow) object, fieldId);
            case 12:
                return onChangeViewModelTimeBarVisibleFlow((StateFlow) object, fieldId);
            case 13:
                return onChangeViewModelVolumeLevelFlow((StateFlow) object, fieldId);
            case 14:
                return onChangeViewModelNextEnabledFlow((StateFlow) object, fieldId);
            case 15:
                return onChangeViewModelThumbnailFlow((StateFlow) object, fieldId);
            case 16:
                return onChangeViewModelSeekTimeHiddenFlow((StateFlow) object, fieldId);
            case 17:
                return onChangeViewModelSeekPositionFlow((StateFlow) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Unpacks the bindings array into the typed views MediaSkinBinding2 expects, in its parameter
     * order. A cast throws if a slot holds a different view type.
     */
    private VideoSkinBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18, (MediaRouteButton) bindings[1], (View) bindings[2], (TextView) bindings[11], (Button) bindings[13],
                (LottieAnimationView) bindings[5], (Barrier) bindings[21], (Button) bindings[12], (PlayPauseLottieAnimationView) bindings[4],
                (TextView) bindings[6], (SeekThumbnailDefaultTimeBar) bindings[10], (LottieAnimationView) bindings[3], (Barrier) bindings[22],
                (ImageView) bindings[8], (CardView) bindings[7], (TextView) bindings[9], (Button) bindings[14], (Guideline) bindings[19],
                (Guideline) bindings[20], (InfoPanelBinding) bindings[18], (MaterialButton) bindings[15], (OttVolumeSlider) bindings[16], (Space) bindings[23]);
        // Clears the tag data binding placed on each bound view during inflation, once its
        // reference has been taken.
        castButton.setTag(null);
        controlsContainer.setTag(null);
        durationText.setTag(null);
        episodesButton.setTag(null);
        playPauseAnimation.setTag(null);
        // Root and volume group are kept here rather than in the parent class because only this
        // class writes to them.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        volumeGroup = (Group) bindings[17];
        volumeGroup.setTag(null);
        nextButton.setTag(null);
        playPauseButton.setTag(null);
        positionText.setTag(null);
        seekBar.setTag(null);
        loadingAnimation.setTag(null);
        thumbnailImage.setTag(null);
        thumbnailCard.setTag(null);
        seekTimeText.setTag(null);
        menuButton.setTag(null);
        // Registers titleArea as a child of this binding, so its changes are tied to this one.
        setContainedBinding(titleArea);
        volumeButton.setTag(null);
        volumeSlider.setTag(null);
        // Tags the root with this binding, so the binding can be looked up from the view.
        setRootTag(root);
        // These ids must match the cases in onClick, or a click reaches no case.
        nextClickCallback = new ActionClickHandler(this, 1);
        volumeClickCallback = new ActionClickHandler(this, 4);
        episodesClickCallback = new ActionClickHandler(this, 2);
        menuClickCallback = new ActionClickHandler(this, 3);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first pass,
        // which attaches the click callbacks and registers the flows.
        invalidateAll();
    }
}
