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
import tv.tou.android.authentication.viewmodels.SignUpViewModelTv;
import visibility.VisibilityUtils;

/**
 * Binds the TV sign-up form (fragment_sign_up_tv) to SignUpViewModelTv: first name, last name,
 * email and password are two-way with the view model's inputs, each shows its field error, the
 * included error layout shows the general error, and the button signs up. Observed slots: 0-3 the
 * inputs (first, last, email, password), 4-7 their errors, 8 the general error; dirty bit 0x200 is
 * a new view model, 0x400 a full rebind.
 */
public class FragmentSignUpTvBinding extends ViewDataBinding {
  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final EditText emailInput;

  /** The password, the form's last field: its Done action submits. */
  @NonNull
  public final EditText lastInput;

  @NonNull
  public final LayoutSignInErrorTvBinding errorLayout;

  @NonNull
  public final Button signUpButton;

  @Nullable
  private SignUpViewModelTv viewModel;

  private long dirtyFlags = -1L;

  private final EditText[] inputs;

  private FragmentSignUpTvBinding(@NonNull View root) {
    super(DataBindingUtil.getDefaultComponent(), root, 9);
    this.firstInput = root.findViewById(R.id.first_input);
    this.lastNameInput = root.findViewById(R.id.last_name_input);
    this.emailInput = root.findViewById(R.id.email_input);
    this.lastInput = root.findViewById(R.id.last_input);
    this.errorLayout = LayoutSignInErrorTvBinding.bind(root.findViewById(R.id.sign_up_error_layout));
    this.signUpButton = root.findViewById(R.id.sign_up_button);
    this.inputs = new EditText[]{firstInput, lastNameInput, emailInput, lastInput};
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentSignUpTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_sign_up_tv, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new FragmentSignUpTvBinding(view);
  }

  @Nullable
  public SignUpViewModelTv getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable SignUpViewModelTv viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x200L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is shared for this layout; SignUpFragmentTv sets the view model directly.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x400L;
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
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  /** The view model's inputs in slot order; nulls with no view model. */
  @SuppressWarnings("unchecked")
  private MutableStateFlow<String>[] inputFlows(@Nullable SignUpViewModelTv viewModel) {
    return viewModel == null ? new MutableStateFlow[4] : new MutableStateFlow[]{
        viewModel.getFirstName(), viewModel.getLastName(), viewModel.getEmail(), viewModel.getPassword()};
  }

  @SuppressWarnings("unchecked")
  private StateFlow<Integer>[] errorFlows(@Nullable SignUpViewModelTv viewModel) {
    return viewModel == null ? new StateFlow[4] : new StateFlow[]{
        viewModel.getFirstNameErrorState(), viewModel.getLastNameErrorState(), viewModel.getEmailErrorState(),
        viewModel.getPasswordErrorState()};
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    SignUpViewModelTv viewModel = this.viewModel;
    MutableStateFlow<String>[] values = inputFlows(viewModel);
    StateFlow<Integer>[] errors = errorFlows(viewModel);
    StateFlow<Integer> generalError = viewModel != null ? viewModel.getGeneralErrorState() : null;
    if ((dirtyFlags & 0x600L) != 0) {
      // A new view model moves every slot to its flows (null flows stop the old ones).
      for (int i = 0; i < 4; i++) {
        ViewDataBindingKtx.updateStateFlowRegistration(this, i, values[i]);
        ViewDataBindingKtx.updateStateFlowRegistration(this, 4 + i, errors[i]);
      }
      ViewDataBindingKtx.updateStateFlowRegistration(this, 8, generalError);
    }
    if ((dirtyFlags & 0x400L) != 0) {
      for (int i = 0; i < 4; i++) {
        final int slot = i;
        InverseBindingListener listener = () -> {
          // Pushes the edit into the view model's input; with no view model the edit is dropped.
          MutableStateFlow<String> input = inputFlows(this.viewModel)[slot];
          if (input != null) {
            input.setValue(TextViewBindingAdapter.getTextString(inputs[slot]));
          }
        };
        TextViewBindingAdapter.setTextWatcher(inputs[i], null, null, null, listener);
      }
      signUpButton.setOnClickListener(v -> {
        if (this.viewModel != null) {
          this.viewModel.onSignUpClicked();
        }
      });
    }
    for (int i = 0; i < 4; i++) {
      if ((dirtyFlags & (0x600L | (1L << i))) != 0) {
        TextViewBindingAdapter.setText(inputs[i], values[i] != null ? values[i].getValue() : null);
      }
      if ((dirtyFlags & (0x600L | (1L << (4 + i)))) != 0) {
        inputs[i].setError(textOf(errors[i]));
      }
    }
    if ((dirtyFlags & 0x700L) != 0) {
      CharSequence error = textOf(generalError);
      errorLayout.errorText.setText(error);
      errorLayout.getRoot().setVisibility(VisibilityUtils.toVisibility(error != null));
    }
  }

  /** The text of a string resource id that a flow holds; null (no message) when it holds none. */
  @Nullable
  private CharSequence textOf(@Nullable StateFlow<Integer> messageId) {
    Integer id = messageId != null ? messageId.getValue() : null;
    return id != null ? getRoot().getContext().getString(id) : null;
  }
}
