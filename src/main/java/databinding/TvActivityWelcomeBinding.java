/*
 * Inflates the tv_activity_welcome layout without a parent and keeps typed references to its
 * sign-up, skip and sign-in buttons and its benefits list and description texts.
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
 * View binding of layout tv_activity_welcome, the TV TvWelcomeActivity's screen.
 */
public final class TvActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView benefitsList;

  @NonNull
  public final TextView description;

  /**
   * Three Buttons and two TextViews arrive by position, so the order inflate uses must match these
   * parameters or same-typed views swap silently.
   */
  private TvActivityWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button signUpButton, @NonNull Button skipButton, @NonNull Button signInButton, @NonNull TextView benefitsList, @NonNull TextView description) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
    this.skipButton = skipButton;
    this.signInButton = signInButton;
    this.benefitsList = benefitsList;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent layout params. The caller
    // adds it, and it must be a LinearLayout.
    View root = inflater.inflate(R.layout.tv_activity_welcome, null, false);
    return new TvActivityWelcomeBinding((LinearLayout) root, root.findViewById(R.id.sign_up_button), root.findViewById(R.id.skip_button), root.findViewById(R.id.sign_in_button), root.findViewById(R.id.benefits_list), root.findViewById(R.id.description));
  }
}
