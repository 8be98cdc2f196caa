/*
 * Inflates the show_content layout and keeps references to the episode grid, its two arrow icons,
 * and the text and button for the selected card. setCard stores the card and writes its title and
 * description in one step. getCard and the shown text therefore agree as long as the card is
 * changed only through setCard.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import cards.ContentCard;
import res.R;

/**
 * View binding of layout show_content, a season's episodes on the TV show page: the cards between their two arrows,
 * and the selected card's title, description and details button (setCard).
 */
public final class ShowContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalGridView contentGrid;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final Button cardDetailsButton;

  /**
   * The last value given to setCard, null until the first call, and read back by getCard.
   */
  @Nullable
  private ContentCard card;

  private ShowContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.contentGrid = rootView.findViewById(R.id.content_grid);
    this.leadingIcon = rootView.findViewById(R.id.leading_icon);
    this.trailingIcon = rootView.findViewById(R.id.trailing_icon);
    this.cardTitle = rootView.findViewById(R.id.card_title);
    this.cardDescription = rootView.findViewById(R.id.card_description);
    this.cardDetailsButton = rootView.findViewById(R.id.card_details_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public ContentCard getCard() {
    return card;
  }

  /** The selected card's title and description; with none, they and the details button are hidden. */
  public void setCard(@Nullable ContentCard card) {
    this.card = card;
    cardTitle.setText(card == null ? null : card.getTitle());
    cardDescription.setText(card == null ? null : card.getDescription());
    // GONE rather than INVISIBLE, so the hidden button also gives up its space; any non-null card
    // makes it VISIBLE again.
    cardDetailsButton.setVisibility(card == null ? View.GONE : View.VISIBLE);
  }

  @NonNull
  public static ShowContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached by the inflater.
    // attachToParent adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.show_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout for this cast.
    return new ShowContentBinding((LinearLayout) root);
  }
}
