/*
 * Binds the show detail header layout to a header view state, a show view model, an expansion flag
 * and several click listeners, and routes clicks from sponsor, filter and link views back to the
 * view model. Each setter stores its value in a base class field, sets one bit in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits in one step and rewrites
 * only the views whose bit groups are set. Two StateFlows from the view model, the user tier and
 * the selected episode, are observed as local fields 0 and 1, and their changes set the 0x1 and
 * 0x2 bits through onFieldChange. Clicks arrive through listener objects that carry fixed numeric
 * ids and are dispatched by the two onClick methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import bindingadapters.BadgeBindingAdapters;
import app.badge.BadgeIcon;
import listeners.BindingTag;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickHandler;
import listeners.BindingClickListener;
import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import app.device.DurationFormatter;
import app.episodes.OttShowUiState;
import app.episodes.OttShowSelectedEpisodeUiState;
import app.episodes.OttShowSelectedTrailerUIState;
import app.feed.ActionItem;
import app.feed.Credit;
import app.feed.ImageSize;
import app.feed.NavigationFilter;
import app.feed.PaidMessage;
import app.feed.Sponsor;
import app.feed.Sponsors;
import app.feed.Tier;
import kotlinx.coroutines.flow.StateFlow;
import app.image.ImageLoadKt;
import theme.ColorIds2;
import app.show.ui.NavigationFilterBindingsKt;
import app.tier.ui.ShowViewBindingsKt;
import app.tier.ui.TierBindings;
import app.tier.ui.ViewBindingAdaptersKt;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.ImageSizes;
import app.ui.placeholders.ViewBindingsKt;
import visibility.VisibilityUtils;
import com.google.android.material.button.MaterialButton;

import text.util.ListChecksKt;

import java.util.List;

import ott.android.component.shared.viewmodels.OttBaseViewModel;
import ott.android.component.shared.views.widgets.BadgeView;

import tv.tou.android.shared.views.widgets.UnderlineTextView;
import tv.tou.android.show.viewmodels.OttShowViewModel;

/**
 * Implements both click callback interfaces so the BindingClickListener and ActionClickHandler
 * instances built in the constructor can call back into this object with their ids.
 */
public class ShowDetailBinding extends ShowDetailBindingBase implements BindingClickListener.ClickCallback, ActionClickHandler.ClickHandler {
    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots of the bindings array; it is filled once in the static block, before
     * any instance is constructed.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Bit layout: 0x1 user tier flow, 0x2 selected episode flow, 0x4 viewState, 0x8 tier primary
     * listener, 0x10 play listener, 0x20 expand listener, 0x40 isExpanded, 0x80 tier secondary
     * listener, 0x100 back listener, 0x200 share listener, 0x400 selected episode listener, 0x800
     * viewModel, 0x1000 full rebind. Higher bits are only set on the local copy inside
     * executeBindings. Every write to this field happens under synchronized(this).
     */
    private long dirtyFlags;
    /**
     * The root ConstraintLayout taken from slot 0 of the bindings array; unlike the other views it
     * is held here rather than in a base class field.
     */
    private final ConstraintLayout rootLayout;
    /**
     * These click handlers are created once in the constructor. Their numeric ids route clicks
     * back to onClick(int, View) and onClick(int, String), so an id here must match a branch there.
     */
    private final View.OnClickListener detailsClickListener;
    /**
     * Each BindingTag callback passes a String to onClick(int, String). executeBindings decides
     * which sponsor row, sponsor flow or navigation filter list receives which callback.
     */
    private final BindingTag episodesCallback;
    private final BindingTag infoCallback;
    /**
     * Attached to externalWebSiteText; its id 6 makes onClick(int, View) open the header's
     * external web site URL.
     */
    private final View.OnClickListener shareClickListener2;
    private final BindingTag trailersCallback;
    private final BindingTag creditsCallback;
    private final BindingTag castCallback;

    // Views that have an id but no binding expression
    static {
        // Slots 40 to 56 of the 57-slot array are reserved for these views. The private
        // constructor reads them back by the same numbers, so a number changed here must change
        // there too.
        viewsWithIds.put(ViewIds.endGuideline, 40);
        viewsWithIds.put(ViewIds.startGuideline, 41);
        viewsWithIds.put(ViewIds.heroImage, 42);
        viewsWithIds.put(ViewIds.heroOverlay, 43);
        viewsWithIds.put(ViewIds.heroGradientBottom, 44);
        viewsWithIds.put(ViewIds.heroGradientTop, 45);
        viewsWithIds.put(ViewIds.mediaRouteButton, 46);
        viewsWithIds.put(ViewIds.actionsBarrier, 47);
        viewsWithIds.put(ViewIds.descriptionBarrier, 48);
        viewsWithIds.put(ViewIds.episodeBarrier, 49);
        viewsWithIds.put(ViewIds.headerBarrier, 50);
        viewsWithIds.put(ViewIds.infoBarrier, 51);
        viewsWithIds.put(ViewIds.buttonsFlow, 52);
        viewsWithIds.put(ViewIds.labelsFlow, 53);
        viewsWithIds.put(ViewIds.logoBarrier, 54);
        viewsWithIds.put(ViewIds.heroLayout, 55);
        viewsWithIds.put(ViewIds.heroSpace, 56);
    }

    /**
     * mapBindings walks the root view tree once and fills an Object array of 57 slots. The slots
     * are indexed by the numbers in the static block and in the private constructor's casts.
     */
    public ShowDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, includedLayouts, viewsWithIds));
    }
    private ShowDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed first is the count of observable local fields, matching ids 0 and 1 used by
        // updateStateFlowRegistration and onFieldChange. Each cast takes the view from a fixed
        // slot, and the null arguments pass no view for those base class parameters. A wrong slot
        // number here would throw ClassCastException or bind the wrong view.
        super(bindingComponent, root, 2
                , null
                , (androidx.constraintlayout.widget.Barrier) bindings[47]
                , (androidx.constraintlayout.widget.Barrier) bindings[50]
                , (androidx.constraintlayout.widget.Barrier) bindings[51]
                , (androidx.constraintlayout.widget.Barrier) bindings[54]
                , (androidx.constraintlayout.widget.Barrier) bindings[49]
                , (androidx.constraintlayout.widget.Barrier) bindings[48]
                , (android.widget.Button) bindings[19]
                , (android.widget.Button) bindings[20]
                , (android.view.View) bindings[21]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[52]
                , (androidx.constraintlayout.widget.Guideline) bindings[41]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[53]
                , (android.widget.TextView) bindings[34]
                , (android.view.View) bindings[35]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[15]
                , null
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (android.widget.TextView) bindings[26]
                , (android.widget.Button) bindings[23]
                , (android.widget.ProgressBar) bindings[25]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[24]
                , (android.widget.ImageView) bindings[33]
                , (BadgeView) bindings[2]
                , (androidx.mediarouter.app.MediaRouteButton) bindings[46]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.Button) bindings[1]
                , (com.syvetro.fx.widgets.ExpandableTextView) bindings[13]
                , (UnderlineTextView) bindings[18]
                , (ott.android.component.shared.ui.button.UnderlineButton) bindings[38]
                , (android.widget.ImageView) bindings[42]
                , (android.view.View) bindings[44]
                , (android.view.View) bindings[45]
                , null
                , null
                , (android.view.View) bindings[43]
                , (ott.android.component.shared.ui.button.UnderlineButton) bindings[16]
                , (android.widget.ImageView) bindings[4]
                , (ott.android.component.shared.ui.button.UnderlineButton) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
                , (android.widget.TextView) bindings[36]
                , (ott.android.component.shared.ui.button.UnderlineButton) bindings[37]
                , (android.view.View) bindings[56]
                , (ott.android.component.shared.ui.button.UnderlineButton) bindings[39]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[40]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[7]
        );
        this.dirtyFlags = -1L;
        // Every view that has a binding expression has its tag reset to null once it has been
        // taken from the bindings array.
        this.tierPrimaryButton.setTag(null);
        this.tierSecondaryButton.setTag(null);
        this.playButton.setTag(null);
        this.mandatoryAdsText.setTag(null);
        this.mandatoryAdsDivider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.creditsList.setTag(null);
        this.secondaryLabelText.setTag(null);
        this.navigationFiltersList.setTag(null);
        this.secondarySponsorsLayout.setTag(null);
        this.sponsorsFlow.setTag(null);
        this.sponsorsLayout.setTag(null);
        this.sponsorsTitleText.setTag(null);
        this.selectedEpisodeLayout.setTag(null);
        this.closedCaptionIcon.setTag(null);
        this.episodeTitleText.setTag(null);
        this.episodeDurationText.setTag(null);
        this.durationText.setTag(null);
        this.durationLayout.setTag(null);
        this.remainingTimeText.setTag(null);
        this.episodeActionButton.setTag(null);
        this.playbackProgressBar.setTag(null);
        this.episodeMessageText.setTag(null);
        this.callToActionText.setTag(null);
        this.describedVideoIcon.setTag(null);
        this.badgeView.setTag(null);
        this.channelLogoImage.setTag(null);
        this.backButton.setTag(null);
        this.descriptionText.setTag(null);
        this.externalWebSiteText.setTag(null);
        this.expandButton.setTag(null);
        this.titleLinkButton.setTag(null);
        this.logoImage.setTag(null);
        this.titleActionButton.setTag(null);
        this.paidMessageText.setTag(null);
        this.paidActionButton.setTag(null);
        this.shareButton.setTag(null);
        this.titleText.setTag(null);
        this.secondarySponsorsTitleText.setTag(null);
        this.secondarySponsorsFlow.setTag(null);
        // Links the root view to this binding object so the binding can later be retrieved from
        // the view.
        setRootTag(root);
        // Ids 1 to 5 go to onClick(int, String) and ids 6 and 7 go to onClick(int, View). The numbers are
        // the only link between a handler and its branch.
        this.creditsCallback = new BindingClickListener(this, 3);
        this.castCallback = new BindingClickListener(this, 4);
        this.detailsClickListener = new ActionClickHandler(this, 7);
        this.episodesCallback = new BindingClickListener(this, 2);
        this.infoCallback = new BindingClickListener(this, 5);
        this.shareClickListener2 = new ActionClickHandler(this, 6);
        this.trailersCallback = new BindingClickListener(this, 1);
        // Sets dirtyFlags to 0x1000, a bit that every mask in executeBindings contains, and
        // requests a rebind. The first pass therefore writes every bound view and attaches the
        // fixed click handlers. Those handlers are created before this call because that pass
        // hands them to views.
        invalidateAll();
    }
    /**
     * Executes any pending data bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing dirtyFlags under the lock means a setter that runs during this pass
        // adds its bit to the field for the next pass, and that bit is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Every bound value is read into a local once, so the whole pass works from one snapshot.
        // A setter that replaces a field midway sets its own dirty bit and triggers another pass.
        OttShowUiState.HeaderState viewState = this.viewState;
        View.OnClickListener tierPrimaryClickListener = this.tierPrimaryClickListener;
        View.OnClickListener playClickListener = this.playClickListener;
        View.OnClickListener expandClickListener = this.expandClickListener;
        Boolean isExpanded = this.isExpanded;
        View.OnClickListener tierSecondaryClickListener = this.tierSecondaryClickListener;
        View.OnClickListener backClickListener = this.backClickListener;
        View.OnClickListener shareClickListener = this.shareClickListener;
        View.OnClickListener selectedEpisodeClickListener = this.selectedEpisodeClickListener;
        OttShowViewModel viewModel = this.viewModel;
        String logo;
        String externalWebSiteTitle;
        boolean mandatoryAdsForAllUsers;
        int channelLogoSize;
        String channelAltText;
        String descriptionAccessibilityText;
        String channelLogo;
        int expandButtonVisibility;
        int logoSize;
        BadgeIcon badge;
        String secondaryLabel;
        int creditsVisibility;
        String description;
        String paidActionTitle;
        int navigationFiltersVisibility;
        int channelLogoVisibility;
        int titleTextVisibility;
        int logoVisibility;
        int externalWebSiteVisibility;
        int descriptionVisibility;
        int paidMessageVisibility;
        String secondarySponsorsTitle;
        String paidMessageLabel;
        int sponsorsTitleVisibility;
        int sponsorsFlowVisibility;
        int sponsorsLayoutVisibility;
        int secondarySponsorsTitleVisibility;
        int secondarySponsorsLayoutVisibility;
        int secondarySponsorsFlowVisibility;
        int paidActionVisibility;
        Integer playbackProgress;
        int playbackProgressValue;
        int shareButtonVisibility;
        String sponsorsTitle;
        List<NavigationFilter> navigationFilters;
        List<Sponsor> secondarySponsors;
        List<Sponsor> sponsors;
        int durationVisibility;
        int progressVisibility;
        String title;
        boolean playbackInProgress;
        // Covers values derived from viewState: 0x1846 holds viewState, the selected episode flow,
        // isExpanded, viewModel and full rebind. Example: only setIsExpanded ran, so dirtyFlags is
        // 0x40. The group is entered, but viewStateDirty is 0, so the header values keep their
        // defaults. Only the 0x1044 branch reads the title, which the expand button's bindings
        // need.
        if ((0x1846L & dirtyFlags) != 0L) {
            long viewStateDirty = dirtyFlags & 0x1004L;
            if (viewStateDirty != 0L) {
                ImageSize channelImageSize;
                Boolean mandatoryAdsForAllUsersValue;
                boolean expandable;
                ImageSize logoImageSize;
                List<Credit> credits;
                Sponsors sponsorsState;
                PaidMessage paidMessage;
                // A null viewState does not skip the rebind: the else branch sets every getter
                // result to null or false, and the dependent views are still written with those
                // inputs.
                if (viewState != null) {
                    channelImageSize = viewState.getChannelImageSize();
                    navigationFilters = viewState.getNavigationFilters();
                    mandatoryAdsForAllUsersValue = viewState.getMandatoryAdsForAllUsers();
                    channelAltText = viewState.getChannelAltText();
                    descriptionAccessibilityText = viewState.getDescriptionAccessibilityText();
                    channelLogo = viewState.getChannelLogo();
                    expandable = viewState.isExpandable();
                    logoImageSize = viewState.getLogoImageSize();
                    badge = viewState.getBadge();
                    logo = viewState.getLogo();
                    secondaryLabel = viewState.getSecondaryLabel();
                    externalWebSiteTitle = viewState.getExternalWebSiteTitle();
                    credits = viewState.getCredits();
                    sponsorsState = viewState.getSponsors();
                    description = viewState.getHeaderDescription();
                    paidMessage = viewState.getPaidMessage();
                } else {
                    expandable = false;
                    channelImageSize = null;
                    navigationFilters = null;
                    mandatoryAdsForAllUsersValue = null;
                    channelAltText = null;
                    descriptionAccessibilityText = null;
                    channelLogo = null;
                    logoImageSize = null;
                    badge = null;
                    logo = null;
                    secondaryLabel = null;
                    externalWebSiteTitle = null;
                    credits = null;
                    sponsorsState = null;
                    description = null;
                    paidMessage = null;
                }
                channelLogoSize = ImageSizes.toChannelLogoSize(channelImageSize);
                navigationFiltersVisibility = VisibilityUtils.visibleIfNotEmpty(navigationFilters);
                // safeUnbox turns a null Boolean into false, so a missing flag counts as mandatory
                // ads not applying to all users.
                mandatoryAdsForAllUsers = ViewDataBinding.safeUnbox(mandatoryAdsForAllUsersValue);
                channelLogoVisibility = VisibilityUtils.visibleIfNotBlank(channelLogo);
                expandButtonVisibility = VisibilityUtils.visibleIf(expandable);
                logoSize = ImageSizes.toLogoSize(logoImageSize);
                boolean hasLogo = logo != null;
                logoVisibility = VisibilityUtils.visibleIfNotNull(logo);
                externalWebSiteVisibility = VisibilityUtils.visibleIfNotNull(externalWebSiteTitle);
                creditsVisibility = VisibilityUtils.visibleIfNotNull(credits);
                descriptionVisibility = VisibilityUtils.visibleIfNotNull(description);
                paidMessageVisibility = VisibilityUtils.visibleIfNotNull(paidMessage);
                // Records on the local dirtyFlags copy which way the mandatory ads test went. The
                // 0x10000 bit set for true is what later allows getHasMandatoryAds to be read.
                if (viewStateDirty != 0L) {
                    if (mandatoryAdsForAllUsers) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if (sponsorsState != null) {
                    sponsorsTitle = sponsorsState.getLabel();
                    sponsors = sponsorsState.getSponsors();
                    secondarySponsorsTitle = sponsorsState.getSecondaryLabel();
                    secondarySponsors = sponsorsState.getSecondarySponsors();
                } else {
                    sponsorsTitle = null;
                    secondarySponsors = null;
                    sponsors = null;
                    secondarySponsorsTitle = null;
                }
                ActionItem paidAction;
                if (paidMessage != null) {
                    paidMessageLabel = paidMessage.getMessage();
                    paidAction = paidMessage.getAction();
                } else {
                    paidAction = null;
                    paidMessageLabel = null;
                }
                // goneIf(hasLogo) hides titleText whenever a logo URL exists, while logoImage
                // shows under visibleIfNotNull on the same value. A non-null logo therefore swaps
                // the text title for the image.
                titleTextVisibility = VisibilityUtils.goneIf(hasLogo);
                sponsorsTitleVisibility = VisibilityUtils.visibleIfNotNull(sponsorsTitle);
                // The same sponsors list drives two containers: sponsorsLayout's visibility comes
                // from hasSingleItem and sponsorsFlow's from hasMultipleItems. Secondary sponsors
                // follow the same split, and a null Sponsors object leaves both lists null.
                Boolean hasMultipleSponsors = ListChecksKt.hasMultipleItems(sponsors);
                Boolean hasSingleSponsor = ListChecksKt.hasSingleItem(sponsors);
                secondarySponsorsTitleVisibility = VisibilityUtils.visibleIfNotNull(secondarySponsorsTitle);
                Boolean hasSingleSecondarySponsor = ListChecksKt.hasSingleItem(secondarySponsors);
                Boolean hasMultipleSecondarySponsors = ListChecksKt.hasMultipleItems(secondarySponsors);
                paidActionVisibility = VisibilityUtils.visibleIfNotNull(paidAction);
                // paidActionTitle stays null when either the paid message or its action is
                // missing.
                if (paidAction != null) {
                    paidActionTitle = paidAction.getLabel();
                } else {
                    paidActionTitle = null;
                }
                sponsorsFlowVisibility = VisibilityUtils.visibleIfTrue(hasMultipleSponsors);
                sponsorsLayoutVisibility = VisibilityUtils.visibleIfTrue(hasSingleSponsor);
                secondarySponsorsLayoutVisibility = VisibilityUtils.visibleIfTrue(hasSingleSecondarySponsor);
                secondarySponsorsFlowVisibility = VisibilityUtils.visibleIfTrue(hasMultipleSecondarySponsors);
            } else {
                channelLogoSize = 0;
                mandatoryAdsForAllUsers = false;
                expandButtonVisibility = 0;
                logoSize = 0;
                creditsVisibility = 0;
                navigationFiltersVisibility = 0;
                channelLogoVisibility = 0;
                titleTextVisibility = 0;
                logoVisibility = 0;
                externalWebSiteVisibility = 0;
                descriptionVisibility = 0;
                paidMessageVisibility = 0;
                sponsorsTitleVisibility = 0;
                sponsorsFlowVisibility = 0;
                sponsorsLayoutVisibility = 0;
                secondarySponsorsTitleVisibility = 0;
                secondarySponsorsLayoutVisibility = 0;
                secondarySponsorsFlowVisibility = 0;
                paidActionVisibility = 0;
                sponsorsTitle = null;
                navigationFilters = null;
                channelAltText = null;
                descriptionAccessibilityText = null;
                channelLogo = null;
                badge = null;
                logo = null;
                secondaryLabel = null;
                externalWebSiteTitle = null;
                secondarySponsors = null;
                description = null;
                paidActionTitle = null;
                sponsors = null;
                secondarySponsorsTitle = null;
                paidMessageLabel = null;
            }
            // Playback state is read under the wider 0x1806 mask because playbackInProgress also
            // decides the closed caption and described video icons and the selected episode texts.
            // Those are rebound when the episode flow or the view model changes. The duration and
            // progress visibilities, by contrast, are derived only when viewState itself is dirty.
            if ((dirtyFlags & 0x1806L) != 0L) {
                if (viewState != null) {
                    playbackInProgress = viewState.isPlaybackIncomplete();
                    playbackProgress = viewState.getPlaybackStatusPercentage();
                } else {
                    playbackInProgress = false;
                    playbackProgress = null;
                }
                if ((dirtyFlags & 0x1004L) != 0L) {
                    // Duration text and layout are hidden while playback is incomplete, and the
                    // progress bar and remaining time text show instead. safeUnbox maps a null
                    // percentage to 0.
                    durationVisibility = VisibilityUtils.goneIf(playbackInProgress);
                    progressVisibility = VisibilityUtils.visibleIf(playbackInProgress);
                    playbackProgressValue = ViewDataBinding.safeUnbox(playbackProgress);
                } else {
                    durationVisibility = 0;
                    progressVisibility = 0;
                    playbackProgressValue = 0;
                }
            } else {
                playbackInProgress = false;
                durationVisibility = 0;
                progressVisibility = 0;
                playbackProgressValue = 0;
                playbackProgress = null;
            }
            // The title feeds the share button, the expand button's selected state and several
            // accessibility labels, so it is read when either viewState or isExpanded changed.
            if ((dirtyFlags & 0x1044L) != 0L) {
                if (viewState != null) {
                    title = viewState.getTitle();
                } else {
                    title = null;
                }
                if ((dirtyFlags & 0x1004L) != 0L) {
                    // The share button's visibility follows whether the title is blank.
                    shareButtonVisibility = VisibilityUtils.visibleIfNotBlank(title);
                } else {
                    shareButtonVisibility = 0;
                }
            } else {
                shareButtonVisibility = 0;
                title = null;
            }
        } else {
            mandatoryAdsForAllUsers = false;
            channelLogoSize = 0;
            expandButtonVisibility = 0;
            logoSize = 0;
            creditsVisibility = 0;
            navigationFiltersVisibility = 0;
            channelLogoVisibility = 0;
            titleTextVisibility = 0;
            logoVisibility = 0;
            externalWebSiteVisibility = 0;
            descriptionVisibility = 0;
            paidMessageVisibility = 0;
            sponsorsTitleVisibility = 0;
            sponsorsFlowVisibility = 0;
            sponsorsLayoutVisibility = 0;
            secondarySponsorsTitleVisibility = 0;
            secondarySponsorsLayoutVisibility = 0;
            secondarySponsorsFlowVisibility = 0;
            paidActionVisibility = 0;
            playbackInProgress = false;
            durationVisibility = 0;
            progressVisibility = 0;
            playbackProgressValue = 0;
            shareButtonVisibility = 0;
            sponsorsTitle = null;
            channelLogo = null;
            logo = null;
            externalWebSiteTitle = null;
            navigationFilters = null;
            channelAltText = null;
            descriptionAccessibilityText = null;
            badge = null;
            secondaryLabel = null;
            secondarySponsors = null;
            description = null;
            paidActionTitle = null;
            sponsors = null;
            secondarySponsorsTitle = null;
            paidMessageLabel = null;
            playbackProgress = null;
            title = null;
        }
        // Covers the user tier flow, the selected episode flow, both tier listeners, viewModel and
        // full rebind, which are the inputs of the tier button bindings.
        long userTierDirty = dirtyFlags & 0x188bL;
        boolean expanded;
        if ((dirtyFlags & 0x1044L) != 0L) {
            // safeUnbox maps a null isExpanded to false.
            expanded = ViewDataBinding.safeUnbox(isExpanded);
        } else {
            expanded = false;
        }
        boolean videoDescriptionMissing;
        boolean closedCaptionMissing;
        String formattedDuration;
        int episodeActionVisibility;
        String episodeMessage;
        String playButtonText;
        int episodeMessageVisibility;
        String playUrl;
        Tier userTier;
        Tier episodeTier;
        String callToActionTitle;
        int callToActionVisibility;
        String episodeTitle;
        Long episodeDuration;
        // Covers values from the view model and its two StateFlows. It also runs when only
        // viewState changed, because 0x188f includes 0x4.
        if ((dirtyFlags & 0x188fL) != 0L) {
            if ((dirtyFlags & 0x1800L) != 0L) {
                // The episode action button follows isSignedIn, and a null view model counts as
                // signed out.
                episodeActionVisibility = VisibilityUtils.visibleIf(viewModel != null ? viewModel.isSignedIn() : false);
            } else {
                episodeActionVisibility = 0;
            }
            if (userTierDirty != 0L) {
                StateFlow<Tier> userTierFlow;
                if (viewModel != null) {
                    userTierFlow = viewModel.getUserTier();
                } else {
                    userTierFlow = null;
                }
                // Registers the current user tier flow as local field 0 so its emissions reach
                // onFieldChange and set the 0x1 bit. The tier is then read from the flow's current
                // value.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, userTierFlow);
                if (userTierFlow != null) {
                    userTier = userTierFlow.getValue();
                } else {
                    userTier = null;
                }
            } else {
                userTier = null;
            }
            StateFlow<OttShowSelectedEpisodeUiState> selectedEpisodeFlow;
            if (viewModel != null) {
                selectedEpisodeFlow = viewModel.getSelectedItem();
            } else {
                selectedEpisodeFlow = null;
            }
            // Unlike the tier flow, the selected episode flow is registered as local field 1 on
            // every pass through this group, and its current value is read straight from the flow.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, selectedEpisodeFlow);
            OttShowSelectedEpisodeUiState selectedEpisode;
            if (selectedEpisodeFlow != null) {
                selectedEpisode = selectedEpisodeFlow.getValue();
            } else {
                selectedEpisode = null;
            }
            long selectedEpisodeDirty = dirtyFlags & 0x1806L;
            if (selectedEpisodeDirty != 0L) {
                boolean videoDescriptionAvailable;
                boolean closedCaptionAvailable;
                if (selectedEpisode != null) {
                    episodeTitle = selectedEpisode.getInfoTitle();
                    videoDescriptionAvailable = selectedEpisode.getVideoDescriptionAvailable();
                    closedCaptionAvailable = selectedEpisode.getClosedCaptionAvailable();
                    episodeDuration = selectedEpisode.getDuration();
                } else {
                    episodeTitle = null;
                    videoDescriptionAvailable = false;
                    closedCaptionAvailable = false;
                    episodeDuration = null;
                }
                // A null selected episode counts as having neither described video nor closed
                // captions.
                videoDescriptionMissing = !videoDescriptionAvailable;
                closedCaptionMissing = !closedCaptionAvailable;
                if (selectedEpisodeDirty != 0L) {
                    // Records the described video outcome as 0x40000 or 0x20000 on the local copy;
                    // the next step does the same for closed captions with 0x4000 or 0x2000.
                    dirtyFlags |= videoDescriptionMissing ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x1806L) != 0L) {
                    dirtyFlags |= closedCaptionMissing ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x1802L) != 0L) {
                    // formatSeconds receives the duration as a Long that may be null.
                    formattedDuration = DurationFormatter.formatSeconds(episodeDuration);
                } else {
                    formattedDuration = null;
                }
            } else {
                formattedDuration = null;
                episodeTitle = null;
                videoDescriptionMissing = false;
                closedCaptionMissing = false;
                episodeDuration = null;
            }
            long episodeTextDirty = dirtyFlags & 0x1802L;
            if (episodeTextDirty != 0L) {
                if (selectedEpisode != null) {
                    callToActionTitle = selectedEpisode.getCallToActionTitle();
                    episodeMessage = selectedEpisode.getMessage();
                } else {
                    callToActionTitle = null;
                    episodeMessage = null;
                }
                callToActionVisibility = VisibilityUtils.visibleIfNotNull(callToActionTitle);
                // goneIf receives episodeMessage == null, so an empty message string counts as
                // present.
                episodeMessageVisibility = VisibilityUtils.goneIf(episodeMessage == null);
            } else {
                callToActionTitle = null;
                episodeMessage = null;
                callToActionVisibility = 0;
                episodeMessageVisibility = 0;
            }
            // userTier and episodeTier are read under 0x188b. That mask contains both 0x1883 and
            // 0x1803, which guard the tier and play button bindings, so those bindings always get
            // freshly read tiers.
            if ((dirtyFlags & 0x188bL) != 0L && selectedEpisode != null) {
                episodeTier = selectedEpisode.getTier();
            } else {
                episodeTier = null;
            }
            if ((dirtyFlags & 0x1803L) != 0L) {
                OttShowSelectedTrailerUIState selectedTrailer;
                if (selectedEpisode != null) {
                    selectedTrailer = selectedEpisode.getSelectedTrailer();
                } else {
                    selectedTrailer = null;
                }
                // The play URL comes from the selected trailer. The label is taken only under
                // 0x1802, the same mask under which it is written.
                if (selectedTrailer != null) {
                    playUrl = selectedTrailer.getUrl();
                } else {
                    playUrl = null;
                }
                if (episodeTextDirty != 0L && selectedTrailer != null) {
                    playButtonText = selectedTrailer.getCallToActionTitle();
                } else {
                    playButtonText = null;
                }
            } else {
                playButtonText = null;
                playUrl = null;
            }
        } else {
            episodeTier = null;
            userTier = null;
            callToActionTitle = null;
            episodeMessage = null;
            playUrl = null;
            formattedDuration = null;
            callToActionVisibility = 0;
            playButtonText = null;
            episodeMessageVisibility = 0;
            videoDescriptionMissing = false;
            closedCaptionMissing = false;
            episodeTitle = null;
            episodeDuration = null;
            episodeActionVisibility = 0;
        }
        long episodeStateDirty = dirtyFlags & 0x1806L;
        int closedCaptionVisibility;
        int describedVideoVisibility;
        if (episodeStateDirty != 0L) {
            // Each icon hides when its feature is missing, and both also hide while playback is
            // incomplete. Example: closed captions available but playback incomplete gives
            // goneIf(true).
            boolean hideDescribedVideo = videoDescriptionMissing ? true : playbackInProgress;
            closedCaptionVisibility = VisibilityUtils.goneIf(closedCaptionMissing ? true : playbackInProgress);
            describedVideoVisibility = VisibilityUtils.goneIf(hideDescribedVideo);
        } else {
            closedCaptionVisibility = 0;
            describedVideoVisibility = 0;
        }
        // hasMandatoryAds is read only when the 0x10000 bit was set above, that is when mandatory
        // ads apply to all users. Otherwise the value is false and viewState is not touched.
        boolean noMandatoryAds = (dirtyFlags & 0x10000L) != 0L ? !(viewState != null ? viewState.getHasMandatoryAds() : false) : false;
        long viewStateChanged = dirtyFlags & 0x1004L;
        int mandatoryAdsVisibility;
        if (viewStateChanged != 0L) {
            // Both mandatory ads views show only when mandatoryAdsForAllUsers is true and
            // getHasMandatoryAds is false. Example: true and false make noMandatoryAds true, so
            // visibleIf(true). A false first flag gives visibleIf(false) whatever the second one
            // is.
            mandatoryAdsVisibility = VisibilityUtils.visibleIf(!mandatoryAdsForAllUsers ? false : noMandatoryAds);
        } else {
            mandatoryAdsVisibility = 0;
        }
        if ((dirtyFlags & 0x188bL) != 0L) {
            // bindTierButton receives both tier listeners, so a change to either of them (0x8 or
            // 0x80) rebinds the primary tier button. The secondary button takes only the secondary
            // listener.
            TierBindings.bindTierButton(tierPrimaryButton, userTier, episodeTier, tierPrimaryClickListener, tierSecondaryClickListener);
        }
        if ((dirtyFlags & 0x1883L) != 0L) {
            TierBindings.bindGemButton(tierSecondaryButton, userTier, episodeTier, tierSecondaryClickListener);
        }
        // playButton is cast to MaterialButton at each use, so the view held there must be a
        // MaterialButton or the cast throws.
        if ((dirtyFlags & 0x1010L) != 0L) {
            ((MaterialButton) playButton).setOnClickListener(playClickListener);
        }
        // These texts change when the selected episode or the view model changes, but not when
        // only viewState changes.
        if ((dirtyFlags & 0x1802L) != 0L) {
            TextViewBindingAdapter.setText((MaterialButton) playButton, playButtonText);
            TextViewBindingAdapter.setText(durationText, formattedDuration);
            TextViewBindingAdapter.setText(episodeMessageText, episodeMessage);
            episodeMessageText.setVisibility(episodeMessageVisibility);
            ViewBindingAdaptersKt.bindContentDescription(episodeMessageText, episodeMessage);
            callToActionText.setVisibility(callToActionVisibility);
            TierBindings.setPipeSeparatedText(callToActionText, callToActionTitle);
        }
        if ((dirtyFlags & 0x1803L) != 0L) {
            // The play button's action and the tier badge on the selected episode layout both
            // depend on the play URL and both tiers, so they share mask 0x1803.
            TierBindings.bindActionButton((MaterialButton) playButton, playUrl, userTier, episodeTier);
            TierBindings.setTierBadgeVisibility(selectedEpisodeLayout, episodeTier, userTier);
        }
        // Everything in this block comes from viewState alone. It runs on setViewState or on a
        // full rebind.
        if (viewStateChanged != 0L) {
            mandatoryAdsText.setVisibility(mandatoryAdsVisibility);
            mandatoryAdsDivider.setVisibility(mandatoryAdsVisibility);
            creditsList.setVisibility(creditsVisibility);
            TextViewBindingAdapter.setText(secondaryLabelText, secondaryLabel);
            navigationFiltersList.setVisibility(navigationFiltersVisibility);
            ViewBindingAdaptersKt.bindItemCount(navigationFiltersList, navigationFilters);
            // Filter item clicks go to infoCallback (id 5), which forwards to
            // navigateToPath.
            NavigationFilterBindingsKt.setNavigationFilters(navigationFiltersList, navigationFilters, infoCallback);
            secondarySponsorsLayout.setVisibility(secondarySponsorsLayoutVisibility);
            // The secondary sponsor row gets trailersCallback (id 1), sponsorsFlow gets
            // castCallback (id 4), sponsorsLayout gets creditsCallback (id 3) and
            // secondarySponsorsFlow gets episodesCallback (id 2). Ids 1 to 4 all lead to
            // navigateToDeepLink with the string the sponsor view passes.
            TierBindings.bindSponsorRow(secondarySponsorsLayout, secondarySponsors, trailersCallback);
            sponsorsFlow.setVisibility(sponsorsFlowVisibility);
            TierBindings.bindSponsorFlow(sponsorsFlow, sponsors, castCallback);
            sponsorsLayout.setVisibility(sponsorsLayoutVisibility);
            TierBindings.bindSponsorRow(sponsorsLayout, sponsors, this.creditsCallback);
            TextViewBindingAdapter.setText(sponsorsTitleText, sponsorsTitle);
            sponsorsTitleText.setVisibility(sponsorsTitleVisibility);
            durationText.setVisibility(durationVisibility);
            durationLayout.setVisibility(durationVisibility);
            remainingTimeText.setVisibility(progressVisibility);
            playbackProgressBar.setProgress(playbackProgressValue);
            playbackProgressBar.setVisibility(progressVisibility);
            BadgeBindingAdapters.bindBadge(badgeView, badge);
            // The width comes from ImageSizes.toChannelLogoSize applied to the header's channel
            // image size, and it is set before the image load starts.
            ViewBindingsKt.setWidth(channelLogoImage, channelLogoSize);
            channelLogoImage.setVisibility(channelLogoVisibility);
            ImageLoadKt.loadImageFromUrl(channelLogoImage, channelLogo, 0, null, null, null);
            descriptionText.setVisibility(descriptionVisibility);
            ShowViewBindingsKt.bindDescription(descriptionText, description, descriptionAccessibilityText);
            externalWebSiteText.setVisibility(externalWebSiteVisibility);
            UnderlineTextView view = externalWebSiteText;
            // The drawable is resolved from the view's own context on every viewState rebind.
            ViewBindingsKt.setTextWithIcon(view, externalWebSiteTitle, AppCompatResources.getDrawable(view.getContext(), ColorIds2.underlineColor), null, false, true, false);
            expandButton.setVisibility(expandButtonVisibility);
            // Besides the visible title text and the logo's description, the title also feeds the
            // accessibility texts of titleLinkButton and titleActionButton.
            ViewBindingAdaptersKt.bindAccessibilityLabel(titleLinkButton, title);
            ViewBindingsKt.setWidth(logoImage, logoSize);
            logoImage.setVisibility(logoVisibility);
            ImageLoadKt.loadImageFromUrl(logoImage, logo, 0, null, null, null);
            ViewBindingAdaptersKt.bindAccessibilityHint(titleActionButton, title);
            TextViewBindingAdapter.setText(paidMessageText, paidMessageLabel);
            paidMessageText.setVisibility(paidMessageVisibility);
            TextViewBindingAdapter.setText(paidActionButton, paidActionTitle);
            paidActionButton.setVisibility(paidActionVisibility);
            shareButton.setVisibility(shareButtonVisibility);
            TextViewBindingAdapter.setText(titleText, title);
            titleText.setVisibility(titleTextVisibility);
            TextViewBindingAdapter.setText(secondarySponsorsTitleText, secondarySponsorsTitle);
            secondarySponsorsTitleText.setVisibility(secondarySponsorsTitleVisibility);
            secondarySponsorsFlow.setVisibility(secondarySponsorsFlowVisibility);
            TierBindings.bindSponsorFlow(secondarySponsorsFlow, secondarySponsors, episodesCallback);
            // Content descriptions are written only when getBuildSdkInt reports at least 4. Below
            // that, the channel alt text and the title are not applied.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                channelLogoImage.setContentDescription(channelAltText);
                logoImage.setContentDescription(title);
            }
        }
        // This listener is reattached only on 0x400 or a full rebind.
        if ((0x1400L & dirtyFlags) != 0L) {
            selectedEpisodeLayout.setOnClickListener(selectedEpisodeClickListener);
        }
        // These views depend on both the selected episode and playbackInProgress from viewState,
        // hence mask 0x1806.
        if (episodeStateDirty != 0L) {
            closedCaptionIcon.setVisibility(closedCaptionVisibility);
            TierBindings.setFormattedText(episodeTitleText, episodeTitle, playbackInProgress);
            TierBindings.setSelectedInfo(episodeDurationText, episodeTitle, episodeDuration, playbackInProgress);
            TierBindings.setTimeLeft(remainingTimeText, episodeDuration, playbackProgress);
            describedVideoIcon.setVisibility(describedVideoVisibility);
        }
        // Only the view model's sign-in state decides this visibility.
        if ((dirtyFlags & 0x1800L) != 0L) {
            episodeActionButton.setVisibility(episodeActionVisibility);
        }
        if ((0x1100L & dirtyFlags) != 0L) {
            backButton.setOnClickListener(backClickListener);
        }
        // Both handlers are final fields created in the constructor, so they are attached only on
        // a full rebind.
        if ((0x1000L & dirtyFlags) != 0L) {
            externalWebSiteText.setOnClickListener(shareClickListener2);
            paidActionButton.setOnClickListener(detailsClickListener);
        }
        if ((0x1020L & dirtyFlags) != 0L) {
            expandButton.setOnClickListener(expandClickListener);
        }
        if ((0x1040L & dirtyFlags) != 0L) {
            // bindExpandButton runs only when isExpanded changed. bindSelected also reruns on a
            // viewState change because it takes the title.
            ShowViewBindingsKt.bindExpandButton(expandButton, expanded);
        }
        if ((dirtyFlags & 0x1044L) != 0L) {
            ViewBindingAdaptersKt.bindSelected(expandButton, expanded, title);
        }
        if ((dirtyFlags & 0x1200L) != 0L) {
            shareButton.setOnClickListener(shareClickListener);
        }
    }

    /**
     * Returns true while any dirty bit, including 0x1000, is still pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces any pending bits with 0x1000 alone. Nothing is lost, because every mask in
     * executeBindings contains that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1000;
        }
        requestRebind();
    }

    /**
     * Local field 0 is the user tier flow and 1 is the selected episode flow, as registered in
     * executeBindings, and any other id returns false. A true result makes the base class schedule
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeSeasonState((StateFlow) object, fieldId);
        }
        return onChangeTitleState((StateFlow) object, fieldId);
    }

    /**
     * Receives the selected episode flow registered as local field 1. Only a change reported with
     * BindingVariables._all sets the 0x2 bit; other field ids return false.
     */
    private boolean onChangeSeasonState(StateFlow<OttShowSelectedEpisodeUiState> selectedEpisode, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the user tier flow registered as local field 0 and sets the 0x1 bit only for
     * BindingVariables._all.
     */
    private boolean onChangeTitleState(StateFlow<Tier> userTier, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Routes each id to its setter, which sets a dirty bit and schedules a rebind, and returns
     * false for an id this layout does not declare. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.viewState == variableId) {
            setViewState((OttShowUiState.HeaderState) variable);
        } else if (BindingVariables.tierPrimaryClickListener == variableId) {
            setTierPrimaryClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.playClickListener == variableId) {
            setPlayClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.expandClickListener == variableId) {
            setExpandClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.isExpanded == variableId) {
            setIsExpanded((Boolean) variable);
        } else if (BindingVariables.tierSecondaryClickListener == variableId) {
            setTierSecondaryClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.backClickListener == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.shareClickListener == variableId) {
            setShareClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.selectedEpisodeClickListener == variableId) {
            setSelectedEpisodeClickListener((View.OnClickListener) variable);
        } else {
            if (BindingVariables.viewModel != variableId) {
                return false;
            }
            setViewModel((OttShowViewModel) variable);
        }
        return true;
    }

    /**
     * Id 6 opens the header's external web site URL and id 7 opens the URL of the paid message's
     * action, both through navigateToDeepLink. Nothing happens when the view model or view state
     * is null, or, for id 7, when the paid message or its action is missing. Other ids are
     * ignored.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        if (sourceId != 6) {
            if (sourceId == 7) {
                OttShowUiState.HeaderState viewState = this.viewState;
                OttBaseViewModel viewModel = this.viewModel;
                if (viewModel != null && viewState != null) {
                    PaidMessage paidMessage = viewState.getPaidMessage();
                    if (paidMessage != null) {
                        ActionItem paidAction = paidMessage.getAction();
                        if (paidAction != null) {
                            viewModel.navigateToDeepLink(paidAction.getUrl());
                        }
                    }
                }
            }
        } else {
            OttShowUiState.HeaderState viewState = this.viewState;
            OttBaseViewModel viewModel = this.viewModel;
            if (viewModel != null && viewState != null) {
                viewModel.navigateToDeepLink(viewState.getExternalWebSiteUrl());
            }
        }
    }

    /**
     * Ids 1 to 4 pass the sponsor view's string to navigateToDeepLink, and id 5 passes the
     * navigation filter's string to navigateToPath. A null view model or an unknown id does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId, String value) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            OttShowViewModel viewModel = this.viewModel;
                            if (viewModel != null) {
                                viewModel.navigateToPath(value);
                            }
                        }
                    } else {
                        OttBaseViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            viewModel.navigateToDeepLink(value);
                        }
                    }
                } else {
                    OttBaseViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.navigateToDeepLink(value);
                    }
                }
            } else {
                OttBaseViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToDeepLink(value);
                }
            }
        } else {
            OttBaseViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.navigateToDeepLink(value);
            }
        }
    }

    /**
     * Bit 0x40 rebinds the expand button's expanded and selected state; the selected state reads
     * the title from viewState for this.
     */
    @Override
    public void setIsExpanded(Boolean isExpanded) {
        this.isExpanded = isExpanded;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.isExpanded);
        super.requestRebind();
    }

    /**
     * Bit 0x4 rebinds most of the header and the playback icons. Because 0x188f includes it, the
     * selected episode flow is also registered and re-read.
     */
    @Override
    public void setViewState(OttShowUiState.HeaderState viewState) {
        this.viewState = viewState;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.viewState);
        super.requestRebind();
    }

    /**
     * Bit 0x100 only reattaches the back button listener.
     */
    @Override
    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.backClickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x20 only reattaches the expand button listener.
     */
    @Override
    public void setExpandClickListener(View.OnClickListener expandClickListener) {
        this.expandClickListener = expandClickListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.expandClickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x400 only reattaches the selected episode layout's listener.
     */
    @Override
    public void setSelectedEpisodeClickListener(View.OnClickListener selectedEpisodeClickListener) {
        this.selectedEpisodeClickListener = selectedEpisodeClickListener;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingVariables.selectedEpisodeClickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x200 reattaches the share button listener. externalWebSiteText keeps its separate fixed
     * handler.
     */
    @Override
    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.shareClickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x8 rebinds only the primary tier button, because the secondary button's mask 0x1883
     * lacks 0x8.
     */
    @Override
    public void setTierPrimaryClickListener(View.OnClickListener tierPrimaryClickListener) {
        this.tierPrimaryClickListener = tierPrimaryClickListener;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingVariables.tierPrimaryClickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x10 reattaches the play listener only; the play button's label and URL are not rebound.
     */
    @Override
    public void setPlayClickListener(View.OnClickListener playClickListener) {
        this.playClickListener = playClickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.playClickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x80 rebinds both tier buttons, because both bindings take this listener.
     */
    @Override
    public void setTierSecondaryClickListener(View.OnClickListener tierSecondaryClickListener) {
        this.tierSecondaryClickListener = tierSecondaryClickListener;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.tierSecondaryClickListener);
        super.requestRebind();
    }

    /**
     * Bit 0x800 appears in nearly every view model group. It re-registers both flows on the new
     * view model and rebinds the tier buttons, the selected episode views, the play button and the
     * episode action button's sign-in visibility. The viewState-only block under 0x1004 does not
     * rerun.
     */
    @Override
    public void setViewModel(OttShowViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}
