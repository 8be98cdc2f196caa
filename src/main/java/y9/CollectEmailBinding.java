/*
 * Wraps the collect_email layout. inflate creates the tree without a parent, finds the e-mail
 * field, the submit and cancel buttons, a focus view and a loading view by id, and hands them with
 * the root to the constructor, which stores them in final fields.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ca.cbc.android.cbctv.R;
import com.lannovo.login.FormEditText;

/**
 * View binding of layout collect_email, CollectEmailActivity's e-mail form.
 */
public final class CollectEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FormEditText missingEmailEditText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Typed as plain View, so a widget of any type with the id focus_view binds here.
   */
  @NonNull
  public final View focusView;

  @NonNull
  public final FrameLayout loadingView;

  private CollectEmailBinding(@NonNull FrameLayout rootView, @NonNull FormEditText missingEmailEditText, @NonNull Button submitButton, @NonNull Button cancelButton, @NonNull View focusView, @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.missingEmailEditText = missingEmailEditText;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.focusView = focusView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEmailBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.collect_email, null, false);
    // The root cast needs a FrameLayout root element, and each id must exist in the layout, since
    // a missing one yields null and nothing checks it.
    return new CollectEmailBinding((FrameLayout) root, root.findViewById(R.id.missing_email_edit_text), root.findViewById(R.id.submit_button), root.findViewById(R.id.cancel_button), root.findViewById(R.id.focus_view), root.findViewById(R.id.loading_view));
  }
}
