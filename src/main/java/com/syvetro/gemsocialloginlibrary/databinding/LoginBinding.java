/*
 * Binds the login layout for the code sign-in screen. inflate builds the tree with no parent and
 * finds the cancel button, the content container, the instructions and the user code by id. It
 * passes them to the private constructor, so callers reach every view through the public fields
 * and the root through getRoot.
 */
package com.syvetro.gemsocialloginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout login, TvGoogleLoginActivity's screen: the code content, its instructions and
 * user code, and the cancel button.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView userCode;

  /**
   * Only inflate calls this constructor, which keeps each field tied to the view found under its
   * id.
   */
  private LoginBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull LinearLayout content, @NonNull TextView instructions, @NonNull TextView userCode) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.instructions = instructions;
    this.userCode = userCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the caller must attach the returned root itself.
    View root = inflater.inflate(R.layout.login, null, false);
    // The cast assumes the layout's root element is a LinearLayout, and the views are passed in
    // constructor order.
    return new LoginBinding((LinearLayout) root, root.findViewById(R.id.cancel_button),
        root.findViewById(R.id.content), root.findViewById(R.id.instructions),
        root.findViewById(R.id.user_code));
  }
}
