/*
 * Inflates activity_olympics and groups its views into nested holders: hero, happening now,
 * calendar, refresh bar and two progress blocks. Each holder looks its views up when
 * OlympicsBinding is built, so every lookup happens once, in the constructor. Hero, HappeningNow
 * and Calendar search the whole screen from its root. ErrorRow searches only inside the view it
 * wraps, and Block and RefreshBar wrap views found here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout activity_olympics, the other version's Olympics screen, with its blocks (hero, happening now,
 * calendar, refresh and progress).
 */
public final class OlympicsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final Hero hero;
  @NonNull public final HappeningNow happeningNow;
  @NonNull public final Calendar calendar;
  @NonNull public final ViewPager2 datePager;
  @NonNull public final View metadataErrorContainer;
  @NonNull public final RefreshBar refreshBar;
  @NonNull public final Block progressBar;
  @NonNull public final Block requestStreamProgressBar;

  private OlympicsBinding(@NonNull View root) {
    // The cast requires activity_olympics to have a FrameLayout root.
    rootView = (FrameLayout) root;
    toolbar = root.findViewById(R.id.toolbar);
    hero = new Hero(root);
    happeningNow = new HappeningNow(root);
    calendar = new Calendar(root);
    datePager = root.findViewById(R.id.date_pager);
    metadataErrorContainer = root.findViewById(R.id.metadata_error_container);
    // The refresh_button view is wrapped directly as a Button, so it must be one.
    refreshBar = new RefreshBar(root.findViewById(R.id.refresh_button));
    progressBar = new Block(root.findViewById(R.id.progress_bar));
    requestStreamProgressBar = new Block(root.findViewById(R.id.request_stream_progress_bar));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OlympicsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params from the root's layout_
    // attributes. The view gets its params when it is added to a container.
    return new OlympicsBinding(inflater.inflate(R.layout.activity_olympics, null, false));
  }

  /** A view shown or hidden as one. */
  public static final class Block {
    @NonNull private final View root;

    Block(@NonNull View root) {
      this.root = root;
    }

    @NonNull
    public View getRoot() {
      // Callers show or hide the block through this view, and Block keeps no other state.
      return root;
    }
  }

  public static final class RefreshBar {
    /**
     * Reached as refreshBar.refreshButton; the holder does no lookup of its own.
     */
    @NonNull public final Button refreshButton;

    RefreshBar(@NonNull Button refreshButton) {
      this.refreshButton = refreshButton;
    }
  }

  /** The hero: the current event's artwork, title, live badge and play button, under the header images. */
  public static final class Hero {
    @NonNull public final ImageView heroImage;
    @NonNull public final ImageView leftHeaderImage;
    @NonNull public final ImageView rightHeaderImage;
    @NonNull public final TextView heroTitle;
    @NonNull public final View liveBadge;
    @NonNull public final View playButton;

    /**
     * Looks up the six views by id from the screen root, not from a hero container.
     */
    Hero(@NonNull View root) {
      heroImage = root.findViewById(R.id.hero_image);
      leftHeaderImage = root.findViewById(R.id.left_header_image);
      rightHeaderImage = root.findViewById(R.id.right_header_image);
      heroTitle = root.findViewById(R.id.hero_title);
      liveBadge = root.findViewById(R.id.live_badge);
      playButton = root.findViewById(R.id.play_button);
    }
  }

  /** The happening-now shelf and its error row with a retry button. */
  public static final class HappeningNow {
    @NonNull private final View root;
    @NonNull public final RecyclerView happeningNowRecycler;
    @NonNull public final ErrorRow happeningNowErrorView;

    HappeningNow(@NonNull View parent) {
      // root is the shelf container, but the recycler and error row are found from the screen
      // root, not inside it.
      root = parent.findViewById(R.id.happening_now);
      happeningNowRecycler = parent.findViewById(R.id.happening_now_recycler);
      happeningNowErrorView = new ErrorRow(parent.findViewById(R.id.happening_now_error_view));
    }

    @NonNull
    public View getRoot() {
      return root;
    }
  }

  public static final class ErrorRow {
    @NonNull private final View root;
    @NonNull public final Button retryButton;

    ErrorRow(@NonNull View root) {
      this.root = root;
      // retry_button is searched only inside this error view, so the lookup is scoped to this row.
      retryButton = root.findViewById(R.id.retry_button);
    }

    @NonNull
    public View getRoot() {
      return root;
    }
  }

  /** The calendar row, the day shown and the sport button. */
  public static final class Calendar {
    @NonNull public final RecyclerView recycler;
    @NonNull public final MaterialButton sportButton;
    @NonNull public final TextView dateText;

    /**
     * root here is the whole screen, so calendar_recycler, sport_button and date_text are found
     * anywhere in it.
     */
    Calendar(@NonNull View root) {
      recycler = root.findViewById(R.id.calendar_recycler);
      sportButton = root.findViewById(R.id.sport_button);
      dateText = root.findViewById(R.id.date_text);
    }
  }
}
