/*
 * Inflates the tv_collect_email layout and holds its root LinearLayout and five children: the
 * e-mail input, a text view, a progress bar and two buttons. Only inflate builds an instance, and
 * it looks every view up once against the freshly inflated root. The caller attaches getRoot()
 * itself and drives the form through the public fields.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ca.cbc.android.cbctv.R;
import com.lannovo.login.TvLoginEditText;

/**
 * View binding of layout tv_collect_email, TvCollectEmailActivity's e-mail form.
 */
public final class TvCollectEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvLoginEditText emailField;

  @NonNull
  public final TextView formContent;

  /**
   * Named formFooter but typed ProgressBar, so a caller gets the progress methods on this view.
   */
  @NonNull
  public final ProgressBar formFooter;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Inflate passes the views positionally, so the continue and cancel buttons, both Button, rely
   * on this order alone to land in the right fields.
   */
  private TvCollectEmailBinding(@NonNull LinearLayout rootView, @NonNull TvLoginEditText emailField, @NonNull TextView formContent, @NonNull ProgressBar formFooter, @NonNull Button continueButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.formContent = formContent;
    this.formFooter = formFooter;
    this.continueButton = continueButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCollectEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller places the root.
    View root = inflater.inflate(R.layout.tv_collect_email, null, false);
    return new TvCollectEmailBinding((LinearLayout) root, root.findViewById(R.id.email_field), root.findViewById(R.id.form_content), root.findViewById(R.id.form_footer), root.findViewById(R.id.continue_button), root.findViewById(R.id.cancel_button));
  }
}
