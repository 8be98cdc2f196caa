/*
 * Wraps the activity_authentication_root layout for the start of sign-in. inflate creates the
 * tree, looks up each of nine views by id, and passes them with the root to the constructor, which
 * only stores them in final fields. Callers read the public fields and add getRoot() to their
 * window.
 */
package y9;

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
 * View binding of layout activity_authentication_root, AuthenticationRootActivity's start of the sign-in.
 */
public final class ActivityAuthenticationRootBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout authRootContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FormEditText authRootEmailEditText;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button socialLoginButton;

  @NonNull
  public final Button secondarySocialLoginButton;

  @NonNull
  public final Button appleSignInButton;

  @NonNull
  public final TextView termsAndPolicyText;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * Arguments arrive by position and four of them are Buttons, so swapping two of them in inflate
   * would still compile but bind the wrong views.
   */
  private ActivityAuthenticationRootBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout authRootContainer, @NonNull ImageButton backButton, @NonNull FormEditText authRootEmailEditText, @NonNull Button continueButton, @NonNull Button socialLoginButton, @NonNull Button secondarySocialLoginButton, @NonNull Button appleSignInButton, @NonNull TextView termsAndPolicyText, @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.authRootContainer = authRootContainer;
    this.backButton = backButton;
    this.authRootEmailEditText = authRootEmailEditText;
    this.continueButton = continueButton;
    this.socialLoginButton = socialLoginButton;
    this.secondarySocialLoginButton = secondarySocialLoginButton;
    this.appleSignInButton = appleSignInButton;
    this.termsAndPolicyText = termsAndPolicyText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationRootBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is not attached anywhere yet, and the cast below fails unless
    // the root element is a FrameLayout.
    View root = inflater.inflate(R.layout.activity_authentication_root, null, false);
    // Each findViewById yields null for an id absent from the layout and nothing checks it here,
    // so the layout must hold every id.
    return new ActivityAuthenticationRootBinding((FrameLayout) root, root.findViewById(R.id.auth_root_container), root.findViewById(R.id.back_button), root.findViewById(R.id.auth_root_email_edit_text), root.findViewById(R.id.continue_button), root.findViewById(R.id.social_login_button), root.findViewById(R.id.secondary_social_login_button), root.findViewById(R.id.apple_sign_in_button), root.findViewById(R.id.terms_and_policy_text), root.findViewById(R.id.loading_view));
  }
}
