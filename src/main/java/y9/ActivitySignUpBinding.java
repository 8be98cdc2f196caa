/*
 * Wraps the activity_sign_up layout for the sign-up form. inflate creates the tree without a
 * parent, looks up thirteen views by id, and passes them with the root to the constructor, which
 * only stores them. Callers read the public fields, such as the four FormEditText inputs, the
 * opt-in checkbox and the sign-up button, and place getRoot() in their window.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ca.cbc.android.cbctv.R;
import com.lannovo.login.FormEditText;

/**
 * View binding of layout activity_sign_up, SignUpActivity's sign-up form.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView subheader;

  @NonNull
  public final FormEditText firstNameInput;

  @NonNull
  public final FormEditText lastNameInput;

  @NonNull
  public final LinearLayout emailInputContainer;

  @NonNull
  public final FormEditText emailInput;

  @NonNull
  public final TextView emailLockedMessage;

  @NonNull
  public final FormEditText passwordInput;

  @NonNull
  public final LinearLayout optInContainer;

  @NonNull
  public final CheckBox optInCheckbox;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final FrameLayout progressOverlay;

  /**
   * The four FormEditText parameters and the three TextView ones share types, so inflate must pass
   * them in this exact order; swapping first and last name, for example, would compile and bind
   * the wrong fields.
   */
  private ActivitySignUpBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton, @NonNull TextView subheader, @NonNull FormEditText firstNameInput, @NonNull FormEditText lastNameInput, @NonNull LinearLayout emailInputContainer, @NonNull FormEditText emailInput, @NonNull TextView emailLockedMessage, @NonNull FormEditText passwordInput, @NonNull LinearLayout optInContainer, @NonNull CheckBox optInCheckbox, @NonNull Button signUpButton, @NonNull TextView termsText, @NonNull FrameLayout progressOverlay) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.subheader = subheader;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInputContainer = emailInputContainer;
    this.emailInput = emailInput;
    this.emailLockedMessage = emailLockedMessage;
    this.passwordInput = passwordInput;
    this.optInContainer = optInContainer;
    this.optInCheckbox = optInCheckbox;
    this.signUpButton = signUpButton;
    this.termsText = termsText;
    this.progressOverlay = progressOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that inflate created, which is the view to pass to
    // setContentView or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast below needs the layout's root element to be a FrameLayout, or inflate throws a
    // ClassCastException.
    View root = inflater.inflate(R.layout.activity_sign_up, null, false);
    // Each id must be present in the layout, since findViewById yields null for a missing one and
    // nothing between here and the @NonNull fields checks it.
    return new ActivitySignUpBinding((FrameLayout) root, root.findViewById(R.id.back_button), root.findViewById(R.id.subheader), root.findViewById(R.id.first_name_input), root.findViewById(R.id.last_name_input), root.findViewById(R.id.email_input_container), root.findViewById(R.id.email_input), root.findViewById(R.id.email_locked_message), root.findViewById(R.id.password_input), root.findViewById(R.id.opt_in_container), root.findViewById(R.id.opt_in_checkbox), root.findViewById(R.id.sign_up_button), root.findViewById(R.id.terms_text), root.findViewById(R.id.progress_overlay));
  }
}
