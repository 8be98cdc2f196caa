/*
 * Inflates the dialog layout with no parent, finds its title, message and two buttons under the
 * root, and hands all five views to a constructor that only stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout dialog (title, message, a positive and a hidden negative button), shared
 * by the TV DialogActivity and TvMaintenanceModeActivity.
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  /**
   * The constructor does no lookups of its own, so inflate is the only place that ties views to
   * ids.
   */
  private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView message, @NonNull Button positiveButton, @NonNull Button negativeButton) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until a caller places the
    // view.
    View root = inflater.inflate(R.layout.dialog, null, false);
    // The root must be a LinearLayout, or the cast throws ClassCastException. Any id missing from
    // the layout yields a null field.
    return new DialogBinding((LinearLayout) root, root.findViewById(R.id.title),
        root.findViewById(R.id.message), root.findViewById(R.id.positive_button),
        root.findViewById(R.id.negative_button));
  }
}
