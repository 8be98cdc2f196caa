/*
 * Wraps the activity_my_account layout for the account page. inflate creates the tree, looks up
 * nine views under the root by id, and passes them in a fixed order to the constructor, which
 * stores them in final fields. getRoot returns the root LinearLayout for the caller to place in
 * its window.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import ca.cbc.android.cbctv.R;

/**
 * View binding of layout activity_my_account, MyAccountActivity's account page.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with this id must be an androidx appcompat Toolbar rather than the platform Toolbar,
   * or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView accountBanner;

  @NonNull
  public final TextView debugMenuTrigger;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView accountTypeText;

  @NonNull
  public final TextView subscriptionPlatformText;

  @NonNull
  public final Button accountInfoButton;

  @NonNull
  public final Button profileLinkButton;

  @NonNull
  public final Button accountManagementButton;

  /**
   * Five arguments are TextViews and three are Buttons, so their order in inflate must match this
   * list exactly; a mix-up compiles but binds the wrong views.
   */
  private ActivityMyAccountBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView accountBanner, @NonNull TextView debugMenuTrigger, @NonNull TextView emailText, @NonNull TextView accountTypeText, @NonNull TextView subscriptionPlatformText, @NonNull Button accountInfoButton, @NonNull Button profileLinkButton, @NonNull Button accountManagementButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.accountBanner = accountBanner;
    this.debugMenuTrigger = debugMenuTrigger;
    this.emailText = emailText;
    this.accountTypeText = accountTypeText;
    this.subscriptionPlatformText = subscriptionPlatformText;
    this.accountInfoButton = accountInfoButton;
    this.profileLinkButton = profileLinkButton;
    this.accountManagementButton = accountManagementButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, and the cast below requires the layout's root element
    // to be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_my_account, null, false);
    return new ActivityMyAccountBinding((LinearLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.account_banner), root.findViewById(R.id.debug_menu_trigger), root.findViewById(R.id.email_text), root.findViewById(R.id.account_type_text), root.findViewById(R.id.subscription_platform_text), root.findViewById(R.id.account_info_button), root.findViewById(R.id.profile_link_button), root.findViewById(R.id.account_management_button));
  }
}
