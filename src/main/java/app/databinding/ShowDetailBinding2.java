/*
 * Declares the abstract base binding for the show detail screen. It stores each view reference a
 * subclass constructor passes in, plus three variables: a lineup item state, a BindingTag
 * presenter and a show view model. Subclasses implement the setters, and the getters here return
 * the stored fields unchanged. inflate builds the view tree from LayoutIds.showDetail and returns
 * its binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding3.LayoutIds;
import app.episodes.OttShowUiState;

import listeners.BindingTag;

/**
 * Base binding for the show detail layout: 40 views, including the nested headerInclude binding,
 * and three variables whose binding code lives in subclasses.
 */
public abstract class ShowDetailBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * Barriers are ConstraintLayout helpers that position other views but draw nothing themselves.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier startBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier endBarrier;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.ImageView posterImage;
    @NonNull
    public final ott.android.core.ui.widgets.PremiumTagView premiumTag;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ott.android.component.shared.views.widgets.BadgeView badgeView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView metaText;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final ott.android.component.shared.ui.button.UnderlineButton favoriteButton;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView copyrightText;
    @NonNull
    public final android.widget.TextView ageRatingText;
    @NonNull
    public final ott.android.component.shared.ui.button.UnderlineButton shareButton;
    @NonNull
    public final ott.android.component.shared.ui.button.UnderlineButton deleteButton;
    @NonNull
    public final ott.android.component.shared.ui.button.UnderlineButton signInButton;
    @NonNull
    public final android.widget.TextView seasonText;
    @NonNull
    public final android.widget.TextView episodeCountText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView episodesList;
    /**
     * This is a nested binding, not a View. Its own views and variables are reached through it
     * rather than through fields here.
     */
    @NonNull
    public final ProductCardBinding2 headerInclude;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.Button playButton;
    @NonNull
    public final android.view.View footer;
    @NonNull
    public final android.widget.TextView labelDescription;
    @NonNull
    public final android.view.View expandButton;
    @NonNull
    public final android.view.View collapseButton;
    @NonNull
    public final android.widget.TextView labelShare;
    @NonNull
    public final android.widget.TextView labelExternalLink;
    @NonNull
    public final android.widget.TextView episodeMeta;
    @NonNull
    public final android.widget.TextView episodeNumberText;
    @NonNull
    public final android.view.View closedCaptioningLayout;
    @NonNull
    public final android.view.View videoDescriptionLayout;
    @NonNull
    public final android.view.View episodeContainer;
    @NonNull
    public final android.view.View containerLayout;
    @NonNull
    public final androidx.cardview.widget.CardView posterCardView;
    /**
     * Protected so subclass setters can write them. The getters below read them back and return
     * null until a setter has run.
     */
    protected OttShowUiState.TabLineupItemState mItem;
    protected BindingTag mPresenter;
    protected tv.tou.android.show.viewmodels.OttShowViewModel mViewModel;

    /**
     * Each parameter is stored in the field of the same name, with no null checks despite the
     * NonNull fields. A subclass fills them from its mapped bindings array, so swapping two
     * arguments of the same type, such as two TextViews, still compiles but wires the wrong view.
     */
    protected ShowDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier startBarrier
        , androidx.constraintlayout.widget.Barrier endBarrier
        , android.widget.Button actionButton
        , android.widget.ImageView posterImage
        , ott.android.core.ui.widgets.PremiumTagView premiumTag
        , android.widget.ProgressBar progressBar
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ott.android.component.shared.views.widgets.BadgeView badgeView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView metaText
        , android.widget.TextView durationText
        , ott.android.component.shared.ui.button.UnderlineButton favoriteButton
        , android.widget.TextView descriptionText
        , android.widget.TextView copyrightText
        , android.widget.TextView ageRatingText
        , ott.android.component.shared.ui.button.UnderlineButton shareButton
        , ott.android.component.shared.ui.button.UnderlineButton deleteButton
        , ott.android.component.shared.ui.button.UnderlineButton signInButton
        , android.widget.TextView seasonText
        , android.widget.TextView episodeCountText
        , androidx.constraintlayout.widget.ConstraintLayout contentContainer
        , androidx.recyclerview.widget.RecyclerView episodesList
        , ProductCardBinding2 headerInclude
        , android.view.View divider
        , androidx.cardview.widget.CardView cardView
        , android.widget.Button playButton
        , android.view.View footer
        , android.widget.TextView labelDescription
        , android.view.View expandButton
        , android.view.View collapseButton
        , android.widget.TextView labelShare
        , android.widget.TextView labelExternalLink
        , android.widget.TextView episodeMeta
        , android.widget.TextView episodeNumberText
        , android.view.View closedCaptioningLayout
        , android.view.View videoDescriptionLayout
        , android.view.View episodeContainer
        , android.view.View containerLayout
        , androidx.cardview.widget.CardView posterCardView
    ) {
        // The local field count tells the base how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.actionButton = actionButton;
        this.posterImage = posterImage;
        this.premiumTag = premiumTag;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.metaText = metaText;
        this.durationText = durationText;
        this.favoriteButton = favoriteButton;
        this.descriptionText = descriptionText;
        this.copyrightText = copyrightText;
        this.ageRatingText = ageRatingText;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.signInButton = signInButton;
        this.seasonText = seasonText;
        this.episodeCountText = episodeCountText;
        this.contentContainer = contentContainer;
        this.episodesList = episodesList;
        this.headerInclude = headerInclude;
        this.divider = divider;
        this.cardView = cardView;
        this.playButton = playButton;
        this.footer = footer;
        this.labelDescription = labelDescription;
        this.expandButton = expandButton;
        this.collapseButton = collapseButton;
        this.labelShare = labelShare;
        this.labelExternalLink = labelExternalLink;
        this.episodeMeta = episodeMeta;
        this.episodeNumberText = episodeNumberText;
        this.closedCaptioningLayout = closedCaptioningLayout;
        this.videoDescriptionLayout = videoDescriptionLayout;
        this.episodeContainer = episodeContainer;
        this.containerLayout = containerLayout;
        this.posterCardView = posterCardView;
    }

    /**
     * Convenience form that supplies the default binding component.
     */
    @NonNull
    public static ShowDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShowDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates LayoutIds.showDetail, attaches it to root only when
        // attachToRoot is true, and returns that layout's binding. The cast holds only when that
        // binding is this class or a subclass.
        return (ShowDetailBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.showDetail, root, attachToRoot, component);
    }

    /**
     * Declared only here. Each subclass decides how storing a variable schedules its rebind.
     */
    public abstract void setItem(@Nullable OttShowUiState.TabLineupItemState Item);
    public abstract void setPresenter(@Nullable BindingTag Presenter);
    public abstract void setViewModel(@Nullable tv.tou.android.show.viewmodels.OttShowViewModel ViewModel);

    /**
     * Returns what the last setItem stored, or null before any call.
     */
    @Nullable
    public OttShowUiState.TabLineupItemState getItem() {
        return mItem;
    }

    /**
     * Returns the presenter last given to setPresenter, or null if none was set.
     */
    @Nullable
    public BindingTag getPresenter() {
        return mPresenter;
    }

    /**
     * Returns the stored view model, or null until setViewModel runs.
     */
    @Nullable
    public tv.tou.android.show.viewmodels.OttShowViewModel getViewModel() {
        return mViewModel;
    }
}
