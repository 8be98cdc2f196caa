/*
 * Gives typed access to the four text views of the tv_my_account layout: e-mail, account type,
 * subscription platform and subscription info. inflate creates the hierarchy with no parent, looks
 * up each text view by id and passes them, with the LinearLayout root, to the private constructor.
 * getRoot returns that root for the screen to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout tv_my_account, the TV TvMyAccountActivity's screen.
 */
public final class TvMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myAccountTextEmail;

  @NonNull
  public final TextView myAccountTextAccountType;

  @NonNull
  public final TextView myAccountTextSubscriptionPlatform;

  @NonNull
  public final TextView myAccountTextSubscriptionInfo;

  private TvMyAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView myAccountTextEmail, @NonNull TextView myAccountTextAccountType, @NonNull TextView myAccountTextSubscriptionPlatform, @NonNull TextView myAccountTextSubscriptionInfo) {
    this.rootView = rootView;
    this.myAccountTextEmail = myAccountTextEmail;
    this.myAccountTextAccountType = myAccountTextAccountType;
    this.myAccountTextSubscriptionPlatform = myAccountTextSubscriptionPlatform;
    this.myAccountTextSubscriptionInfo = myAccountTextSubscriptionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.tv_my_account, null, false);
    // The root is cast to LinearLayout, so the layout's top element must be one or this throws
    // ClassCastException. The four lookups are passed in the constructor's parameter order.
    return new TvMyAccountBinding((LinearLayout) root, root.findViewById(R.id.my_account_text_email), root.findViewById(R.id.my_account_text_account_type), root.findViewById(R.id.my_account_text_subscription_platform), root.findViewById(R.id.my_account_text_subscription_info));
  }
}
