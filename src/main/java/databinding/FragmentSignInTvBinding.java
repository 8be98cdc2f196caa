/*
 * Keeps the sign-in inputs, their field errors and the general error in step with the view model's
 * state flows. Setting a view model or invalidating raises a dirty bit and asks for a rebind, and
 * each flow registered in slots 0-4 raises bit 1 << slot when it emits. executeBindings takes and
 * clears the bits under the lock and re-registers flows only on a new view model or a full rebind.
 * It installs the text watchers and the click listener only on a full rebind, and rewrites only
 * views whose own bit or one of those two bits is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import resources.R;
import tv.tou.android.authentication.viewmodels.SignInViewModelTv;
import visibility.VisibilityUtils;

/**
 * Binds the TV sign-in form (fragment_sign_in_tv) to SignInViewModelTv: the email and password
 * inputs are two-way with emailInput / passwordInput, each shows its field error, the included
 * error layout shows generalError, and the button submits. Observed slots: 0 emailInput,
 * 1 emailError, 2 passwordInput, 3 passwordError, 4 generalError; dirty bit 0x20 is a new view
 * model, 0x40 a full rebind.
 */
public class FragmentSignInTvBinding extends ViewDataBinding {
  @NonNull
  public final EditText signInEmailEditText;

  @NonNull
  public final EditText signInPasswordEditText;

  @NonNull
  public final LayoutSignInErrorTvBinding signInErrorLayout;

  @NonNull
  public final Button signInButton;

  @Nullable
  private SignInViewModelTv viewModel;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x40 before
   * any pass runs.
   */
  private long dirtyFlags = -1L;

  /** Pushes the edited email into viewModel.emailInput; with no view model the edit is dropped. */
  private final InverseBindingListener emailListener = () -> {
    if (viewModel != null) {
      viewModel.getEmailInput().setValue(TextViewBindingAdapter.getTextString(FragmentSignInTvBinding.this.signInEmailEditText));
    }
  };

  /**
   * Like emailListener, it reads viewModel when the text changes, so it follows a later
   * setViewModel without being reinstalled.
   */
  private final InverseBindingListener passwordListener = () -> {
    if (viewModel != null) {
      viewModel.getPasswordInput().setValue(TextViewBindingAdapter.getTextString(FragmentSignInTvBinding.this.signInPasswordEditText));
    }
  };

  private FragmentSignInTvBinding(@NonNull View root) {
    // 5 is the count of observed slots, one per flow registered in executeBindings.
    super(DataBindingUtil.getDefaultComponent(), root, 5);
    this.signInEmailEditText = root.findViewById(R.id.sign_in_email_edit_text);
    this.signInPasswordEditText = root.findViewById(R.id.sign_in_password_edit_text);
    this.signInErrorLayout = LayoutSignInErrorTvBinding.bind(root.findViewById(R.id.sign_in_error_layout));
    this.signInButton = root.findViewById(R.id.sign_in_button);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentSignInTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_sign_in_tv, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new FragmentSignInTvBinding(view);
  }

  @Nullable
  public SignInViewModelTv getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable SignInViewModelTv viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // ORed in so bits already pending, such as a full rebind, survive until the next pass.
      dirtyFlags |= 0x20L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is shared for this layout; SignInFragmentTv sets the view model directly.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      // Slot n maps to bit 1 << n. An emission from the password flow in slot 2 gives 0x4, which
      // only the 0x64 test below catches, so only the password text is rewritten.
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copied and cleared under the lock: a flow that emits during the pass sets its bit again,
      // and that bit is handled on the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    SignInViewModelTv viewModel = this.viewModel;
    MutableStateFlow<String> email = viewModel != null ? viewModel.getEmailInput() : null;
    StateFlow<Integer> emailError = viewModel != null ? viewModel.getEmailError() : null;
    MutableStateFlow<String> password = viewModel != null ? viewModel.getPasswordInput() : null;
    StateFlow<Integer> passwordError = viewModel != null ? viewModel.getPasswordError() : null;
    StateFlow<Integer> generalError = viewModel != null ? viewModel.getGeneralError() : null;
    if ((dirtyFlags & 0x60L) != 0) {
      // A new view model moves every slot to its flows (null flows stop the old ones).
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, email);
      ViewDataBindingKtx.updateStateFlowRegistration(this, 1, emailError);
      ViewDataBindingKtx.updateStateFlowRegistration(this, 2, password);
      ViewDataBindingKtx.updateStateFlowRegistration(this, 3, passwordError);
      ViewDataBindingKtx.updateStateFlowRegistration(this, 4, generalError);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      TextViewBindingAdapter.setTextWatcher(signInEmailEditText, null, null, null, emailListener);
      TextViewBindingAdapter.setTextWatcher(signInPasswordEditText, null, null, null, passwordListener);
      // The lambda reads this.viewModel at click time, so a click with no view model does nothing
      // and a later setViewModel needs no new listener.
      signInButton.setOnClickListener(v -> {
        if (this.viewModel != null) {
          this.viewModel.submitSignIn();
        }
      });
    }
    if ((dirtyFlags & 0x61L) != 0) {
      // Two-way cycle: typing runs emailListener, which sets emailInput; that emission sets bit
      // 0x1, and this line writes the same text back.
      TextViewBindingAdapter.setText(signInEmailEditText, email != null ? email.getValue() : null);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // setError(null) clears the field's error, so a flow holding no id removes the message.
      signInEmailEditText.setError(textOf(emailError));
    }
    if ((dirtyFlags & 0x64L) != 0) {
      TextViewBindingAdapter.setText(signInPasswordEditText, password != null ? password.getValue() : null);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      signInPasswordEditText.setError(textOf(passwordError));
    }
    if ((dirtyFlags & 0x70L) != 0) {
      CharSequence error = textOf(generalError);
      signInErrorLayout.errorText.setText(error);
      // The error layout's visibility follows whether a message resolved, through toVisibility.
      signInErrorLayout.getRoot().setVisibility(VisibilityUtils.toVisibility(error != null));
    }
  }

  /** The text of a string resource id that a flow holds; null (no message) when it holds none. */
  @Nullable
  private CharSequence textOf(@Nullable StateFlow<Integer> messageId) {
    Integer id = messageId != null ? messageId.getValue() : null;
    // The Integer is a string resource id resolved against the root view's context.
    return id != null ? getRoot().getContext().getString(id) : null;
  }
}
