/*
 * Holds a login block's views (an icon, a title, an account button, a toggle text and two
 * underlined buttons for help and registration) and two variables: a resource-label summary and
 * the login page view model. The subclass implements both setters, which store into the protected
 * fields that the getters return; until then both getters return null. Static factories inflate
 * the layout or bind an existing root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.auth2.ResourceLabel;
import app.databinding3.LayoutIds;
import ott.android.component.shared.ui.button.UnderlineButton;
import tv.tou.android.authentication.viewmodels.LoginPageViewModel;

/**
 * Base of the include_block layout's binding: its views and the variables that the layout binds.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button accountButton;

  @NonNull
  public final TextView toggleButton;

  @NonNull
  public final UnderlineButton helpButton;

  @NonNull
  public final UnderlineButton registerButton;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ResourceLabel mLoginSummary;

  @Bindable
  protected LoginPageViewModel mViewModel;

  /**
   * Arguments map one to one, in order, onto the final fields. Two share the UnderlineButton type
   * and two are TextViews, so swapped arguments would still compile.
   */
  protected LoginBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, Button accountButton, TextView toggleButton, UnderlineButton helpButton, UnderlineButton registerButton, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.accountButton = accountButton;
    this.toggleButton = toggleButton;
    this.helpButton = helpButton;
    this.registerButton = registerButton;
    this.titleText = titleText;
  }

  public abstract void setLoginSummary(@Nullable ResourceLabel loginSummary);

  @Nullable
  public ResourceLabel getLoginSummary() {
    return mLoginSummary;
  }

  public abstract void setViewModel(@Nullable LoginPageViewModel viewModel);

  @Nullable
  public LoginPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here; the component may be null.
   */
  @NonNull
  public static LoginBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBaseBinding>inflateInternal(inflater, LayoutIds.INCLUDE_BLOCK, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, no attachment and the default component.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LoginBaseBinding bind(@NonNull View view) {
    return (LoginBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.INCLUDE_BLOCK);
  }
}
