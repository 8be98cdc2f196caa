/*
 * Builds one object that holds typed references to the views of the inflated activity_asset
 * layout, so callers reach them without looking them up. inflate creates the view tree and hands
 * its root to the private constructor, which looks up each id once and stores the result in a
 * final field. getRoot returns that root. Three sections are wrapped in Block objects, and the two
 * Block subclasses look up their inner views only inside their own section.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;
import errors.ErrorView;

/**
 * View binding of layout activity_asset, the other version's phone asset page, with its shoulder
 * link, generic error and progress blocks.
 */
public final class ActivityAssetBinding implements ViewBinding {
  @NonNull public final FrameLayout assetRoot;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ScrollView assetScrollView;
  @NonNull public final ImageView image;
  @NonNull public final ImageView playIcon;
  @NonNull public final TextView castingText;
  @NonNull public final TextView contentLockText;
  @NonNull public final ProgressBar watchProgress;
  @NonNull public final TextView contentTag;
  @NonNull public final TextView title;
  @NonNull public final TextView subtitle;
  @NonNull public final TextView ratingAndDuration;
  @NonNull public final TextView banner;
  @NonNull public final TextView description;
  @NonNull public final View creditsContainer;
  @NonNull public final View castContainer;
  @NonNull public final TextView cast;
  @NonNull public final View directorContainer;
  @NonNull public final TextView director;
  @NonNull public final View creatorContainer;
  @NonNull public final TextView creator;
  @NonNull public final ShoulderLink shoulderLink;
  @NonNull public final View errorContainer;
  @NonNull public final ErrorView fullscreenError;
  @NonNull public final GenericError genericError;
  @NonNull public final Block progressBar;

  private ActivityAssetBinding(@NonNull View root) {
    // The layout's root element must be a FrameLayout; any other root fails here with a
    // ClassCastException.
    assetRoot = (FrameLayout) root;
    // Each lookup searches the whole tree from the root. findViewById yields null for an absent id
    // and nothing checks it, so every id must exist in the layout.
    toolbar = root.findViewById(R.id.toolbar);
    assetScrollView = root.findViewById(R.id.asset_scroll_view);
    image = root.findViewById(R.id.image);
    playIcon = root.findViewById(R.id.play_icon);
    castingText = root.findViewById(R.id.casting_text);
    contentLockText = root.findViewById(R.id.content_lock_text);
    watchProgress = root.findViewById(R.id.watch_progress);
    contentTag = root.findViewById(R.id.content_tag);
    title = root.findViewById(R.id.title);
    subtitle = root.findViewById(R.id.subtitle);
    ratingAndDuration = root.findViewById(R.id.rating_and_duration);
    banner = root.findViewById(R.id.banner);
    description = root.findViewById(R.id.description);
    creditsContainer = root.findViewById(R.id.credits_container);
    castContainer = root.findViewById(R.id.cast_container);
    cast = root.findViewById(R.id.cast);
    directorContainer = root.findViewById(R.id.director_container);
    director = root.findViewById(R.id.director);
    creatorContainer = root.findViewById(R.id.creator_container);
    creator = root.findViewById(R.id.creator);
    // The found view is cast to ViewGroup, as the wrapper's constructor needs, so this view must
    // be a container and not a single widget.
    shoulderLink = new ShoulderLink(root.findViewById(R.id.shoulder_link));
    errorContainer = root.findViewById(R.id.error_container);
    fullscreenError = root.findViewById(R.id.fullscreen_error);
    genericError = new GenericError(root.findViewById(R.id.generic_error));
    progressBar = new Block(root.findViewById(R.id.progress_bar));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return assetRoot;
  }

  @NonNull
  public static ActivityAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree unattached. The caller must add
    // getRoot() to a window or container itself, and the root's own layout_ attributes have no
    // parent to act on until then.
    return new ActivityAssetBinding(inflater.inflate(R.layout.activity_asset, null, false));
  }

  /** A block of the page shown or hidden as one. */
  public static class Block {
    @NonNull private final ViewGroup root;

    /**
     * Package-private, so only code in y9 can create blocks; the binding builds each one during
     * its own construction.
     */
    Block(@NonNull ViewGroup root) {
      this.root = root;
    }

    @NonNull
    public ViewGroup getRoot() {
      return root;
    }
  }

  /** The link below the credits. */
  public static final class ShoulderLink extends Block {
    @NonNull public final TextView shoulderLinkTitle;

    ShoulderLink(@NonNull ViewGroup root) {
      super(root);
      // The search starts at this block's root, not the page root, so the title found is the one
      // inside the shoulder link section.
      shoulderLinkTitle = root.findViewById(R.id.shoulder_link_title);
    }
  }

  /** The error that offers to load again. */
  public static final class GenericError extends Block {
    @NonNull public final Button retryButton;

    GenericError(@NonNull ViewGroup root) {
      super(root);
      // This lookup is also scoped to its own section, so a retry_button elsewhere on the page is
      // not picked up.
      retryButton = root.findViewById(R.id.retry_button);
    }
  }
}
