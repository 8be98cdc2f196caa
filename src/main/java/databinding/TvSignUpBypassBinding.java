/*
 * Exposes the sign-up and cancel buttons of the tv_sign_up_bypass layout and its LinearLayout
 * root. Instances come only from inflate, which builds the hierarchy without a parent and finds
 * each button by id.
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
 * View binding of layout tv_sign_up_bypass, the TV TvSignUpBypassActivity's prompt.
 */
public final class TvSignUpBypassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Button cancelButton;

  private TvSignUpBypassBinding(@NonNull LinearLayout rootView, @NonNull Button signUpButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSignUpBypassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // getRoot() to a container.
    View root = inflater.inflate(R.layout.tv_sign_up_bypass, null, false);
    return new TvSignUpBypassBinding((LinearLayout) root, root.findViewById(R.id.sign_up_button), root.findViewById(R.id.cancel_button));
  }
}
