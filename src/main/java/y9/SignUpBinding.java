/*
 * Inflates the tv_sign_up form and gathers its root ScrollView and twenty-one child views into
 * final public fields. Only inflate builds an instance: it inflates the layout once, looks every
 * id up against that root, and passes the views in constructor-argument order. The form groups
 * into the input fields, the gender inputs, an error area, a loading area and the submit button,
 * which a caller shows, hides or reads directly through these fields.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ca.cbc.android.cbctv.R;
import com.lannovo.login.TvDatePicker;
import com.lannovo.login.TvLoginEditText;

/**
 * View binding of layout tv_sign_up, TvSignUpActivity's sign-up form.
 */
public final class SignUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The same object as rootView, because inflate passes the inflated root for both arguments;
   * scrolling or padding set through either field affects the one view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView signUpHeader;

  @NonNull
  public final TextView tvTermsLink;

  @NonNull
  public final TvLoginEditText tvFirstNameText;

  @NonNull
  public final TvLoginEditText tvLastNameText;

  @NonNull
  public final TvLoginEditText tvEmailText;

  @NonNull
  public final TvLoginEditText tvEmailConfirmation;

  @NonNull
  public final TvLoginEditText tvPasswordText;

  @NonNull
  public final TvLoginEditText tvPasswordConfirmation;

  @NonNull
  public final TvDatePicker tvBirthDatePicker;

  @NonNull
  public final TvLoginEditText tvPostalCodeText;

  @NonNull
  public final TextView tvGenderLabel;

  /**
   * Plain EditText, unlike the other inputs, which are TvLoginEditText or TvDatePicker, so only
   * the standard EditText methods apply to the two gender fields.
   */
  @NonNull
  public final EditText tvGender;

  @NonNull
  public final EditText tvGenderDescription;

  @NonNull
  public final CheckBox optInCheckBox;

  /**
   * The error container and its message live in the same form, so they scroll with the fields
   * above them.
   */
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Button signUpButton;

  /**
   * The arguments must come in exactly this order; inflate supplies them positionally, and two
   * neighbouring parameters of the same type, for example the e-mail and e-mail confirmation
   * fields, would compile just as well if swapped.
   */
  private SignUpBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView, @NonNull LinearLayout formContainer, @NonNull TextView signUpHeader, @NonNull TextView tvTermsLink, @NonNull TvLoginEditText tvFirstNameText, @NonNull TvLoginEditText tvLastNameText, @NonNull TvLoginEditText tvEmailText, @NonNull TvLoginEditText tvEmailConfirmation, @NonNull TvLoginEditText tvPasswordText, @NonNull TvLoginEditText tvPasswordConfirmation, @NonNull TvDatePicker tvBirthDatePicker, @NonNull TvLoginEditText tvPostalCodeText, @NonNull TextView tvGenderLabel, @NonNull EditText tvGender, @NonNull EditText tvGenderDescription, @NonNull CheckBox optInCheckBox, @NonNull LinearLayout errorContainer, @NonNull TextView errorMessage, @NonNull FrameLayout loadingContainer, @NonNull ProgressBar loadingIndicator, @NonNull Button signUpButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.formContainer = formContainer;
    this.signUpHeader = signUpHeader;
    this.tvTermsLink = tvTermsLink;
    this.tvFirstNameText = tvFirstNameText;
    this.tvLastNameText = tvLastNameText;
    this.tvEmailText = tvEmailText;
    this.tvEmailConfirmation = tvEmailConfirmation;
    this.tvPasswordText = tvPasswordText;
    this.tvPasswordConfirmation = tvPasswordConfirmation;
    this.tvBirthDatePicker = tvBirthDatePicker;
    this.tvPostalCodeText = tvPostalCodeText;
    this.tvGenderLabel = tvGenderLabel;
    this.tvGender = tvGender;
    this.tvGenderDescription = tvGenderDescription;
    this.optInCheckBox = optInCheckBox;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.loadingContainer = loadingContainer;
    this.loadingIndicator = loadingIndicator;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller decides where the form goes.
    View root = inflater.inflate(R.layout.tv_sign_up, null, false);
    // The first two arguments are the same root cast to ScrollView, and the remaining twenty
    // lookups all search the tree under that root; the order of ids matches the constructor's
    // parameters one for one.
    return new SignUpBinding((ScrollView) root, (ScrollView) root, root.findViewById(R.id.form_container), root.findViewById(R.id.sign_up_header), root.findViewById(R.id.tv_terms_link), root.findViewById(R.id.tv_first_name_text), root.findViewById(R.id.tv_last_name_text), root.findViewById(R.id.tv_email_text), root.findViewById(R.id.tv_email_confirmation), root.findViewById(R.id.tv_password_text), root.findViewById(R.id.tv_password_confirmation), root.findViewById(R.id.tv_birth_date_picker), root.findViewById(R.id.tv_postal_code_text), root.findViewById(R.id.tv_gender_label), root.findViewById(R.id.tv_gender), root.findViewById(R.id.tv_gender_description), root.findViewById(R.id.opt_in_check_box), root.findViewById(R.id.error_container), root.findViewById(R.id.error_message), root.findViewById(R.id.loading_container), root.findViewById(R.id.loading_indicator), root.findViewById(R.id.sign_up_button));
  }
}
