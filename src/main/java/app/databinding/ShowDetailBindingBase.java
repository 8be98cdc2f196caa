package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding3.LayoutIds;
import app.episodes.OttShowUiState;
import com.syvetro.fx.widgets.ExpandableTextView;
import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.views.widgets.BadgeView;
import tv.tou.android.shared.views.widgets.UnderlineTextView;
import tv.tou.android.show.viewmodels.OttShowViewModel;

/**
 * Base of the ott_show_header_item layout's binding: its views and the variables that the layout binds.
 */
public abstract class ShowDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final Barrier barrierActions;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier actionsBarrier;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier headerBarrier;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier infoBarrier;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier logoBarrier;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier episodeBarrier;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier descriptionBarrier;

  @NonNull
  public final android.widget.Button tierPrimaryButton;

  @NonNull
  public final android.widget.Button tierSecondaryButton;

  @NonNull
  public final android.view.View playButton;

  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow buttonsFlow;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline startGuideline;

  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow labelsFlow;

  @NonNull
  public final android.widget.TextView mandatoryAdsText;

  @NonNull
  public final android.view.View mandatoryAdsDivider;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView creditsList;

  @NonNull
  public final android.widget.TextView secondaryLabelText;

  @NonNull
  public final View headerGradient;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView navigationFiltersList;

  @NonNull
  public final android.widget.LinearLayout secondarySponsorsLayout;

  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow sponsorsFlow;

  @NonNull
  public final android.widget.LinearLayout sponsorsLayout;

  @NonNull
  public final android.widget.TextView sponsorsTitleText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout selectedEpisodeLayout;

  @NonNull
  public final android.widget.ImageView closedCaptionIcon;

  @NonNull
  public final android.widget.TextView episodeTitleText;

  @NonNull
  public final android.widget.TextView episodeDurationText;

  @NonNull
  public final android.widget.TextView durationText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout durationLayout;

  @NonNull
  public final android.widget.TextView remainingTimeText;

  @NonNull
  public final android.widget.Button episodeActionButton;

  @NonNull
  public final android.widget.ProgressBar playbackProgressBar;

  @NonNull
  public final android.widget.TextView episodeMessageText;

  @NonNull
  public final android.widget.TextView callToActionText;

  @NonNull
  public final android.widget.ImageView describedVideoIcon;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final androidx.mediarouter.app.MediaRouteButton mediaRouteButton;

  @NonNull
  public final android.widget.ImageView channelLogoImage;

  @NonNull
  public final android.widget.Button backButton;

  @NonNull
  public final com.syvetro.fx.widgets.ExpandableTextView descriptionText;

  @NonNull
  public final UnderlineTextView externalWebSiteText;

  @NonNull
  public final ott.android.component.shared.ui.button.UnderlineButton expandButton;

  @NonNull
  public final android.widget.ImageView heroImage;

  @NonNull
  public final android.view.View heroGradientBottom;

  @NonNull
  public final android.view.View heroGradientTop;

  @NonNull
  public final ImageView imageGradientBottom;

  @NonNull
  public final ImageView imageGradientTop;

  @NonNull
  public final android.view.View heroOverlay;

  @NonNull
  public final ott.android.component.shared.ui.button.UnderlineButton titleLinkButton;

  @NonNull
  public final android.widget.ImageView logoImage;

  @NonNull
  public final ott.android.component.shared.ui.button.UnderlineButton titleActionButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout heroLayout;

  @NonNull
  public final android.widget.TextView paidMessageText;

  @NonNull
  public final ott.android.component.shared.ui.button.UnderlineButton paidActionButton;

  @NonNull
  public final android.view.View heroSpace;

  @NonNull
  public final ott.android.component.shared.ui.button.UnderlineButton shareButton;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView secondarySponsorsTitleText;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline endGuideline;

  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow secondarySponsorsFlow;

  @Bindable
  protected Boolean isExpanded;

  @Bindable
  protected OttShowUiState.HeaderState viewState;

  @Bindable
  protected View.OnClickListener backClickListener;

  @Bindable
  protected View.OnClickListener expandClickListener;

  @Bindable
  protected View.OnClickListener selectedEpisodeClickListener;

  @Bindable
  protected View.OnClickListener shareClickListener;

  @Bindable
  protected View.OnClickListener tierPrimaryClickListener;

  @Bindable
  protected View.OnClickListener playClickListener;

  @Bindable
  protected View.OnClickListener tierSecondaryClickListener;

  @Bindable
  protected OttShowViewModel viewModel;

  protected ShowDetailBindingBase(Object bindingComponent, View root, int localFieldCount, Barrier barrierActions, androidx.constraintlayout.widget.Barrier actionsBarrier, androidx.constraintlayout.widget.Barrier headerBarrier, androidx.constraintlayout.widget.Barrier infoBarrier, androidx.constraintlayout.widget.Barrier logoBarrier, androidx.constraintlayout.widget.Barrier episodeBarrier, androidx.constraintlayout.widget.Barrier descriptionBarrier, android.widget.Button tierPrimaryButton, android.widget.Button tierSecondaryButton, android.view.View playButton, androidx.constraintlayout.helper.widget.Flow buttonsFlow, androidx.constraintlayout.widget.Guideline startGuideline, androidx.constraintlayout.helper.widget.Flow labelsFlow, android.widget.TextView mandatoryAdsText, android.view.View mandatoryAdsDivider, androidx.recyclerview.widget.RecyclerView creditsList, android.widget.TextView secondaryLabelText, View headerGradient, androidx.recyclerview.widget.RecyclerView navigationFiltersList, android.widget.LinearLayout secondarySponsorsLayout, androidx.constraintlayout.helper.widget.Flow sponsorsFlow, android.widget.LinearLayout sponsorsLayout, android.widget.TextView sponsorsTitleText, androidx.constraintlayout.widget.ConstraintLayout selectedEpisodeLayout, android.widget.ImageView closedCaptionIcon, android.widget.TextView episodeTitleText, android.widget.TextView episodeDurationText, android.widget.TextView durationText, androidx.constraintlayout.widget.ConstraintLayout durationLayout, android.widget.TextView remainingTimeText, android.widget.Button episodeActionButton, android.widget.ProgressBar playbackProgressBar, android.widget.TextView episodeMessageText, android.widget.TextView callToActionText, android.widget.ImageView describedVideoIcon, BadgeView badgeView, androidx.mediarouter.app.MediaRouteButton mediaRouteButton, android.widget.ImageView channelLogoImage, android.widget.Button backButton, com.syvetro.fx.widgets.ExpandableTextView descriptionText, UnderlineTextView externalWebSiteText, ott.android.component.shared.ui.button.UnderlineButton expandButton, android.widget.ImageView heroImage, android.view.View heroGradientBottom, android.view.View heroGradientTop, ImageView imageGradientBottom, ImageView imageGradientTop, android.view.View heroOverlay, ott.android.component.shared.ui.button.UnderlineButton titleLinkButton, android.widget.ImageView logoImage, ott.android.component.shared.ui.button.UnderlineButton titleActionButton, androidx.constraintlayout.widget.ConstraintLayout heroLayout, android.widget.TextView paidMessageText, ott.android.component.shared.ui.button.UnderlineButton paidActionButton, android.view.View heroSpace, ott.android.component.shared.ui.button.UnderlineButton shareButton, android.widget.TextView titleText, android.widget.TextView secondarySponsorsTitleText, androidx.constraintlayout.widget.Guideline endGuideline, androidx.constraintlayout.helper.widget.Flow secondarySponsorsFlow) {
    super(bindingComponent, root, localFieldCount);
    this.barrierActions = barrierActions;
    this.actionsBarrier = actionsBarrier;
    this.headerBarrier = headerBarrier;
    this.infoBarrier = infoBarrier;
    this.logoBarrier = logoBarrier;
    this.episodeBarrier = episodeBarrier;
    this.descriptionBarrier = descriptionBarrier;
    this.tierPrimaryButton = tierPrimaryButton;
    this.tierSecondaryButton = tierSecondaryButton;
    this.playButton = playButton;
    this.buttonsFlow = buttonsFlow;
    this.startGuideline = startGuideline;
    this.labelsFlow = labelsFlow;
    this.mandatoryAdsText = mandatoryAdsText;
    this.mandatoryAdsDivider = mandatoryAdsDivider;
    this.creditsList = creditsList;
    this.secondaryLabelText = secondaryLabelText;
    this.headerGradient = headerGradient;
    this.navigationFiltersList = navigationFiltersList;
    this.secondarySponsorsLayout = secondarySponsorsLayout;
    this.sponsorsFlow = sponsorsFlow;
    this.sponsorsLayout = sponsorsLayout;
    this.sponsorsTitleText = sponsorsTitleText;
    this.selectedEpisodeLayout = selectedEpisodeLayout;
    this.closedCaptionIcon = closedCaptionIcon;
    this.episodeTitleText = episodeTitleText;
    this.episodeDurationText = episodeDurationText;
    this.durationText = durationText;
    this.durationLayout = durationLayout;
    this.remainingTimeText = remainingTimeText;
    this.episodeActionButton = episodeActionButton;
    this.playbackProgressBar = playbackProgressBar;
    this.episodeMessageText = episodeMessageText;
    this.callToActionText = callToActionText;
    this.describedVideoIcon = describedVideoIcon;
    this.badgeView = badgeView;
    this.mediaRouteButton = mediaRouteButton;
    this.channelLogoImage = channelLogoImage;
    this.backButton = backButton;
    this.descriptionText = descriptionText;
    this.externalWebSiteText = externalWebSiteText;
    this.expandButton = expandButton;
    this.heroImage = heroImage;
    this.heroGradientBottom = heroGradientBottom;
    this.heroGradientTop = heroGradientTop;
    this.imageGradientBottom = imageGradientBottom;
    this.imageGradientTop = imageGradientTop;
    this.heroOverlay = heroOverlay;
    this.titleLinkButton = titleLinkButton;
    this.logoImage = logoImage;
    this.titleActionButton = titleActionButton;
    this.heroLayout = heroLayout;
    this.paidMessageText = paidMessageText;
    this.paidActionButton = paidActionButton;
    this.heroSpace = heroSpace;
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.secondarySponsorsTitleText = secondarySponsorsTitleText;
    this.endGuideline = endGuideline;
    this.secondarySponsorsFlow = secondarySponsorsFlow;
  }

  public abstract void setIsExpanded(@Nullable Boolean isExpanded);

  @Nullable
  public Boolean getIsExpanded() {
    return isExpanded;
  }

  public abstract void setViewState(@Nullable OttShowUiState.HeaderState viewState);

  @Nullable
  public OttShowUiState.HeaderState getViewState() {
    return viewState;
  }

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return backClickListener;
  }

  public abstract void setExpandClickListener(@Nullable View.OnClickListener expandClickListener);

  @Nullable
  public View.OnClickListener getExpandClickListener() {
    return expandClickListener;
  }

  public abstract void setSelectedEpisodeClickListener(@Nullable View.OnClickListener selectedEpisodeClickListener);

  @Nullable
  public View.OnClickListener getSelectedEpisodeClickListener() {
    return selectedEpisodeClickListener;
  }

  public abstract void setShareClickListener(@Nullable View.OnClickListener shareClickListener);

  @Nullable
  public View.OnClickListener getShareClickListener() {
    return shareClickListener;
  }

  public abstract void setTierPrimaryClickListener(@Nullable View.OnClickListener tierPrimaryClickListener);

  @Nullable
  public View.OnClickListener getTierPrimaryClickListener() {
    return tierPrimaryClickListener;
  }

  public abstract void setPlayClickListener(@Nullable View.OnClickListener playClickListener);

  @Nullable
  public View.OnClickListener getPlayClickListener() {
    return playClickListener;
  }

  public abstract void setTierSecondaryClickListener(@Nullable View.OnClickListener tierSecondaryClickListener);

  @Nullable
  public View.OnClickListener getTierSecondaryClickListener() {
    return tierSecondaryClickListener;
  }

  public abstract void setViewModel(@Nullable OttShowViewModel viewModel);

  @Nullable
  public OttShowViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ShowDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShowDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShowDetailBindingBase>inflateInternal(inflater, LayoutIds.OTT_SHOW_HEADER_ITEM, root, attachToRoot, component);
  }

  @NonNull
  public static ShowDetailBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ShowDetailBindingBase bind(@NonNull View view) {
    return (ShowDetailBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_SHOW_HEADER_ITEM);
  }
}
