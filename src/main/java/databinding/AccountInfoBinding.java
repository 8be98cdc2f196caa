/*
 * View binding of the account_info layout. inflate creates the layout without a parent and looks
 * up each view by id once, and the private constructor stores the results in final fields. The
 * root is cast to FrameLayout, and the fields cover the form fields, the buttons, the opt-in
 * controls, the why link and a loading frame.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ca.cbc.android.cbctv.R;
import com.lannovo.login.FormEditText;

/**
 * View binding of layout account_info, AccountInfoActivity's optional fields form.
 */
public final class AccountInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FormEditText birthdayField;

  @NonNull
  public final FormEditText genderField;

  @NonNull
  public final FormEditText genderOtherField;

  @NonNull
  public final FormEditText postalCodeField;

  @NonNull
  public final CheckBox optInCheckbox;

  @NonNull
  public final TextView optInLabel;

  @NonNull
  public final TextView whyLink;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * Takes views that have already been found; only inflate calls it.
   */
  private AccountInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton, @NonNull FormEditText birthdayField, @NonNull FormEditText genderField, @NonNull FormEditText genderOtherField, @NonNull FormEditText postalCodeField, @NonNull CheckBox optInCheckbox, @NonNull TextView optInLabel, @NonNull TextView whyLink, @NonNull Button continueButton, @NonNull Button cancelButton, @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.birthdayField = birthdayField;
    this.genderField = genderField;
    this.genderOtherField = genderOtherField;
    this.postalCodeField = postalCodeField;
    this.optInCheckbox = optInCheckbox;
    this.optInLabel = optInLabel;
    this.whyLink = whyLink;
    this.continueButton = continueButton;
    this.cancelButton = cancelButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied, and the
    // caller attaches the returned root itself.
    View root = inflater.inflate(R.layout.account_info, null, false);
    // findViewById returns null for a missing id, so the @NonNull fields depend on the layout
    // holding every id. Each result is cast to its parameter type, and a view of another class
    // throws ClassCastException here, as does a root that is not a FrameLayout.
    return new AccountInfoBinding((FrameLayout) root, root.findViewById(R.id.back_button), root.findViewById(R.id.birthday_field), root.findViewById(R.id.gender_field), root.findViewById(R.id.gender_other_field), root.findViewById(R.id.postal_code_field), root.findViewById(R.id.opt_in_checkbox), root.findViewById(R.id.opt_in_label), root.findViewById(R.id.why_link), root.findViewById(R.id.continue_button), root.findViewById(R.id.cancel_button), root.findViewById(R.id.loading_view));
  }
}
