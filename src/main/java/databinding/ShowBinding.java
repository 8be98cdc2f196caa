/*
 * Inflates the activity_show layout without a parent and gathers typed references to its views.
 * Several sub-views are wrapped in small holders: the play button in a CallToActionBinding, the
 * link and progress views as Link blocks, the sponsors block with its title and list, and the
 * retry button. Each lookup happens once in the constructor, so callers reach nested views such as
 * link.linkText or sponsors.sponsorsRecycler directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import access.CallToActionBinder;
import ca.cbc.android.cbctv.R;
import errors.ErrorView;

/**
 * View binding of layout activity_show, the other version's phone show page, with its blocks (play button, synopsis link,
 * sponsors, retry and progress).
 */
public final class ShowBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ImageView image;
  @NonNull public final CallToActionBinder.CallToActionBinding callToAction;
  @NonNull public final View expandButton;
  @NonNull public final TextView description;
  @NonNull public final ImageView expandCollapseButton;
  @NonNull public final Link link;
  @NonNull public final Sponsors sponsors;
  @NonNull public final View seasonSelectorContainer;
  @NonNull public final TextView seasonSelector;
  @NonNull public final TextView seasonTitle;
  @NonNull public final RecyclerView assetsRecycler;
  @NonNull public final View genericErrorContainer;
  @NonNull public final RetryContainer retryContainer;
  @NonNull public final ErrorView geoblockError;
  @NonNull public final Link progressBar;

  private ShowBinding(@NonNull View root) {
    rootView = (FrameLayout) root;
    toolbar = root.findViewById(R.id.toolbar);
    image = root.findViewById(R.id.image);
    // The same button is passed as both arguments of CallToActionBinding, so both parts of that
    // binding act on one view.
    Button play = root.findViewById(R.id.call_to_action);
    callToAction = new CallToActionBinder.CallToActionBinding(play, play);
    expandButton = root.findViewById(R.id.expand_button);
    description = root.findViewById(R.id.description);
    expandCollapseButton = root.findViewById(R.id.expand_collapse_button);
    // findViewById is generic here. The link, sponsors and progress_bar views must be ViewGroups
    // and retry_button a Button, or these holder constructors fail with a ClassCastException.
    link = new Link(root.findViewById(R.id.link));
    sponsors = new Sponsors(root.findViewById(R.id.sponsors));
    seasonSelectorContainer = root.findViewById(R.id.season_selector_container);
    seasonSelector = root.findViewById(R.id.season_selector);
    seasonTitle = root.findViewById(R.id.season_title);
    assetsRecycler = root.findViewById(R.id.assets_recycler);
    genericErrorContainer = root.findViewById(R.id.generic_error_container);
    retryContainer = new RetryContainer(root.findViewById(R.id.retry_button));
    geoblockError = root.findViewById(R.id.geoblock_error);
    // The progress view reuses the Link holder, so it is handled as a block through getRoot, and
    // its linkText is looked up inside it like the synopsis link's.
    progressBar = new Link(root.findViewById(R.id.progress_bar));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and the caller places it, for example as the
    // activity's content.
    return new ShowBinding(inflater.inflate(R.layout.activity_show, null, false));
  }

  /** A block shown or hidden as one; the synopsis link's holds its text. */
  public static final class Link {
    @NonNull private final ViewGroup root;
    public final TextView linkText;

    Link(@NonNull ViewGroup root) {
      this.root = root;
      // Searched only inside this block's root, so two Link blocks never pick up each other's
      // link_text.
      linkText = root.findViewById(R.id.link_text);
    }

    @NonNull
    public ViewGroup getRoot() {
      return root;
    }
  }

  /** The sponsors block: its title and list. */
  public static final class Sponsors {
    @NonNull private final ViewGroup root;
    @NonNull public final TextView sponsorsTitle;
    @NonNull public final RecyclerView sponsorsRecycler;

    Sponsors(@NonNull ViewGroup root) {
      this.root = root;
      sponsorsTitle = root.findViewById(R.id.sponsors_title);
      // Title and list are looked up under the sponsors root, not the whole page.
      sponsorsRecycler = root.findViewById(R.id.sponsors_recycler);
    }

    @NonNull
    public ViewGroup getRoot() {
      return root;
    }
  }

  /** The error's retry. */
  public static final class RetryContainer {
    @NonNull public final Button retryButton;

    /**
     * Keeps only the button; no root view is held for the retry area.
     */
    RetryContainer(@NonNull Button retryButton) {
      this.retryButton = retryButton;
    }
  }
}
