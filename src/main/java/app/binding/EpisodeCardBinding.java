/*
 * Holds typed references to the views of the episode_card layout and inflates that layout through
 * the data binding library. Both static inflate methods end in ViewDataBinding.inflateInternal,
 * and the shorter one supplies the default binding component. Card data arrives through the
 * abstract setCardState, and a concrete subclass decides how a CardItem reaches the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.card.CardItem;
import app.databinding3.LayoutIds;

/**
 * Abstract because setCardState and the rebinding work are supplied by a concrete subclass; the
 * view fields are fixed once in the constructor.
 */
public abstract class EpisodeCardBinding extends ViewDataBinding {
  public final ImageView posterImage;
  public final ImageView logoImage;
  public final ProgressBar progressBar;
  /**
   * Guideline views are invisible ConstraintLayout anchors, so they hold positions for constraints
   * rather than content.
   */
  public final Guideline startGuideline;
  public final Guideline endGuideline;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView durationText;
  public final TextView progressText;
  public final TextView statusText;
  public final ConstraintLayout contentLayout;
  public final View overlay;
  public final MaterialCardView cardView;
  public final Guideline topGuideline;
  public final Guideline bottomGuideline;
  public final Guideline sideGuideline;
  public final ConstraintLayout rootLayout;
  public final TextView labelText;
  public final TextView badgeText;
  /**
   * Protected so the subclass's setCardState can store the item here; it stays null until a card
   * is set.
   */
  protected CardItem cardState;
  /**
   * Receives views the subclass has already located and stores each one as given; all view fields
   * are final, so they are never reassigned. _localFieldCount sizes the base class's table of
   * observed fields.
   */
  protected EpisodeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView posterImage, ImageView logoImage, ProgressBar progressBar, Guideline startGuideline,
      Guideline endGuideline, TextView titleText, TextView subtitleText, TextView durationText,
      TextView progressText, TextView statusText, ConstraintLayout contentLayout, View overlay,
      MaterialCardView cardView, Guideline topGuideline, Guideline bottomGuideline,
      Guideline sideGuideline, ConstraintLayout rootLayout, TextView labelText, TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterImage = posterImage;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.progressText = progressText;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.overlay = overlay;
    this.cardView = cardView;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.sideGuideline = sideGuideline;
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.badgeText = badgeText;
  }

  /**
   * Implemented by the concrete subclass, which decides how a CardItem, or null, reaches the views
   * above.
   */
  public abstract void setCardState(@Nullable CardItem cardState);

  @NonNull
  public static EpisodeCardBinding inflateEpisodeCard(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that never configured one take the same
    // path as the deprecated overload given that component.
    return inflateEpisodeCard(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpisodeCardBinding inflateEpisodeCard(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates episode_card into root, attaching it only when attachToRoot is
    // true, and returns its binding. The cast holds only if that layout's binding is this type;
    // otherwise it throws ClassCastException.
    return (EpisodeCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.episode_card, root, attachToRoot, component);
  }
}
