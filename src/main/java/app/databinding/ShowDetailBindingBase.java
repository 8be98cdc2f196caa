/*
 * Hands every view it receives to ShowLayoutBinding in the same order, then copies some of them
 * into its own fields. remainingText and episodesButton each land in two of these fields:
 * remainingTimeText and synopsisText, and episodeActionButton and watchButton. The listener and
 * expanded-state setters only store values, in fields of this class or of ShowLayoutBinding; none
 * sets a dirty bit, requests a rebind or touches a view. Each listener setter it overrides writes
 * the parent's field first and then the matching field here, so both types read back the same
 * listener.
 */
package app.databinding;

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
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetro.fx.widgets.ExpandableTextView;

import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.views.widgets.BadgeView;

import tv.tou.android.shared.views.widgets.UnderlineTextView;

/**
 * The show header layout's binding as ShowDetailBinding (the layout's binding) and ShowHeaderBindingImpl (the tablet
 * layout's, which no layout of the program has) write it: a ShowLayoutBinding, so the show list inflates and binds it
 * through that type, whose views it also names as ShowDetailBinding does (the same view, passed by position, under
 * both names). durationText and logoImage name other views here than in ShowLayoutBinding, whose fields stay
 * reachable through that type.
 *
 * <p>Its own variables are those ShowDetailBinding binds; ShowLayoutBinding's setters that ShowDetailBinding doesn't
 * write hand their listener to the variable of the same view: season to the tier primary button, more to the tier
 * secondary button, add-to-watchlist to the expand button, episode to the back button, info to the selected episode.
 */
public abstract class ShowDetailBindingBase extends ShowLayoutBinding {

  /**
   * This is the primaryButton argument, which ShowLayoutBinding also stores. Season listeners for
   * it are kept in tierPrimaryClickListener.
   */
  public final Button tierPrimaryButton;

  /**
   * Filled from secondaryButton; its listener, also written by setMoreClickListener, is kept in
   * tierSecondaryClickListener.
   */
  public final Button tierSecondaryButton;

  /**
   * Filled from the divider argument, so it is typed View rather than Button.
   */
  public final View playButton;

  public final TextView mandatoryAdsText;

  public final View mandatoryAdsDivider;

  public final RecyclerView creditsList;

  public final TextView secondaryLabelText;

  public final RecyclerView navigationFiltersList;

  public final LinearLayout secondarySponsorsLayout;

  public final Flow sponsorsFlow;

  public final LinearLayout sponsorsLayout;

  public final TextView sponsorsTitleText;

  /**
   * Filled from headerLayout; info click listeners for it are kept in
   * selectedEpisodeClickListener.
   */
  public final ConstraintLayout selectedEpisodeLayout;

  public final ImageView closedCaptionIcon;

  public final TextView episodeTitleText;

  public final TextView episodeDurationText;

  /**
   * Filled from languageText. The durationText argument goes only to ShowLayoutBinding's field of
   * the same name.
   */
  public final TextView durationText;

  public final ConstraintLayout durationLayout;

  /**
   * Filled from remainingText, the same view that synopsisText holds.
   */
  public final TextView remainingTimeText;

  /**
   * Filled from episodesButton, the same view that watchButton holds.
   */
  public final Button episodeActionButton;

  public final ProgressBar playbackProgressBar;

  public final TextView episodeMessageText;

  public final TextView callToActionText;

  public final ImageView describedVideoIcon;

  public final ImageView channelLogoImage;

  /**
   * Filled from trailerButton; episode click listeners for it are kept in backClickListener.
   */
  public final Button backButton;

  public final UnderlineTextView externalWebSiteText;

  /**
   * Filled from underlineButton; add-to-watchlist listeners for it are kept in
   * expandClickListener.
   */
  public final UnderlineButton expandButton;

  public final UnderlineButton titleLinkButton;

  /**
   * Filled from shareIcon. The logoImage argument goes to ShowLayoutBinding's field and to
   * describedVideoIcon here.
   */
  public final ImageView logoImage;

  public final UnderlineButton titleActionButton;

  public final TextView paidMessageText;

  public final UnderlineButton paidActionButton;

  public final UnderlineButton shareButton;

  public final TextView secondarySponsorsTitleText;

  public final Flow secondarySponsorsFlow;

  public final TextView synopsisText;

  public final Button watchButton;

  /**
   * Written by setTierPrimaryClickListener and by setSeasonClickListener. Like the four listener
   * fields below, it is only stored: nothing in this class attaches it to a view.
   */
  protected View.OnClickListener tierPrimaryClickListener;

  protected View.OnClickListener tierSecondaryClickListener;

  protected View.OnClickListener backClickListener;

  protected View.OnClickListener expandClickListener;

  protected View.OnClickListener selectedEpisodeClickListener;

  /**
   * Arguments are positional. The slot a subclass puts a view in decides both the
   * ShowLayoutBinding field it fills and the name it gets here, and a null argument leaves the
   * parent's field and any copy here null.
   */
  protected ShowDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
      Barrier topBarrier, Barrier middleBarrier, Barrier subtitleBarrier, Barrier descriptionBarrier,
      Barrier actionBarrier, Barrier bottomBarrier, Barrier titleBarrier, Button primaryButton,
      Button secondaryButton, View divider, Flow castFlow, Guideline startGuideline,
      Flow genreFlow, TextView creditsText, View bottomSpacer, RecyclerView episodesList,
      TextView crewText, View seasonDivider, RecyclerView seasonsList, LinearLayout actionsContainer,
      Flow tagFlow, LinearLayout infoContainer, TextView durationText, ConstraintLayout headerLayout,
      ImageView posterImage, TextView ratingText, TextView yearText, TextView languageText,
      ConstraintLayout contentLayout, TextView remainingText, Button episodesButton, ProgressBar progressBar,
      TextView seasonText, TextView subtitleText, ImageView logoImage, BadgeView badgeView,
      MediaRouteButton castButton, ImageView backIcon, Button trailerButton, ExpandableTextView descriptionText,
      UnderlineTextView underlineTitle, UnderlineButton underlineButton, ImageView thumbnailImage, View overlay,
      View separator, ImageView closeIcon, ImageView menuIcon, View separatorLine,
      UnderlineButton seasonsButton, ImageView shareIcon, UnderlineButton ratingButton, ConstraintLayout footerLayout,
      TextView genreText, UnderlineButton moreButton, View topSpacer, UnderlineButton watchlistButton,
      TextView titleText, TextView dateText, Guideline endGuideline, Flow actorFlow) {
    super(bindingComponent, root, localFieldCount,
        topBarrier, middleBarrier, subtitleBarrier, descriptionBarrier, actionBarrier, bottomBarrier,
        titleBarrier, primaryButton, secondaryButton, divider, castFlow, startGuideline,
        genreFlow, creditsText, bottomSpacer, episodesList, crewText, seasonDivider,
        seasonsList, actionsContainer, tagFlow, infoContainer, durationText, headerLayout,
        posterImage, ratingText, yearText, languageText, contentLayout, remainingText,
        episodesButton, progressBar, seasonText, subtitleText, logoImage, badgeView,
        castButton, backIcon, trailerButton, descriptionText, underlineTitle, underlineButton,
        thumbnailImage, overlay, separator, closeIcon, menuIcon, separatorLine,
        seasonsButton, shareIcon, ratingButton, footerLayout, genreText, moreButton,
        topSpacer, watchlistButton, titleText, dateText, endGuideline, actorFlow);
    this.tierPrimaryButton = primaryButton;
    this.tierSecondaryButton = secondaryButton;
    this.playButton = divider;
    this.mandatoryAdsText = creditsText;
    this.mandatoryAdsDivider = bottomSpacer;
    this.creditsList = episodesList;
    this.secondaryLabelText = crewText;
    this.navigationFiltersList = seasonsList;
    this.secondarySponsorsLayout = actionsContainer;
    this.sponsorsFlow = tagFlow;
    this.sponsorsLayout = infoContainer;
    this.sponsorsTitleText = durationText;
    this.selectedEpisodeLayout = headerLayout;
    this.closedCaptionIcon = posterImage;
    this.episodeTitleText = ratingText;
    this.episodeDurationText = yearText;
    this.durationText = languageText;
    this.durationLayout = contentLayout;
    this.remainingTimeText = remainingText;
    this.episodeActionButton = episodesButton;
    this.playbackProgressBar = progressBar;
    this.episodeMessageText = seasonText;
    this.callToActionText = subtitleText;
    this.describedVideoIcon = logoImage;
    this.channelLogoImage = backIcon;
    this.backButton = trailerButton;
    this.externalWebSiteText = underlineTitle;
    this.expandButton = underlineButton;
    this.titleLinkButton = seasonsButton;
    this.logoImage = shareIcon;
    this.titleActionButton = ratingButton;
    this.paidMessageText = genreText;
    this.paidActionButton = moreButton;
    this.shareButton = watchlistButton;
    this.secondarySponsorsTitleText = dateText;
    this.secondarySponsorsFlow = actorFlow;
    this.synopsisText = remainingText;
    this.watchButton = episodesButton;
  }

  /**
   * Writes ShowLayoutBinding's isExpanded field and asks for no rebind.
   */
  public void setIsExpanded(Boolean isExpanded) {
    this.isExpanded = isExpanded;
  }

  public void setTierPrimaryClickListener(View.OnClickListener tierPrimaryClickListener) {
    this.tierPrimaryClickListener = tierPrimaryClickListener;
  }

  public void setTierSecondaryClickListener(View.OnClickListener tierSecondaryClickListener) {
    this.tierSecondaryClickListener = tierSecondaryClickListener;
  }

  public void setBackClickListener(View.OnClickListener backClickListener) {
    this.backClickListener = backClickListener;
  }

  public void setExpandClickListener(View.OnClickListener expandClickListener) {
    this.expandClickListener = expandClickListener;
  }

  public void setSelectedEpisodeClickListener(View.OnClickListener selectedEpisodeClickListener) {
    this.selectedEpisodeClickListener = selectedEpisodeClickListener;
  }

  @Override
  public void setExpanded(Boolean isExpanded) {
    // setExpanded and setIsExpanded both end in the same field.
    setIsExpanded(isExpanded);
  }

  @Override
  public void setSeasonClickListener(View.OnClickListener seasonClickListener) {
    // Both fields get the same listener, the parent's first; passing null clears both.
    this.seasonClickListener = seasonClickListener;
    setTierPrimaryClickListener(seasonClickListener);
  }

  @Override
  public void setMoreClickListener(View.OnClickListener moreClickListener) {
    this.moreClickListener = moreClickListener;
    setTierSecondaryClickListener(moreClickListener);
  }

  @Override
  public void setAddToWatchlistClickListener(View.OnClickListener addToWatchlistClickListener) {
    this.addToWatchlistClickListener = addToWatchlistClickListener;
    setExpandClickListener(addToWatchlistClickListener);
  }

  @Override
  public void setEpisodeClickListener(View.OnClickListener episodeClickListener) {
    this.episodeClickListener = episodeClickListener;
    setBackClickListener(episodeClickListener);
  }

  @Override
  public void setInfoClickListener(View.OnClickListener infoClickListener) {
    this.infoClickListener = infoClickListener;
    setSelectedEpisodeClickListener(infoClickListener);
  }
}
