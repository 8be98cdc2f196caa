/*
 * Inflates the TV sign-in selector and wires its five buttons to a view model. The binding
 * observes nothing, so all behaviour is set up eagerly in setViewModel and the binding hooks are
 * empty. The login button calls the given view model, and the register button navigates with the
 * controller found from the clicked view. Each social button's extra click goes through
 * markLoading, which reads the current viewModel field when clicked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.Navigation;

import com.syvetro.gemsocialloginlibrary.ui.buttons.AppleLoginButton;
import com.syvetro.gemsocialloginlibrary.ui.buttons.FacebookLoginButton;
import com.syvetro.gemsocialloginlibrary.ui.buttons.GoogleLoginButton;
import kotlin.Unit;
import resources.R;
import tv.tou.android.authentication.viewmodels.SelectSignInTvViewModel;

/**
 * Binds the TV sign-in selector (select_sign_in_tv) to SelectSignInTvViewModel: the sign-in button opens the e-mail sign-in, the
 * register button the TV graph's sign-up form (SignUpFragmentTv), and each social button marks the social sign-in as loading
 * before it starts its provider (the fragment gives them its launcher).
 */
public class SelectSignInTvBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final GoogleLoginButton googleButton;

  @NonNull
  public final FacebookLoginButton facebookButton;

  @NonNull
  public final AppleLoginButton appleButton;

  @Nullable
  private SelectSignInTvViewModel viewModel;

  private SelectSignInTvBinding(@NonNull View root) {
    // No observed fields are declared, which is why onFieldChange simply returns false.
    super(DataBindingUtil.getDefaultComponent(), root, 0);
    this.loginButton = root.findViewById(R.id.select_sign_in_login_button);
    this.registerButton = root.findViewById(R.id.select_sign_in_register_button);
    this.googleButton = root.findViewById(R.id.select_sign_in_google_button);
    this.facebookButton = root.findViewById(R.id.select_sign_in_facebook_button);
    this.appleButton = root.findViewById(R.id.select_sign_in_apple_button);
    setRootTag(root);
  }

  @NonNull
  public static SelectSignInTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating against the parent without attaching lets the root take layout params from it. The
    // view is then added by hand only when attachToRoot is true and a parent exists; otherwise the
    // caller adds it.
    View view = inflater.inflate(R.layout.select_sign_in_tv, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new SelectSignInTvBinding(view);
  }

  @Nullable
  public SelectSignInTvViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable SelectSignInTvViewModel viewModel) {
    this.viewModel = viewModel;
    // The login lambda captures the argument, so it keeps calling that view model; passing null
    // removes the listener. Each call replaces the click listeners on both plain buttons.
    loginButton.setOnClickListener(viewModel == null ? null : v -> viewModel.openSignInNavigation());
    // Set even for a null view model, since it needs only the nav controller that owns the clicked
    // view. signUpTv must be reachable in that graph.
    registerButton.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.signUpTv));
    googleButton.setExtraClickListener(() -> markLoading());
    facebookButton.setExtraClickListener(() -> markLoading());
    appleButton.setExtraClickListener(() -> markLoading());
  }

  /**
   * Returns Unit.INSTANCE as the result of the Kotlin callback; with no view model, nothing is
   * marked.
   */
  private Unit markLoading() {
    if (viewModel != null) {
      viewModel.socialSignInLoading();
    }
    return Unit.INSTANCE;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is shared for this layout; SelectSignInFragmentTv sets the view model directly.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty because nothing is bound from observables; setViewModel does its work at once.
   */
  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
