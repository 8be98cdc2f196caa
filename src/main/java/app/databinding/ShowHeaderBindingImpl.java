/*
 * Binds a show's header screen: values from a header UI state, a show view model and two of that
 * view model's state flows are copied into a constraint layout of 57 mapped views, and clicks on
 * some of those views are routed back to the view model. Each setter and each flow-change callback
 * ORs one bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under the lock, and recomputes and writes only the views whose mask overlaps them. Bit
 * 0x1000, set by invalidateAll, is part of every mask, so it forces a full pass. Click callbacks 1
 * to 7 read viewModel (and, for ids 6 and 7, viewState) when the click happens, so a click before
 * those are set does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import app.badge.BadgeIcon;
import bindingadapters.BadgeBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickHandler;
import listeners.BindingClickListener;
import tv.tou.android.video.BR;
import app.device.DurationFormatter;
import app.episodes.OttShowSelectedTrailerUIState;
import app.episodes.OttShowUiState;
import app.episodes.OttShowSelectedEpisodeUiState;
import app.feed.ActionItem;
import app.feed.ImageSize;
import app.feed.Credit;
import app.feed.NavigationFilter;
import app.feed.PaidMessage;
import app.feed.Sponsor;
import app.feed.Sponsors;
import app.feed.Tier;
import app.image.ImageLoadKt;
import app.ui.ImageSizes;
import listeners.BindingTag;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import theme.ColorIds;
import theme.ColorIds2;
import app.show.ui.NavigationFilterBindingsKt;
import app.tier.ui.ShowViewBindingsKt;
import app.tier.ui.TierBindings;
import app.tier.ui.ViewBindingAdaptersKt;
import app.ui.placeholders.ViewBindingsKt;
import visibility.VisibilityUtils;

import com.syvetro.fx.widgets.ExpandableTextView;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import text.util.ListChecksKt;

import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.viewmodels.OttBaseViewModel;
import ott.android.component.shared.views.widgets.BadgeView;

import tv.tou.android.shared.views.widgets.UnderlineTextView;
import tv.tou.android.show.viewmodels.OttShowViewModel;

/**
 * Implements both click interfaces so that the seven callback objects built in the constructor can
 * report back here with their numeric id. It inherits the view references and variable fields from
 * ShowDetailBindingBase.
 */
public class ShowHeaderBindingImpl extends ShowDetailBindingBase implements BindingClickListener.ClickCallback, ActionClickHandler.ClickHandler {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 40 to 56 of the bindings array, for views that are handed to the base
     * class but carry no binding expression of their own; slots 0 to 39 hold the root and the
     * views that this class writes to.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static{
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.databinding3.ViewIds.guideline_start, 40);
        sViewsWithIds.put(app.databinding3.ViewIds.guideline_end, 41);
        sViewsWithIds.put(app.databinding3.ViewIds.image_background, 42);
        sViewsWithIds.put(app.databinding3.ViewIds.image_gradient_top, 43);
        sViewsWithIds.put(app.databinding3.ViewIds.image_gradient_bottom, 44);
        sViewsWithIds.put(app.databinding3.ViewIds.header_gradient, 45);
        sViewsWithIds.put(app.databinding3.ViewIds.scrim, 46);
        sViewsWithIds.put(app.databinding3.ViewIds.media_route_button, 47);
        sViewsWithIds.put(app.databinding3.ViewIds.barrier_info, 48);
        sViewsWithIds.put(app.databinding3.ViewIds.barrier_header, 49);
        sViewsWithIds.put(app.databinding3.ViewIds.barrier_buttons, 50);
        sViewsWithIds.put(app.databinding3.ViewIds.barrier_content, 51);
        sViewsWithIds.put(app.databinding3.ViewIds.flow_buttons, 52);
        sViewsWithIds.put(app.databinding3.ViewIds.flow_metadata, 53);
        sViewsWithIds.put(app.databinding3.ViewIds.barrier_actions, 54);
        sViewsWithIds.put(app.databinding3.ViewIds.sponsor_layout, 55);
        sViewsWithIds.put(app.databinding3.ViewIds.bottom_divider, 56);
    }

    /**
     * The root of the bound layout, taken from slot 0. It is kept here because the base
     * constructor has no parameter for it.
     */
    private final ConstraintLayout rootLayout;

    /**
     * String-reporting callback with id 2. executeBindings hands it to the sponsor flow held as
     * actorFlow, so a sponsor picked there opens its string as a deep link.
     */
    private final BindingTag mCallback2;

    /**
     * Callback id 1, handed to the single-sponsor row held as infoContainer.
     */
    private final BindingTag mCallback1;

    /**
     * View-reporting callback id 7, attached to ratingButton during a full pass. It opens the paid
     * message action's URL.
     */
    private final View.OnClickListener mCallback7;

    /**
     * Callback id 5, handed to the navigation filter list. It is the only string callback that
     * uses navigateToPath.
     */
    private final BindingTag mCallback5;

    /**
     * View-reporting callback id 6, attached to underlineTitle during a full pass. It opens the
     * header's external web site URL.
     */
    private final View.OnClickListener mCallback6;

    /**
     * Callback id 3, handed to the secondary-sponsor row held as actionsContainer.
     */
    private final BindingTag mCallback3;

    /**
     * Callback id 4, handed to the secondary-sponsor flow held as tagFlow.
     */
    private final BindingTag mCallback4;

    /**
     * Pending-work bits: 0x1 user tier flow, 0x2 selected item flow, 0x4 viewState, 0x8 to 0x400
     * the click listeners and isExpanded in setter order, 0x800 viewModel, 0x1000 full rebind. It
     * starts at -1 so that the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x1000. Every read and write of this field happens under the lock on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 57-slot array, indexed by the layout's binding tags
     * and by sViewsWithIds. The private constructor then picks the views out of that array by
     * index.
     */
    public ShowHeaderBindingImpl(
            final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    /**
     * The 2 passed to super is the number of observed local fields. Those are the two StateFlows,
     * which are registered as ids 0 and 1 in executeBindings and told apart in onFieldChange. The
     * nulls fill base-class view slots that have no view in this layout.
     */
    private ShowHeaderBindingImpl(
            final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                2,
                (Barrier) bindings[54],
                null,
                (Barrier) bindings[50],
                (Barrier) bindings[51],
                null,
                (Barrier) bindings[49],
                (Barrier) bindings[48],
                (Button) bindings[19],
                (Button) bindings[20],
                (View) bindings[21],
                (Flow) bindings[52],
                (Guideline) bindings[41],
                (Flow) bindings[53],
                (TextView) bindings[34],
                (View) bindings[35],
                (RecyclerView) bindings[12],
                (TextView) bindings[15],
                (View) bindings[45],
                (RecyclerView) bindings[11],
                (LinearLayout) bindings[6],
                (Flow) bindings[10],
                (LinearLayout) bindings[9],
                (TextView) bindings[8],
                (ConstraintLayout) bindings[22],
                (ImageView) bindings[32],
                (TextView) bindings[27],
                (TextView) bindings[28],
                (TextView) bindings[29],
                (ConstraintLayout) bindings[30],
                (TextView) bindings[26],
                (Button) bindings[23],
                (ProgressBar) bindings[25],
                (TextView) bindings[31],
                (TextView) bindings[24],
                (ImageView) bindings[33],
                (BadgeView) bindings[2],
                (MediaRouteButton) bindings[47],
                (ImageView) bindings[17],
                (Button) bindings[1],
                (ExpandableTextView) bindings[13],
                (UnderlineTextView) bindings[18],
                (UnderlineButton) bindings[38],
                (ImageView) bindings[42],
                null,
                null,
                (ImageView) bindings[44],
                (ImageView) bindings[43],
                (View) bindings[46],
                (UnderlineButton) bindings[16],
                (ImageView) bindings[4],
                (UnderlineButton) bindings[14],
                (ConstraintLayout) bindings[55],
                (TextView) bindings[36],
                (UnderlineButton) bindings[37],
                (View) bindings[56],
                (UnderlineButton) bindings[39],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (Guideline) bindings[40],
                (Flow) bindings[7]
        );
        // Clears the tag on each view that has a binding expression, so that later code reading
        // these views' tags starts from null rather than from the layout's binding tag.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.separator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.episodesList.setTag(null);
        this.seasonText.setTag(null);
        this.seasonsList.setTag(null);
        this.infoContainer.setTag(null);
        this.tagFlow.setTag(null);
        this.actionsContainer.setTag(null);
        this.durationText.setTag(null);
        this.headerLayout.setTag(null);
        this.posterImage.setTag(null);
        this.ratingText.setTag(null);
        this.yearText.setTag(null);
        this.languageText.setTag(null);
        this.contentLayout.setTag(null);
        this.synopsisText.setTag(null);
        this.watchButton.setTag(null);
        this.progressBar.setTag(null);
        this.remainingText.setTag(null);
        this.subtitleText.setTag(null);
        this.logoImage.setTag(null);
        this.badgeView.setTag(null);
        this.shareIcon.setTag(null);
        this.trailerButton.setTag(null);
        this.descriptionText.setTag(null);
        this.underlineTitle.setTag(null);
        this.underlineButton.setTag(null);
        this.episodesButton.setTag(null);
        this.thumbnailImage.setTag(null);
        this.seasonsButton.setTag(null);
        this.genreText.setTag(null);
        this.ratingButton.setTag(null);
        this.moreButton.setTag(null);
        this.creditsText.setTag(null);
        this.crewText.setTag(null);
        this.actorFlow.setTag(null);
        // Associates the root view with this binding object.
        this.setRootTag(root);
        // Ids 1 to 5 report a string through onClick(int, String) and ids 6 and 7 report a view
        // through onClick. Each id must match a case in those switches, or the click does nothing.
        this.mCallback2 = new BindingClickListener(this, 2);
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback7 = new ActionClickHandler(this, 7);
        this.mCallback5 = new BindingClickListener(this, 5);
        this.mCallback6 = new ActionClickHandler(this, 6);
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback4 = new BindingClickListener(this, 4);
        // Marks every section dirty and schedules the first executeBindings, so that all views are
        // written at least once before any variable is set.
        this.invalidateAll();
    }

    /**
     * Reads the flags under the same lock the setters use, so a bit that a setter has just set is
     * never missed. Any nonzero value counts, branch bits included.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, which drops any other pending bits. Because 0x1000 is in every
     * mask, the next pass still recomputes everything they would have.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1000L;
        }
        this.requestRebind();
    }

    /**
     * Dispatches a layout variable id to its typed setter and returns false for ids this layout
     * does not declare. A value of the wrong type fails the cast with ClassCastException before
     * anything is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.viewState == variableId) {
                this.setViewState((OttShowUiState.HeaderState) variable);
            }
            else if (BR.seasonClickListener == variableId) {
                this.setSeasonClickListener((View.OnClickListener) variable);
            }
            else if (BR.episodeClickListener == variableId) {
                this.setEpisodeClickListener((View.OnClickListener) variable);
            }
            else if (BR.addToWatchlistClickListener == variableId) {
                this.setAddToWatchlistClickListener((View.OnClickListener) variable);
            }
            else if (BR.isExpanded == variableId) {
                this.setExpanded((Boolean) variable);
            }
            else if (BR.moreClickListener == variableId) {
                this.setMoreClickListener((View.OnClickListener) variable);
            }
            else if (BR.playClickListener == variableId) {
                this.setPlayClickListener((View.OnClickListener) variable);
            }
            else if (BR.infoClickListener == variableId) {
                this.setInfoClickListener((View.OnClickListener) variable);
            }
            else if (BR.shareClickListener == variableId) {
                this.setShareClickListener((View.OnClickListener) variable);
            }
            else if (BR.viewModel == variableId) {
                this.setViewModel((OttShowViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x4. This re-runs every header section (masks containing 0x4) on the next pass:
     * texts, visibilities, sponsors, live state and title.
     */
    @Override
    public void setViewState(OttShowUiState.HeaderState ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    /**
     * Sets bit 0x8. Only the tier button binding (mask 0x188b) reads this listener.
     */
    @Override
    public void setSeasonClickListener(View.OnClickListener SeasonClickListener) {
        this.seasonClickListener = SeasonClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.seasonClickListener);
        super.requestRebind();
    }

    /**
     * Sets bit 0x10. The listener is attached to the view held as divider under mask 0x1010.
     */
    @Override
    public void setEpisodeClickListener(View.OnClickListener EpisodeClickListener) {
        this.episodeClickListener = EpisodeClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.episodeClickListener);
        super.requestRebind();
    }

    /**
     * Sets bit 0x20, which re-attaches the listener to underlineButton.
     */
    @Override
    public void setAddToWatchlistClickListener(View.OnClickListener AddToWatchlistClickListener) {
        this.addToWatchlistClickListener = AddToWatchlistClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BR.addToWatchlistClickListener);
        super.requestRebind();
    }

    /**
     * Sets bit 0x40. This rebinds the expand button state and re-reads the title, because
     * bindSelected takes both values (mask 0x1044).
     */
    @Override
    public void setExpanded(Boolean Expanded) {
        this.isExpanded = Expanded;
        synchronized(this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }

    /**
     * Sets bit 0x80. The tier button and the gem button both receive this listener.
     */
    @Override
    public void setMoreClickListener(View.OnClickListener MoreClickListener) {
        this.moreClickListener = MoreClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.moreClickListener);
        super.requestRebind();
    }

    /**
     * Sets bit 0x100, which re-attaches the listener to trailerButton.
     */
    @Override
    public void setPlayClickListener(View.OnClickListener PlayClickListener) {
        this.playClickListener = PlayClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BR.playClickListener);
        super.requestRebind();
    }

    /**
     * Sets bit 0x200, which re-attaches the listener to moreButton.
     */
    @Override
    public void setInfoClickListener(View.OnClickListener InfoClickListener) {
        this.infoClickListener = InfoClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(BR.infoClickListener);
        super.requestRebind();
    }

    /**
     * Sets bit 0x400, which re-attaches the listener to headerLayout.
     */
    @Override
    public void setShareClickListener(View.OnClickListener ShareClickListener) {
        this.shareClickListener = ShareClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(BR.shareClickListener);
        super.requestRebind();
    }

    /**
     * Sets bit 0x800. A new view model re-registers both observed StateFlows, rereads the sign-in
     * state and rebinds everything derived from the selected item. Click callbacks pick up the new
     * model at once, because they read the field when they fire.
     */
    @Override
    public void setViewModel(OttShowViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered StateFlow emits. Id 0 is the user tier flow and id 1 is the
     * selected item flow, matching the ids given to updateStateFlowRegistration. The return value
     * tells the caller whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeValueLiveData((StateFlow<Tier>) object, fieldId);
            case 1 :
                return onChangeStatusLiveData((StateFlow<OttShowSelectedEpisodeUiState>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 for any change report on the whole tier value (BR.__all), which re-runs the
     * tier, gem and action button bindings. Other field ids are ignored.
     */
    private boolean onChangeValueLiveData(StateFlow<Tier> ValueLiveData, int fieldId) {
        if (fieldId == BR.__all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for a whole-value change of the selected item, which re-runs every section that
     * depends on the selected episode.
     */
    private boolean onChangeStatusLiveData(StateFlow<OttShowSelectedEpisodeUiState> StatusLiveData, int fieldId) {
        if (fieldId == BR.__all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the view-reporting callbacks 6 and 7. Both copy the fields into locals first, so the
     * null checks and the use see the same objects, and both do nothing until viewModel and
     * viewState are set.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 6: {
                OttShowUiState.HeaderState viewState = this.viewState;
                OttBaseViewModel viewModel = this.viewModel;
                if (viewModel != null && viewState != null) {
                    viewModel.navigateToDeepLink(viewState.getExternalWebSiteUrl());
                }
                break;
            }
            case 7: {
                OttShowUiState.HeaderState viewState = this.viewState;
                OttBaseViewModel viewModel = this.viewModel;
                if (viewModel != null && viewState != null) {
                    // Each link in the chain (viewState, then paid message, then action) may be
                    // null, and the click is dropped at the first null.
                    PaidMessage paidMessage = viewState.getPaidMessage();
                    if (paidMessage != null) {
                        ActionItem action = paidMessage.getAction();
                        if (action != null) {
                            viewModel.navigateToDeepLink(action.getUrl());
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * Handles the string-reporting callbacks. The string is whatever the sponsor or navigation
     * filter binding passed in; for example, a filter click with "path" calls
     * navigateToPath("path"), while a sponsor click calls navigateToDeepLink with its string.
     */
    @Override
    public final void onClick(int sourceId, String callbackArg_0) {
        switch(sourceId) {
            case 5: {
                // viewModel.navigateToPath(url)
                OttShowViewModel viewModel = this.viewModel;

                // null check
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToPath(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel.navigateToDeepLink(url)
                OttBaseViewModel viewModel = this.viewModel;

                // null check
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToDeepLink(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel.navigateToDeepLink(url)
                OttBaseViewModel viewModel = this.viewModel;

                // null check
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToDeepLink(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel.navigateToDeepLink(url)
                OttBaseViewModel viewModel = this.viewModel;

                // null check
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToDeepLink(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel.navigateToDeepLink(url)
                OttBaseViewModel viewModel = this.viewModel;

                // null check
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToDeepLink(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Recomputes only what the pending bits cover, then writes the views. Values are worked out in
     * three stages: header values from viewState, values from the view model's flows and the
     * selected episode, and then values that combine both. After that, each view write is guarded
     * by its own mask.
     */
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means that a setter running during this
        // pass sets a new bit and schedules another pass, instead of being wiped out here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables into locals so that the whole pass works from one snapshot, even if
        // a setter replaces a field partway through.
        OttShowUiState.HeaderState viewState = this.viewState;
        View.OnClickListener seasonClickListener = this.seasonClickListener;
        View.OnClickListener episodeClickListener = this.episodeClickListener;
        View.OnClickListener addToWatchlistClickListener = this.addToWatchlistClickListener;
        Boolean isExpanded = this.isExpanded;
        View.OnClickListener moreClickListener = this.moreClickListener;
        View.OnClickListener playClickListener = this.playClickListener;
        View.OnClickListener infoClickListener = this.infoClickListener;
        View.OnClickListener shareClickListener = this.shareClickListener;
        OttShowViewModel viewModel = this.viewModel;
        String logoUrl;
        String externalWebSiteTitle;
        boolean hasMandatoryAds;
        String channelAltText;
        String descriptionTitle;
        String channelLogo;
        int expandButtonVisibility;
        int logoWidth;
        BadgeIcon badge;
        String season;
        int infoTagsVisibility;
        String description;
        String paidMessageActionTitle;
        int navigationFiltersVisibility;
        int channelLogoVisibility;
        int titleVisibility;
        int logoVisibility;
        int externalWebSiteVisibility;
        int descriptionVisibility;
        int paidMessageVisibility;
        String sponsorsLabel;
        String paidMessageText;
        int secondarySponsorsLabelVisibility;
        int secondarySponsorsFlowVisibility;
        int secondarySponsorsListVisibility;
        int sponsorsLabelVisibility;
        int sponsorsListVisibility;
        int sponsorsFlowVisibility;
        int paidMessageActionVisibility;
        Integer playbackStatusPercentage;
        int playbackProgress;
        int moreButtonVisibility;
        String secondarySponsorsLabel;
        int channelLogoWidth;
        List<NavigationFilter> navigationFilters;
        List<Sponsor> sponsorItems;
        List<Sponsor> secondarySponsorItems;
        int hiddenWhenLiveVisibility;
        int liveVisibility;
        String title;
        boolean isLive;
        // 0x1846 covers a full rebind, viewState, isExpanded, viewModel and the selected item
        // flow. These are the inputs of the title, live-state and header-derived values computed
        // in this block.
        if ((dirtyFlags & 0x1846L) != 0L) {
            // Everything read straight from viewState is recomputed only for bit 0x4 or a full
            // rebind.
            long headerDirtyFlags = dirtyFlags & 0x1004L;
            if (headerDirtyFlags != 0L) {
                ImageSize channelImageSize;
                Boolean mandatoryAds;
                boolean descriptionExpandable;
                ImageSize logoImageSize;
                List<Credit> infoTags;
                Sponsors sponsors;
                PaidMessage paidMessage;
                if (viewState != null) {
                    channelImageSize = viewState.getChannelImageSize();
                    navigationFilters = viewState.getNavigationFilters();
                    mandatoryAds = viewState.getHasMandatoryAds();
                    channelAltText = viewState.getChannelAltText();
                    descriptionTitle = viewState.getDescriptionAccessibilityText();
                    channelLogo = viewState.getChannelLogo();
                    descriptionExpandable = viewState.isExpandable();
                    logoImageSize = viewState.getLogoImageSize();
                    badge = viewState.getBadge();
                    logoUrl = viewState.getLogo();
                    season = viewState.getSecondaryLabel();
                    externalWebSiteTitle = viewState.getExternalWebSiteTitle();
                    infoTags = viewState.getCredits();
                    sponsors = viewState.getSponsors();
                    description = viewState.getHeaderDescription();
                    paidMessage = viewState.getPaidMessage();
                } else {
                    channelImageSize = null;
                    navigationFilters = null;
                    mandatoryAds = null;
                    channelAltText = null;
                    descriptionTitle = null;
                    channelLogo = null;
                    logoImageSize = null;
                    badge = null;
                    logoUrl = null;
                    season = null;
                    externalWebSiteTitle = null;
                    infoTags = null;
                    sponsors = null;
                    description = null;
                    paidMessage = null;
                    descriptionExpandable = false;
                }
                channelLogoWidth = ImageSizes.toChannelLogoSize(channelImageSize);
                navigationFiltersVisibility = VisibilityUtils.visibleIfNotEmpty(navigationFilters);
                // safeUnbox turns a null Boolean into false, so missing ad information counts as
                // having no mandatory ads.
                hasMandatoryAds = ViewDataBinding.safeUnbox(mandatoryAds);
                channelLogoVisibility = VisibilityUtils.visibleIfNotBlank(channelLogo);
                expandButtonVisibility = VisibilityUtils.visibleIf(descriptionExpandable);
                logoWidth = ImageSizes.toLogoSize(logoImageSize);
                // The title text and the logo image take opposite tests on the same logo URL, so
                // which of the two is shown depends only on whether a logo URL exists.
                titleVisibility = VisibilityUtils.visibleIfEmpty(logoUrl);
                logoVisibility = VisibilityUtils.visibleIfPresent(logoUrl);
                externalWebSiteVisibility = VisibilityUtils.visibleIfPresent(externalWebSiteTitle);
                infoTagsVisibility = VisibilityUtils.visibleIfPresent(infoTags);
                descriptionVisibility = VisibilityUtils.visibleIfPresent(description);
                paidMessageVisibility = VisibilityUtils.visibleIfPresent(paidMessage);
                // Records in the local flags which side of the mandatory ads test was taken:
                // 0x10000 for true, 0x8000 for false. Later on, the all-users check is evaluated
                // only when 0x10000 is set.
                if (headerDirtyFlags != 0L) {
                    // Remembers which branch of the mandatory ads check has to be evaluated
                    if (hasMandatoryAds) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Primary and secondary sponsors are each split into a label, a single-item row
                // and a multi-item flow.
                if (sponsors != null) {
                    secondarySponsorsLabel = sponsors.getSecondaryLabel();
                    secondarySponsorItems = sponsors.getSecondarySponsors();
                    sponsorsLabel = sponsors.getLabel();
                    sponsorItems = sponsors.getSponsors();
                } else {
                    secondarySponsorsLabel = null;
                    sponsorItems = null;
                    secondarySponsorItems = null;
                    sponsorsLabel = null;
                }
                ActionItem paidMessageAction;
                if (paidMessage != null) {
                    paidMessageText = paidMessage.getMessage();
                    paidMessageAction = paidMessage.getAction();
                } else {
                    paidMessageAction = null;
                    paidMessageText = null;
                }
                secondarySponsorsLabelVisibility = VisibilityUtils.visibleIfPresent(secondarySponsorsLabel);
                // For a given list, the single and multiple checks are exclusive. With one sponsor
                // only the row's test is true, with three only the flow's test is true, and with
                // none both are false.
                Boolean hasMultipleSecondarySponsors = ListChecksKt.hasMultipleItems(secondarySponsorItems);
                Boolean hasSingleSecondarySponsor = ListChecksKt.hasSingleItem(secondarySponsorItems);
                sponsorsLabelVisibility = VisibilityUtils.visibleIfPresent(sponsorsLabel);
                Boolean hasSingleSponsor = ListChecksKt.hasSingleItem(sponsorItems);
                Boolean hasMultipleSponsors = ListChecksKt.hasMultipleItems(sponsorItems);
                // The action button's visibility follows the action object itself, while its label
                // is read separately below.
                paidMessageActionVisibility = VisibilityUtils.visibleIfPresent(paidMessageAction);
                if (paidMessageAction != null) {
                    paidMessageActionTitle = paidMessageAction.getLabel();
                } else {
                    paidMessageActionTitle = null;
                }
                secondarySponsorsFlowVisibility = VisibilityUtils.visibleIfTrue(hasMultipleSecondarySponsors);
                secondarySponsorsListVisibility = VisibilityUtils.visibleIfTrue(hasSingleSecondarySponsor);
                sponsorsListVisibility = VisibilityUtils.visibleIfTrue(hasSingleSponsor);
                sponsorsFlowVisibility = VisibilityUtils.visibleIfTrue(hasMultipleSponsors);
            } else {
                secondarySponsorsLabel = null;
                navigationFilters = null;
                channelAltText = null;
                descriptionTitle = null;
                channelLogo = null;
                badge = null;
                logoUrl = null;
                season = null;
                externalWebSiteTitle = null;
                sponsorItems = null;
                description = null;
                paidMessageActionTitle = null;
                secondarySponsorItems = null;
                sponsorsLabel = null;
                paidMessageText = null;
                channelLogoWidth = 0;
                hasMandatoryAds = false;
                expandButtonVisibility = 0;
                logoWidth = 0;
                infoTagsVisibility = 0;
                navigationFiltersVisibility = 0;
                channelLogoVisibility = 0;
                titleVisibility = 0;
                logoVisibility = 0;
                externalWebSiteVisibility = 0;
                descriptionVisibility = 0;
                paidMessageVisibility = 0;
                secondarySponsorsLabelVisibility = 0;
                secondarySponsorsFlowVisibility = 0;
                secondarySponsorsListVisibility = 0;
                sponsorsLabelVisibility = 0;
                sponsorsListVisibility = 0;
                sponsorsFlowVisibility = 0;
                paidMessageActionVisibility = 0;
            }
            // isLive and the playback percentage come from viewState. The percentage is later read
            // under 0x1806 by setTimeLeft, which is why this test is wider than 0x1004.
            if ((dirtyFlags & 0x1806L) != 0L) {
                if (viewState != null) {
                    isLive = viewState.isPlaybackIncomplete();
                    playbackStatusPercentage = viewState.getPlaybackStatusPercentage();
                } else {
                    playbackStatusPercentage = null;
                    isLive = false;
                }
                // The live-dependent visibilities and the progress value are written only under
                // 0x1004, so they are derived only then. For example, a percentage of 45 gives a
                // progress of 45, and null gives 0.
                if ((dirtyFlags & 0x1004L) != 0L) {
                    hiddenWhenLiveVisibility = VisibilityUtils.goneIf(isLive);
                    liveVisibility = VisibilityUtils.visibleIf(isLive);
                    playbackProgress = ViewDataBinding.safeUnbox(playbackStatusPercentage);
                } else {
                    hiddenWhenLiveVisibility = 0;
                    liveVisibility = 0;
                    playbackProgress = 0;
                }
            } else {
                playbackStatusPercentage = null;
                isLive = false;
                hiddenWhenLiveVisibility = 0;
                liveVisibility = 0;
                playbackProgress = 0;
            }
            // The title feeds the more button visibility and the expand button's bindSelected. The
            // second of these also depends on isExpanded (0x40).
            if ((dirtyFlags & 0x1044L) != 0L) {
                if (viewState != null) {
                    title = viewState.getTitle();
                } else {
                    title = null;
                }
                if ((dirtyFlags & 0x1004L) != 0L) {
                    moreButtonVisibility = VisibilityUtils.visibleIfNotBlank(title);
                } else {
                    moreButtonVisibility = 0;
                }
            } else {
                title = null;
                moreButtonVisibility = 0;
            }
        } else {
            secondarySponsorsLabel = null;
            channelLogo = null;
            logoUrl = null;
            externalWebSiteTitle = null;
            navigationFilters = null;
            channelAltText = null;
            descriptionTitle = null;
            badge = null;
            season = null;
            sponsorItems = null;
            description = null;
            paidMessageActionTitle = null;
            secondarySponsorItems = null;
            sponsorsLabel = null;
            paidMessageText = null;
            playbackStatusPercentage = null;
            title = null;
            channelLogoWidth = 0;
            hasMandatoryAds = false;
            expandButtonVisibility = 0;
            logoWidth = 0;
            infoTagsVisibility = 0;
            navigationFiltersVisibility = 0;
            channelLogoVisibility = 0;
            titleVisibility = 0;
            logoVisibility = 0;
            externalWebSiteVisibility = 0;
            descriptionVisibility = 0;
            paidMessageVisibility = 0;
            secondarySponsorsLabelVisibility = 0;
            secondarySponsorsFlowVisibility = 0;
            secondarySponsorsListVisibility = 0;
            sponsorsLabelVisibility = 0;
            sponsorsListVisibility = 0;
            sponsorsFlowVisibility = 0;
            paidMessageActionVisibility = 0;
            isLive = false;
            hiddenWhenLiveVisibility = 0;
            liveVisibility = 0;
            playbackProgress = 0;
            moreButtonVisibility = 0;
        }
        long userTierDirtyFlags = dirtyFlags & 0x188bL;
        boolean expanded;
        // A null isExpanded unboxes to false, so the expand button starts collapsed.
        if ((dirtyFlags & 0x1044L) != 0L) {
            expanded = ViewDataBinding.safeUnbox(isExpanded);
        } else {
            expanded = false;
        }
        Tier userTier;
        boolean noVideoDescription;
        boolean noSubtitles;
        int watchButtonVisibility;
        String subtitle;
        Tier episodeTier;
        String availabilityText;
        int subtitleVisibility;
        int availabilityVisibility;
        String buttonStyle;
        String durationText;
        String buttonTitle;
        String status;
        Long duration;
        // 0x188f covers everything that reads the view model's flows or the selected episode, plus
        // the listeners that are passed on to the tier buttons.
        if ((dirtyFlags & 0x188fL) != 0L) {
            // The watch button is shown only when a view model exists and reports a signed-in
            // user. With no view model, visibleIf gets false.
            if ((dirtyFlags & 0x1800L) != 0L) {
                watchButtonVisibility = VisibilityUtils.visibleIf(viewModel != null ? viewModel.isSignedIn() : false);
            } else {
                watchButtonVisibility = 0;
            }
            if (userTierDirtyFlags != 0L) {
                StateFlow<Tier> userTierFlow;
                if (viewModel != null) {
                    userTierFlow = viewModel.getUserTier();
                } else {
                    userTierFlow = null;
                }
                // Registers this binding as the observer of the user tier flow under id 0,
                // replacing any earlier registration. Emissions then arrive through onFieldChange
                // as bit 0x1. Passing null removes the registration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, userTierFlow);
                if (userTierFlow != null) {
                    userTier = userTierFlow.getValue();
                } else {
                    userTier = null;
                }
            } else {
                userTier = null;
            }
            // The selected item flow is re-registered under id 1 on every pass that reaches this
            // block. Its current value is read right away, so the views reflect it before any
            // emission arrives.
            StateFlow<OttShowSelectedEpisodeUiState> selectedEpisodeFlow;
            if (viewModel != null) {
                selectedEpisodeFlow = viewModel.getSelectedItem();
            } else {
                selectedEpisodeFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, selectedEpisodeFlow);
            OttShowSelectedEpisodeUiState selectedEpisode;
            if (selectedEpisodeFlow != null) {
                selectedEpisode = selectedEpisodeFlow.getValue();
            } else {
                selectedEpisode = null;
            }
            // Episode facts (status, duration, caption and described-video flags) are needed only
            // when the selected item, viewModel, viewState or a full rebind is pending.
            long episodeDirtyFlags = dirtyFlags & 0x1806L;
            if (episodeDirtyFlags != 0L) {
                boolean videoDescriptionAvailable;
                boolean subtitlesAvailable;
                if (selectedEpisode != null) {
                    status = selectedEpisode.getInfoTitle();
                    videoDescriptionAvailable = selectedEpisode.getVideoDescriptionAvailable();
                    subtitlesAvailable = selectedEpisode.getClosedCaptionAvailable();
                    duration = selectedEpisode.getDuration();
                } else {
                    status = null;
                    duration = null;
                    videoDescriptionAvailable = false;
                    subtitlesAvailable = false;
                }
                noVideoDescription = !videoDescriptionAvailable;
                noSubtitles = !subtitlesAvailable;
                // Branch bits 0x40000 or 0x20000 record the described-video result, and 0x4000 or
                // 0x2000 record the subtitles result, in the same way as the mandatory ads bits.
                if (episodeDirtyFlags != 0L) {
                    dirtyFlags |= noVideoDescription ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x1806L) != 0L) {
                    dirtyFlags |= noSubtitles ? 0x4000L : 0x2000L;
                }
                // A null duration is passed straight to formatSeconds, since no selected episode
                // leaves duration null.
                if ((dirtyFlags & 0x1802L) != 0L) {
                    durationText = DurationFormatter.formatSeconds(duration);
                } else {
                    durationText = null;
                }
            } else {
                durationText = null;
                status = null;
                duration = null;
                noVideoDescription = false;
                noSubtitles = false;
            }
            // The call-to-action texts are needed only when the selected item, viewModel or a full
            // rebind is pending. A viewState change alone does not refresh them.
            long buttonDirtyFlags = dirtyFlags & 0x1802L;
            if (buttonDirtyFlags != 0L) {
                if (selectedEpisode != null) {
                    subtitle = selectedEpisode.getCallToActionTitle();
                    availabilityText = selectedEpisode.getMessage();
                } else {
                    subtitle = null;
                    availabilityText = null;
                }
                subtitleVisibility = VisibilityUtils.visibleIfPresent(subtitle);
                // The availability line is hidden only when the message is null; an empty message
                // still counts as present.
                availabilityVisibility = VisibilityUtils.goneIf(availabilityText == null);
            } else {
                subtitle = null;
                availabilityText = null;
                subtitleVisibility = 0;
                availabilityVisibility = 0;
            }
            // The episode tier is needed by the tier, gem and action button bindings. The selected
            // episode can be non-null here even when 0x188b is clear, which is why the mask is
            // tested as well.
            if ((dirtyFlags & 0x188bL) != 0L && selectedEpisode != null) {
                episodeTier = selectedEpisode.getTier();
            } else {
                episodeTier = null;
            }
            // 0x1803 adds the user tier bit to the button mask, because bindActionButton and the
            // tier badge depend on both tiers.
            if ((dirtyFlags & 0x1803L) != 0L) {
                OttShowSelectedTrailerUIState callToAction;
                if (selectedEpisode != null) {
                    callToAction = selectedEpisode.getSelectedTrailer();
                } else {
                    callToAction = null;
                }
                // Holds the selected trailer's URL, which bindActionButton receives together with
                // both tiers.
                buttonStyle = callToAction != null ? callToAction.getUrl() : null;
                // The trailer's title is read only when its text will be written (0x1802). A pass
                // caused only by the user tier leaves it null and skips the text write.
                buttonTitle = buttonDirtyFlags != 0L && callToAction != null ? callToAction.getCallToActionTitle() : null;
            } else {
                buttonStyle = null;
                buttonTitle = null;
            }
        } else {
            userTier = null;
            availabilityText = null;
            subtitle = null;
            episodeTier = null;
            buttonStyle = null;
            buttonTitle = null;
            status = null;
            duration = null;
            availabilityVisibility = 0;
            subtitleVisibility = 0;
            noVideoDescription = false;
            noSubtitles = false;
            watchButtonVisibility = 0;
            durationText = null;
        }
        // The caption and described-video icons both depend on the episode flags and on isLive, so
        // they share the 0x1806 guard.
        long selectedEpisodeDirtyFlags = dirtyFlags & 0x1806L;
        int subtitlesIconVisibility;
        int videoDescriptionIconVisibility;
        if (selectedEpisodeDirtyFlags != 0L) {
            // Each icon is hidden when its feature is missing or when isLive is true. For example,
            // captions available with isLive false leaves the subtitles icon visible, while isLive
            // true hides it either way.
            boolean hideVideoDescriptionIcon = noVideoDescription ? true : isLive;
            subtitlesIconVisibility = VisibilityUtils.goneIf(noSubtitles ? true : isLive);
            videoDescriptionIconVisibility = VisibilityUtils.goneIf(hideVideoDescriptionIcon);
        } else {
            subtitlesIconVisibility = 0;
            videoDescriptionIconVisibility = 0;
        }
        // The all-users flag is read only when mandatory ads were found true in this pass (bit
        // 0x10000); otherwise the value is false. With ads true and the all-users flag false, the
        // result is true.
        boolean notMandatoryForAllUsers = (dirtyFlags & 0x10000L) != 0L ? !(viewState != null ? ViewDataBinding.safeUnbox(viewState.getMandatoryAdsForAllUsers()) : false) : false;
        long viewStateDirtyFlags = dirtyFlags & 0x1004L;
        int mandatoryAdsVisibility;
        // Mandatory ads views are shown only when ads are mandatory and not mandatory for all
        // users. A null all-users flag unboxes to false, so it counts as not for all users.
        if (viewStateDirtyFlags != 0L) {
            mandatoryAdsVisibility = VisibilityUtils.visibleIf(!hasMandatoryAds ? false : notMandatoryForAllUsers);
        } else {
            mandatoryAdsVisibility = 0;
        }
        // The tier button depends on both tiers, the season listener and the more listener, so any
        // of those bits or viewModel rebinds it.
        if ((dirtyFlags & 0x188bL) != 0L) {
            TierBindings.bindTierButton(this.primaryButton, userTier, episodeTier, seasonClickListener, moreClickListener);
        }
        if ((dirtyFlags & 0x1883L) != 0L) {
            TierBindings.bindGemButton(this.secondaryButton, userTier, episodeTier, moreClickListener);
        }
        // episodeClickListener is attached to the view held as divider, which is used as a Button
        // here; the trailer title is written to the same view below.
        if ((dirtyFlags & 0x1010L) != 0L) {
            ((Button) this.divider).setOnClickListener(episodeClickListener);
        }
        // Texts and visibilities from the selected episode and its trailer, refreshed whenever the
        // selected item flow emits or the view model changes.
        if ((dirtyFlags & 0x1802L) != 0L) {
            TextViewBindingAdapter.setText((Button) this.divider, buttonTitle);
            TextViewBindingAdapter.setText(this.languageText, durationText);
            TextViewBindingAdapter.setText(this.remainingText, availabilityText);
            this.remainingText.setVisibility(availabilityVisibility);
            ViewBindingAdaptersKt.bindContentDescription(this.remainingText, availabilityText);
            this.subtitleText.setVisibility(subtitleVisibility);
            TierBindings.setPipeSeparatedText(this.subtitleText, subtitle);
        }
        // One-time setup, done only on a full rebind: background tints and the view-reporting
        // callbacks 6 and 7. These do not depend on any variable, so later passes leave them
        // alone.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ViewCompat.setBackgroundTintList((Button) this.divider, AppCompatResources.getColorStateList(this.divider.getContext(), ColorIds.primaryButtonBackground));
            this.underlineTitle.setOnClickListener(mCallback6);
            this.ratingButton.setOnClickListener(mCallback7);
            ViewCompat.setBackgroundTintList(this.moreButton, AppCompatResources.getColorStateList(this.moreButton.getContext(), theme.ColorIds.more_button_tint));
        }
        // The action button and the tier badge both compare the episode's tier with the user's, so
        // they follow user tier changes too (bit 0x1).
        if ((dirtyFlags & 0x1803L) != 0L) {
            TierBindings.bindActionButton((Button) this.divider, buttonStyle, userTier, episodeTier);
            TierBindings.setTierBadgeVisibility(this.headerLayout, episodeTier, userTier);
        }
        // Writes all header values derived from viewState. The mandatory ads visibility is applied
        // to two views.
        if (viewStateDirtyFlags != 0L) {
            this.titleText.setVisibility(mandatoryAdsVisibility);
            this.separator.setVisibility(mandatoryAdsVisibility);
            this.episodesList.setVisibility(infoTagsVisibility);
            TextViewBindingAdapter.setText(this.seasonText, season);
            this.seasonsList.setVisibility(navigationFiltersVisibility);
            ViewBindingAdaptersKt.bindItemCount(this.seasonsList, navigationFilters);
            // Navigation filter clicks report their string to callback 5, which opens it with
            // navigateToPath. All sponsor callbacks open theirs as deep links.
            NavigationFilterBindingsKt.setNavigationFilters(this.seasonsList, navigationFilters, mCallback5);
            // Each sponsor group is bound twice, once as a row and once as a flow, with different
            // callback ids. Only the container matching the item count is given the visible
            // result.
            this.infoContainer.setVisibility(sponsorsListVisibility);
            TierBindings.bindSponsorRow(this.infoContainer, sponsorItems, mCallback1);
            this.tagFlow.setVisibility(secondarySponsorsFlowVisibility);
            TierBindings.bindSponsorFlow(this.tagFlow, secondarySponsorItems, mCallback4);
            this.actionsContainer.setVisibility(secondarySponsorsListVisibility);
            TierBindings.bindSponsorRow(this.actionsContainer, secondarySponsorItems, mCallback3);
            TextViewBindingAdapter.setText(this.durationText, secondarySponsorsLabel);
            this.durationText.setVisibility(secondarySponsorsLabelVisibility);
            this.languageText.setVisibility(hiddenWhenLiveVisibility);
            this.contentLayout.setVisibility(hiddenWhenLiveVisibility);
            this.synopsisText.setVisibility(liveVisibility);
            // The progress and time-left views are shown when isLive is true, while languageText
            // and contentLayout take the opposite visibility.
            this.progressBar.setProgress(playbackProgress);
            this.progressBar.setVisibility(liveVisibility);
            BadgeBindingAdapters.bindBadge(this.badgeView, badge);
            ViewBindingsKt.setWidth(this.shareIcon, channelLogoWidth);
            this.shareIcon.setVisibility(channelLogoVisibility);
            // The channel logo URL is loaded into the view held as shareIcon, after its width is
            // set from the channel image size.
            ImageLoadKt.loadImageFromUrl(this.shareIcon, channelLogo, 0, null, null, null);
            this.descriptionText.setVisibility(descriptionVisibility);
            ShowViewBindingsKt.bindDescription(this.descriptionText, description, descriptionTitle);
            this.underlineTitle.setVisibility(externalWebSiteVisibility);
            // The external site text is drawn with an icon from the theme. Clicks on it go to
            // callback 6, attached in the full-rebind block.
            ViewBindingsKt.setTextWithIcon(this.underlineTitle, externalWebSiteTitle, AppCompatResources.getDrawable(this.underlineTitle.getContext(), ColorIds2.underlineColor), null, false, true, false);
            this.underlineButton.setVisibility(expandButtonVisibility);
            ViewBindingAdaptersKt.bindAccessibilityLabel(this.episodesButton, title);
            ViewBindingsKt.setWidth(this.thumbnailImage, logoWidth);
            this.thumbnailImage.setVisibility(logoVisibility);
            ImageLoadKt.loadImageFromUrl(this.thumbnailImage, logoUrl, 0, null, null, null);
            ViewBindingAdaptersKt.bindAccessibilityHint(this.seasonsButton, title);
            TextViewBindingAdapter.setText(this.genreText, paidMessageText);
            this.genreText.setVisibility(paidMessageVisibility);
            TextViewBindingAdapter.setText(this.ratingButton, paidMessageActionTitle);
            this.ratingButton.setVisibility(paidMessageActionVisibility);
            this.moreButton.setVisibility(moreButtonVisibility);
            TextViewBindingAdapter.setText(this.creditsText, title);
            this.creditsText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.crewText, sponsorsLabel);
            this.crewText.setVisibility(sponsorsLabelVisibility);
            this.actorFlow.setVisibility(sponsorsFlowVisibility);
            TierBindings.bindSponsorFlow(this.actorFlow, sponsorItems, this.mCallback2);
            // Content descriptions are set only when the build SDK level is at least 4. The
            // channel alt text and the title serve as the image descriptions.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.shareIcon.setContentDescription(channelAltText);
                this.thumbnailImage.setContentDescription(title);
            }
        }
        // Rebound on a share listener change (bit 0x400) or a full rebind.
        if ((dirtyFlags & 0x1400L) != 0L) {
            this.headerLayout.setOnClickListener(shareClickListener);
        }
        // The status text, the selected info line and the time left all receive isLive, so live
        // and non-live episodes are formatted differently from the same status and duration.
        if (selectedEpisodeDirtyFlags != 0L) {
            this.posterImage.setVisibility(subtitlesIconVisibility);
            TierBindings.setFormattedText(this.ratingText, status, isLive);
            TierBindings.setSelectedInfo(this.yearText, status, duration, isLive);
            TierBindings.setTimeLeft(this.synopsisText, duration, playbackStatusPercentage);
            this.logoImage.setVisibility(videoDescriptionIconVisibility);
        }
        // Refreshed only on a view model change or a full rebind. A sign-in change inside an
        // existing view model is not watched here.
        if ((dirtyFlags & 0x1800L) != 0L) {
            this.watchButton.setVisibility(watchButtonVisibility);
        }
        if ((dirtyFlags & 0x1100L) != 0L) {
            this.trailerButton.setOnClickListener(playClickListener);
        }
        if ((dirtyFlags & 0x1020L) != 0L) {
            this.underlineButton.setOnClickListener(addToWatchlistClickListener);
        }
        // The expand state alone drives the button's look; bindSelected below also needs the
        // title.
        if ((dirtyFlags & 0x1040L) != 0L) {
            ShowViewBindingsKt.bindExpandButton(this.underlineButton, expanded);
        }
        if ((dirtyFlags & 0x1044L) != 0L) {
            ViewBindingAdaptersKt.bindSelected(this.underlineButton, expanded, title);
        }
        if ((dirtyFlags & 0x1200L) != 0L) {
            this.moreButton.setOnClickListener(infoClickListener);
        }
    }

}
