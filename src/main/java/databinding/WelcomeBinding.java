/*
 * Holds the close, member sign-up, premium sign-up and sign-in buttons of the welcome layout, with
 * its LinearLayout root. inflate is the only way to get an instance: it builds the hierarchy with
 * no parent, finds the four buttons by id and passes them to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout welcome, the phone WelcomeActivity's screen.
 */
public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button memberSignUpButton;

  @NonNull
  public final Button premiumSignUpButton;

  @NonNull
  public final Button signInButton;

  private WelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull Button memberSignUpButton, @NonNull Button premiumSignUpButton, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.memberSignUpButton = memberSignUpButton;
    this.premiumSignUpButton = premiumSignUpButton;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.welcome, null, false);
    // Arguments follow the constructor's order, and all four are Buttons, so swapping two ids
    // would bind the wrong views without any error.
    return new WelcomeBinding((LinearLayout) root, root.findViewById(R.id.close_button), root.findViewById(R.id.member_sign_up_button), root.findViewById(R.id.premium_sign_up_button), root.findViewById(R.id.sign_in_button));
  }
}
