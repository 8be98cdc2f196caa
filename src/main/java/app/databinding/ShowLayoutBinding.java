/*
 * Abstract data binding for the show layout. It keeps final references to the layout's views, from
 * ConstraintLayout helpers (seven barriers, four flows, two guidelines) to lists, buttons, images
 * and text, and protected binding variables: a HeaderState, a view model, seven click listeners
 * and an expanded flag. Callers get an instance through inflate, which passes
 * LayoutIds.show_layout to the binding library and casts the result. A subclass hands every view
 * to the constructor and implements all ten setters, so it alone decides how values reach the
 * views; the getters here only return the stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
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

public abstract class ShowLayoutBinding extends ViewDataBinding {

  /**
   * Binding variables, each with a public setter and getter. isExpanded is a boxed Boolean,
   * so null is possible besides true and false.
   */
  protected OttShowUiState.HeaderState viewState;

  protected OttShowViewModel viewModel;

  /**
   * The seven listener fields start null, since this class's constructor assigns none of them;
   * only a subclass, through the abstract setters, can fill them.
   */
  protected View.OnClickListener addToWatchlistClickListener;

  protected View.OnClickListener episodeClickListener;

  protected View.OnClickListener infoClickListener;

  protected View.OnClickListener moreClickListener;

  protected View.OnClickListener playClickListener;

  protected View.OnClickListener seasonClickListener;

  protected View.OnClickListener shareClickListener;

  protected Boolean isExpanded;

  /**
   * Barriers are ConstraintLayout helpers whose edge follows the farthest of the views they
   * reference, so views constrained to them move when a referenced view grows, shrinks or is set
   * to GONE.
   */
  public final Barrier topBarrier;

  public final Barrier middleBarrier;

  public final Barrier subtitleBarrier;

  public final Barrier descriptionBarrier;

  public final Barrier actionBarrier;

  public final Barrier bottomBarrier;

  public final Barrier titleBarrier;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final View divider;

  /**
   * Flows (cast, genre, tag and actor) are virtual layouts: they position their referenced views
   * as a chain or wrapped rows, per attributes in the layout, without becoming their parent in the
   * view hierarchy.
   */
  public final Flow castFlow;

  /**
   * With endGuideline, an invisible fixed line other views constrain to; guidelines draw nothing
   * and take no space.
   */
  public final Guideline startGuideline;

  public final Flow genreFlow;

  public final TextView creditsText;

  public final View bottomSpacer;

  /**
   * Like seasonsList, a RecyclerView, which shows no rows until an adapter is attached; this class
   * attaches none.
   */
  public final RecyclerView episodesList;

  public final TextView crewText;

  public final View seasonDivider;

  public final RecyclerView seasonsList;

  public final LinearLayout actionsContainer;

  public final Flow tagFlow;

  public final LinearLayout infoContainer;

  public final TextView durationText;

  public final ConstraintLayout headerLayout;

  public final ImageView posterImage;

  public final TextView ratingText;

  public final TextView yearText;

  public final TextView languageText;

  public final ConstraintLayout contentLayout;

  public final TextView remainingText;

  public final Button episodesButton;

  public final ProgressBar progressBar;

  public final TextView seasonText;

  public final TextView subtitleText;

  public final ImageView logoImage;

  public final BadgeView badgeView;

  /**
   * MediaRouteButton from androidx.mediarouter opens the media route chooser when tapped, once a
   * route selector has been set on it.
   */
  public final MediaRouteButton castButton;

  public final ImageView backIcon;

  public final Button trailerButton;

  public final ExpandableTextView descriptionText;

  public final UnderlineTextView underlineTitle;

  public final UnderlineButton underlineButton;

  public final ImageView thumbnailImage;

  public final View overlay;

  public final View separator;

  public final ImageView closeIcon;

  public final ImageView menuIcon;

  public final View separatorLine;

  public final UnderlineButton seasonsButton;

  public final ImageView shareIcon;

  public final UnderlineButton ratingButton;

  public final ConstraintLayout footerLayout;

  public final TextView genreText;

  public final UnderlineButton moreButton;

  public final View topSpacer;

  public final UnderlineButton watchlistButton;

  public final TextView titleText;

  public final TextView dateText;

  public final Guideline endGuideline;

  public final Flow actorFlow;

  // Variable Setters

  public abstract void setExpanded(Boolean isExpanded);

  public abstract void setViewState(OttShowUiState.HeaderState viewState);

  /**
   * Returns the field as it stands: null until a subclass stores a state, since this class's
   * constructor never assigns it.
   */
  public OttShowUiState.HeaderState getViewState() {
    return viewState;
  }

  /**
   * Can return null as well as true or false, so unboxing the result straight into a boolean
   * throws NullPointerException.
   */
  public Boolean getExpanded() {
    return isExpanded;
  }

  public OttShowViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Each listener getter returns the raw field; a null result means no listener has been stored
   * for that action.
   */
  public View.OnClickListener getInfoClickListener() {
    return infoClickListener;
  }

  public View.OnClickListener getMoreClickListener() {
    return moreClickListener;
  }

  public View.OnClickListener getPlayClickListener() {
    return playClickListener;
  }

  public View.OnClickListener getShareClickListener() {
    return shareClickListener;
  }

  public View.OnClickListener getSeasonClickListener() {
    return seasonClickListener;
  }

  public View.OnClickListener getEpisodeClickListener() {
    return episodeClickListener;
  }

  public View.OnClickListener getAddToWatchlistClickListener() {
    return addToWatchlistClickListener;
  }

  /**
   * Receives every view from the subclass. Many parameters share a type (seven Barriers, four
   * Flows, four Buttons, five UnderlineButtons, two Guidelines), so swapping two of them still
   * compiles and binds the wrong view; argument order must match this list.
   */
  protected ShowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier topBarrier, Barrier middleBarrier, Barrier subtitleBarrier,
      Barrier descriptionBarrier, Barrier actionBarrier, Barrier bottomBarrier,
      Barrier titleBarrier, Button primaryButton, Button secondaryButton, View divider,
      Flow castFlow, Guideline startGuideline, Flow genreFlow, TextView creditsText,
      View bottomSpacer, RecyclerView episodesList, TextView crewText, View seasonDivider,
      RecyclerView seasonsList, LinearLayout actionsContainer, Flow tagFlow,
      LinearLayout infoContainer, TextView durationText, ConstraintLayout headerLayout,
      ImageView posterImage, TextView ratingText, TextView yearText, TextView languageText,
      ConstraintLayout contentLayout, TextView remainingText, Button episodesButton,
      ProgressBar progressBar, TextView seasonText, TextView subtitleText, ImageView logoImage,
      BadgeView badgeView, MediaRouteButton castButton, ImageView backIcon,
      Button trailerButton, ExpandableTextView descriptionText, UnderlineTextView underlineTitle,
      UnderlineButton underlineButton, ImageView thumbnailImage, View overlay, View separator,
      ImageView closeIcon, ImageView menuIcon, View separatorLine,
      UnderlineButton seasonsButton, ImageView shareIcon, UnderlineButton ratingButton,
      ConstraintLayout footerLayout, TextView genreText, UnderlineButton moreButton,
      View topSpacer, UnderlineButton watchlistButton, TextView titleText, TextView dateText,
      Guideline endGuideline, Flow actorFlow) {
    // The binding component and local field count go to ViewDataBinding, which takes the count as
    // the number of observable slots it can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarrier = topBarrier;
    this.middleBarrier = middleBarrier;
    this.subtitleBarrier = subtitleBarrier;
    this.descriptionBarrier = descriptionBarrier;
    this.actionBarrier = actionBarrier;
    this.bottomBarrier = bottomBarrier;
    this.titleBarrier = titleBarrier;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.divider = divider;
    this.castFlow = castFlow;
    this.startGuideline = startGuideline;
    this.genreFlow = genreFlow;
    this.creditsText = creditsText;
    this.bottomSpacer = bottomSpacer;
    this.episodesList = episodesList;
    this.crewText = crewText;
    this.seasonDivider = seasonDivider;
    this.seasonsList = seasonsList;
    this.actionsContainer = actionsContainer;
    this.tagFlow = tagFlow;
    this.infoContainer = infoContainer;
    this.durationText = durationText;
    this.headerLayout = headerLayout;
    this.posterImage = posterImage;
    this.ratingText = ratingText;
    this.yearText = yearText;
    this.languageText = languageText;
    this.contentLayout = contentLayout;
    this.remainingText = remainingText;
    this.episodesButton = episodesButton;
    this.progressBar = progressBar;
    this.seasonText = seasonText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.badgeView = badgeView;
    this.castButton = castButton;
    this.backIcon = backIcon;
    this.trailerButton = trailerButton;
    this.descriptionText = descriptionText;
    this.underlineTitle = underlineTitle;
    this.underlineButton = underlineButton;
    this.thumbnailImage = thumbnailImage;
    this.overlay = overlay;
    this.separator = separator;
    this.closeIcon = closeIcon;
    this.menuIcon = menuIcon;
    this.separatorLine = separatorLine;
    this.seasonsButton = seasonsButton;
    this.shareIcon = shareIcon;
    this.ratingButton = ratingButton;
    this.footerLayout = footerLayout;
    this.genreText = genreText;
    this.moreButton = moreButton;
    this.topSpacer = topSpacer;
    this.watchlistButton = watchlistButton;
    this.titleText = titleText;
    this.dateText = dateText;
    this.endGuideline = endGuideline;
    this.actorFlow = actorFlow;
  }

  /**
   * Supplies the default binding component from DataBindingUtil, so callers need not pick one, and
   * forwards to the four-argument overload.
   */
  public static ShowLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new views are not
   * added to it.
   */
  @Deprecated
  public static ShowLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Throws ClassCastException if LayoutIds.show_layout maps to a binding of another type.
    return (ShowLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.show_layout,
        root, attachToRoot, component);
  }

  /**
   * Listener setters are abstract; a subclass decides when a listener reaches its view.
   */
  public abstract void setPlayClickListener(View.OnClickListener playClickListener);

  public abstract void setAddToWatchlistClickListener(
      View.OnClickListener addToWatchlistClickListener);

  public abstract void setShareClickListener(View.OnClickListener shareClickListener);

  public abstract void setInfoClickListener(View.OnClickListener infoClickListener);

  public abstract void setSeasonClickListener(View.OnClickListener seasonClickListener);

  public abstract void setEpisodeClickListener(View.OnClickListener episodeClickListener);

  public abstract void setMoreClickListener(View.OnClickListener moreClickListener);

  public abstract void setViewModel(OttShowViewModel viewModel);

}
