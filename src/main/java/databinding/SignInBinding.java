/*
 * Inflates the activity_sign_in layout without a parent and holds typed references to its back
 * button, focus holder, e-mail section, e-mail and password inputs, locked-e-mail note,
 * forgot-password and sign-in buttons, terms text and progress view. inflate finds every view once
 * and passes them to the constructor, which only stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ca.cbc.android.cbctv.R;
import com.lannovo.login.FormEditText;

/**
 * View binding of layout activity_sign_in, SignInActivity's e-mail sign-in form.
 */
public final class SignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final View focusHolder;

  @NonNull
  public final LinearLayout emailSection;

  @NonNull
  public final FormEditText emailInput;

  @NonNull
  public final TextView emailLockedNote;

  @NonNull
  public final FormEditText passwordInput;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final FrameLayout progressView;

  /**
   * Parameters arrive in the order inflate passes them. Same-typed pairs (the two FormEditText
   * inputs, the two Buttons, the two TextViews) would swap silently if that order changed.
   */
  private SignInBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton, @NonNull View focusHolder, @NonNull LinearLayout emailSection, @NonNull FormEditText emailInput, @NonNull TextView emailLockedNote, @NonNull FormEditText passwordInput, @NonNull Button forgotPasswordButton, @NonNull Button signInButton, @NonNull TextView termsText, @NonNull FrameLayout progressView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.focusHolder = focusHolder;
    this.emailSection = emailSection;
    this.emailInput = emailInput;
    this.emailLockedNote = emailLockedNote;
    this.passwordInput = passwordInput;
    this.forgotPasswordButton = forgotPasswordButton;
    this.signInButton = signInButton;
    this.termsText = termsText;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached; the caller
    // sets it as content itself.
    View root = inflater.inflate(R.layout.activity_sign_in, null, false);
    // The root must be a FrameLayout, and email_input and password_input must be FormEditText
    // views in the layout.
    return new SignInBinding((FrameLayout) root, root.findViewById(R.id.back_button), root.findViewById(R.id.focus_holder), root.findViewById(R.id.email_section), root.findViewById(R.id.email_input), root.findViewById(R.id.email_locked_note), root.findViewById(R.id.password_input), root.findViewById(R.id.forgot_password_button), root.findViewById(R.id.sign_in_button), root.findViewById(R.id.terms_text), root.findViewById(R.id.progress_view));
  }
}
