/*
 * View binding for the lineup card sample layout. inflate creates the layout's views, attaches
 * them itself when asked, and looks up the four LineupCardView children by id. The binding holds
 * the ScrollView root and the cards, and getRoot returns that root.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;
import ott.android.component.shared.views.lineup.lineupcard.LineupCardView;

/**
 * View binding of layout lineup_card_sample, the system design gallery's lineup card page (LineupCardSampleFragment).
 */
public final class LineupCardSampleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LineupCardView defaultShowLineUpCard;

  @NonNull
  public final LineupCardView defaultLiveLineUpCard;

  @NonNull
  public final LineupCardView defaultResumeLineUpCard;

  @NonNull
  public final LineupCardView seeMoreLineUpCard;

  private LineupCardSampleBinding(@NonNull ScrollView rootView, @NonNull LineupCardView defaultShowLineUpCard,
      @NonNull LineupCardView defaultLiveLineUpCard, @NonNull LineupCardView defaultResumeLineUpCard,
      @NonNull LineupCardView seeMoreLineUpCard) {
    this.rootView = rootView;
    this.defaultShowLineUpCard = defaultShowLineUpCard;
    this.defaultLiveLineUpCard = defaultLiveLineUpCard;
    this.defaultResumeLineUpCard = defaultResumeLineUpCard;
    this.seeMoreLineUpCard = seeMoreLineUpCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupCardSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the view is only added below, after inflation. Parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.lineup_card_sample, parent, false);
    // Parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast expects the layout's root to be a ScrollView. Each lookup expects its id to be in
    // this layout, because the fields are declared non-null.
    return new LineupCardSampleBinding((ScrollView) root, root.findViewById(R.id.default_show_line_up_card),
        root.findViewById(R.id.default_live_line_up_card), root.findViewById(R.id.default_resume_line_up_card),
        root.findViewById(R.id.see_more_line_up_card));
  }
}
