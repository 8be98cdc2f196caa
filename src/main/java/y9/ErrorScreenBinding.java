/*
 * Inflates the error_screen layout and keeps direct references to its root LinearLayout, its
 * button and its message text, so a caller looks each view up only once. An instance comes only
 * from inflate, because the constructor is private. The caller then places getRoot() in its own
 * window or parent and works through the two public fields.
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
 * View binding of layout error_screen (a message and one button), shared by ForceUpgradeActivity
 * and MaintenanceModeActivity.
 */
public final class ErrorScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorMessage;

  private ErrorScreenBinding(@NonNull LinearLayout rootView, @NonNull Button errorButton,
      @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent with attachToRoot false gives back the layout's root unattached, so the
    // caller decides where it goes; without a parent, the root's own layout attributes have
    // nothing to be resolved against.
    View root = inflater.inflate(R.layout.error_screen, null, false);
    // The cast requires the error_screen root to be a LinearLayout; any other root type throws
    // ClassCastException here rather than later in getRoot.
    return new ErrorScreenBinding((LinearLayout) root, root.findViewById(R.id.error_button),
        root.findViewById(R.id.error_message));
  }
}
