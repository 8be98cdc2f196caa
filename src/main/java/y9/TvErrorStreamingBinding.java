/*
 * Inflates the tv_error_streaming layout and keeps its root LinearLayout, a title, a message and a
 * reload button as final fields. Inflate is the only way in: it inflates without attaching and
 * resolves the three children by id. The caller sets the texts and the reload action through the
 * public fields.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout tv_error_streaming, the TV player's error screen for a location error:
 * its title, message and reload button.
 */
public final class TvErrorStreamingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button reloadButton;

  private TvErrorStreamingBinding(@NonNull LinearLayout rootView, @NonNull TextView errorTitle,
      @NonNull TextView errorMessage, @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.errorTitle = errorTitle;
    this.errorMessage = errorMessage;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvErrorStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller adds getRoot() to its own view.
    View root = inflater.inflate(R.layout.tv_error_streaming, null, false);
    // The root must be a LinearLayout for this cast; the two TextView arguments, title first, then
    // message, are told apart only by their position.
    return new TvErrorStreamingBinding((LinearLayout) root, root.findViewById(R.id.error_title),
        root.findViewById(R.id.error_message), root.findViewById(R.id.reload_button));
  }
}
