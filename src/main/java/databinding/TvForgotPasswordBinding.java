/*
 * Holds the close button and the instructions text of the tv_forgot_password layout under its
 * LinearLayout root. inflate builds the hierarchy, finds both children by id and passes them to
 * the private constructor, so every instance comes from inflate.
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
 * View binding of layout tv_forgot_password, the TV TvForgotPasswordActivity's screen.
 */
public final class TvForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView instructionsText;

  private TvForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull TextView instructionsText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.instructionsText = instructionsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; whoever adds
    // getRoot() to a container supplies them.
    View root = inflater.inflate(R.layout.tv_forgot_password, null, false);
    return new TvForgotPasswordBinding((LinearLayout) root, root.findViewById(R.id.close_button), root.findViewById(R.id.instructions_text));
  }
}
