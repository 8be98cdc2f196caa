/*
 * Gives typed access to the sign-in choice layout: its social login buttons from the
 * gemsocialloginlibrary package, plain buttons, texts, dividers and a nested settings-item
 * binding. It also holds the one bound value, the sign-in view model. setViewModel is abstract, so
 * a concrete subclass decides how the model reaches the views, and getViewModel returns the stored
 * field. The inflate and bind helpers create or attach the binding for
 * LayoutIds.AUTHENTICATION_SELECT_SIGN_IN_CONTROLLER.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import app.ui.binding2.SettingsItemBinding;
import com.syvetro.gemsocialloginlibrary.ui.buttons.AppleLoginButton;
import com.syvetro.gemsocialloginlibrary.ui.buttons.FacebookLoginButton;
import com.syvetro.gemsocialloginlibrary.ui.buttons.GoogleLoginButton;
import tv.tou.android.authentication.viewmodels.SelectSignInViewModel;

/**
 * Base of the authentication_select_sign_in_controller layout's binding: its views and the variables that the layout binds.
 */
public abstract class BaseDialog extends ViewDataBinding {
  /**
   * spacerTop, spacerBottom, dividerStart and dividerEnd are all plain View, so only their
   * constructor positions tell them apart.
   */
  @NonNull
  public final View spacerTop;

  @NonNull
  public final View spacerBottom;

  /**
   * The three social login buttons have their own library types, so a swap among them fails to
   * compile.
   */
  @NonNull
  public final AppleLoginButton appleLoginButton;

  /**
   * continueButton, cancelButton and skipButton share the Button type, so a swap among them still
   * compiles.
   */
  @NonNull
  public final Button continueButton;

  /**
   * titleText, dividerText and footerText are all TextView and depend on argument order in the
   * same way.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FacebookLoginButton facebookLoginButton;

  @NonNull
  public final GoogleLoginButton googleLoginButton;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final TextView dividerText;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView footerText;

  /**
   * A nested binding from app.ui.binding2, not a view, so its content is reached through its own
   * fields.
   */
  @NonNull
  public final SettingsItemBinding footerBinding;

  /**
   * Unlike the other bases, the field carries no m prefix. getViewModel reads it by this name.
   */
  @Bindable
  protected tv.tou.android.authentication.viewmodels.SelectSignInViewModel viewModel;

  /**
   * Sixteen view arguments in a fixed order. Several runs share a type (View, Button, TextView),
   * so a wrong order in a subclass compiles and silently binds the wrong view.
   */
  protected BaseDialog(Object bindingComponent, View root, int localFieldCount, View spacerTop, View spacerBottom, AppleLoginButton appleLoginButton, Button continueButton, TextView titleText, FacebookLoginButton facebookLoginButton, GoogleLoginButton googleLoginButton, View dividerStart, TextView dividerText, View dividerEnd, Button cancelButton, Button skipButton, TextView footerText, SettingsItemBinding footerBinding) {
    super(bindingComponent, root, localFieldCount);
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
    this.appleLoginButton = appleLoginButton;
    this.continueButton = continueButton;
    this.titleText = titleText;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.dividerStart = dividerStart;
    this.dividerText = dividerText;
    this.dividerEnd = dividerEnd;
    this.cancelButton = cancelButton;
    this.skipButton = skipButton;
    this.footerText = footerText;
    this.footerBinding = footerBinding;
  }

  /**
   * Accepts null, and getViewModel then returns null.
   */
  public abstract void setViewModel(@Nullable tv.tou.android.authentication.viewmodels.SelectSignInViewModel viewModel);

  @Nullable
  public tv.tou.android.authentication.viewmodels.SelectSignInViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BaseDialog inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseDialog inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal chooses the concrete binding from this layout id.
    return ViewDataBinding.<BaseDialog>inflateInternal(inflater, LayoutIds.AUTHENTICATION_SELECT_SIGN_IN_CONTROLLER, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialog inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BaseDialog bind(@NonNull View view) {
    // The cast holds only for a view inflated from the sign-in choice layout.
    return (BaseDialog) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.AUTHENTICATION_SELECT_SIGN_IN_CONTROLLER);
  }
}
