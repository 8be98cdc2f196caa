package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import app.authentication.viewmodels.RegisterViewModel;

/**
 * Binds the register layout to RegisterViewModel: e-mail, password, first and last name and postal
 * code are two-way with the view model's values, the birth-date field shows birthDateText, and each
 * field shows its error (the gender dropdown shows optionError); the sign-in link calls onSignInClick. Views are tagged
 * binding_1 to binding_11 (see the field order below). Observed slots 0-12 follow {@link #liveData}; dirty bit
 * 0x2000 is a new view model, 0x4000 a full rebind.
 */
public class RegisterBinding extends ViewDataBinding {
  @NonNull public final Toolbar toolbar;
  @NonNull public final EditText emailEditText;
  @NonNull public final EditText passwordEditText;
  @NonNull public final EditText firstNameEdittext;
  @NonNull public final EditText lastNameEdittext;
  @NonNull public final EditText birthDateField;
  @NonNull public final TextInputLayout dropdownLayout;
  @NonNull public final EditText postalCodeEditTextRegistration;
  @NonNull public final TextView privacyText;
  @NonNull public final TextView footerText;
  @NonNull public final View signInButton;

  @Nullable
  private RegisterViewModel viewModel;

  private long dirtyFlags = -1L;

  /** The inputs in slot order: the first five are two-way, the birth-date field is shown only. */
  private final EditText[] inputs;

  public RegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
  }

  private RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 13);
    this.toolbar = (Toolbar) bindings[1];
    this.emailEditText = (EditText) bindings[2];
    this.passwordEditText = (EditText) bindings[3];
    this.firstNameEdittext = (EditText) bindings[4];
    this.lastNameEdittext = (EditText) bindings[5];
    this.birthDateField = (EditText) bindings[6];
    this.dropdownLayout = (TextInputLayout) bindings[7];
    this.postalCodeEditTextRegistration = (EditText) bindings[8];
    this.privacyText = (TextView) bindings[9];
    this.footerText = (TextView) bindings[10];
    this.signInButton = (View) bindings[11];
    this.inputs = new EditText[] {emailEditText, passwordEditText, firstNameEdittext, lastNameEdittext,
        postalCodeEditTextRegistration, birthDateField};
    setRootTag(root);
    invalidateAll();
  }

  /** The view model's values in slot order: six inputs (as {@link #inputs}), then their six errors and optionError. */
  private static MutableLiveData<?>[] liveData(@Nullable RegisterViewModel vm) {
    if (vm == null) {
      return new MutableLiveData<?>[13];
    }
    return new MutableLiveData<?>[] {vm.getEmail(), vm.getPassword(), vm.getFirstName(), vm.getLastName(),
        vm.getPostalCode(), vm.getBirthDateText(), vm.getEmailError(), vm.getPasswordError(),
        vm.getFirstNameError(), vm.getLastNameError(), vm.getPostalCodeError(), vm.getBirthDateError(),
        vm.getOptionError()};
  }

  /** Pushes what is typed in the input of the slot into the view model's value; dropped with no view model. */
  @SuppressWarnings("unchecked")
  private InverseBindingListener inputListener(int slot) {
    return () -> {
      if (viewModel != null) {
        ((MutableLiveData<String>) liveData(viewModel)[slot]).setValue(TextViewBindingAdapter.getTextString(inputs[slot]));
      }
    };
  }

  @Nullable
  public RegisterViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable RegisterViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2000L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // RegisterFragment sets the view model directly.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4000L;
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

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    MutableLiveData<?>[] data = liveData(viewModel);
    if ((dirtyFlags & 0x6000L) != 0) {
      // A new view model moves every slot to its values (null values stop the old ones).
      for (int slot = 0; slot < data.length; slot++) {
        updateLiveDataRegistration(slot, data[slot]);
      }
    }
    if ((dirtyFlags & 0x4000L) != 0) {
      for (int slot = 0; slot < 5; slot++) {
        TextViewBindingAdapter.setTextWatcher(inputs[slot], null, null, null, inputListener(slot));
      }
      signInButton.setOnClickListener(v -> {
        if (viewModel != null) {
          viewModel.onSignInClick();
        }
      });
    }
    for (int slot = 0; slot < inputs.length; slot++) {
      if ((dirtyFlags & (0x6000L | 1L << slot)) != 0) {
        TextViewBindingAdapter.setText(inputs[slot], valueOf(data[slot]));
      }
      if ((dirtyFlags & (0x6000L | 1L << (slot + 6))) != 0) {
        inputs[slot].setError(valueOf(data[slot + 6]));
      }
    }
    if ((dirtyFlags & (0x6000L | 1L << 12)) != 0) {
      dropdownLayout.setError(valueOf(data[12]));
    }
  }

  @Nullable
  private static String valueOf(@Nullable MutableLiveData<?> value) {
    return value != null ? (String) value.getValue() : null;
  }
}
