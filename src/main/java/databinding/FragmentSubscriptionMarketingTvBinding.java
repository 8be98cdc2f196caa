/*
 * Shows the subscription view model's title, subtitle and signed-in state, and routes the two
 * buttons to it. Setting a view model raises 0x8, invalidating sets 0x10, and flows in slots 0-2
 * raise bits 0x1-0x4 through onFieldChange. executeBindings swaps the flow registrations only on
 * 0x8 or 0x10 and installs the click listeners only on 0x10. It rewrites the title, subtitle and
 * login visibility on every pass.
 */
package databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.StateFlow;
import resources.R;
import tv.tou.android.subscription.viewmodels.SubscriptionViewModelTv;

/**
 * Binds the TV subscription screen (fragment_subscription_marketing_tv) to SubscriptionViewModelTv: the title and
 * subtitle show titleFlow and the subtitle flow, the subscribe button calls onSubscribeClicked, the login button shows
 * while the viewer is signed out and calls onLoginClicked. The fragment itself writes the price and free trial texts. Observed slots: 0 title, 1 subtitle,
 * 2 logged in; dirty bit 0x8 is a new view model, 0x10 a full rebind.
 */
public class FragmentSubscriptionMarketingTvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView trailFromText;

  @NonNull
  public final Button subscribeBtn;

  @NonNull
  public final Button loginBtn;

  @Nullable
  private SubscriptionViewModelTv viewModel;

  /**
   * Stored by setTheme, which raises no dirty bit and asks for no rebind.
   */
  @Nullable
  private Resources.Theme theme;

  private long dirtyFlags = -1L;

  private FragmentSubscriptionMarketingTvBinding(@NonNull View root) {
    // 3 observed slots: the title, the subtitle and the signed-in flag.
    super(DataBindingUtil.getDefaultComponent(), root, 3);
    this.logo = root.findViewById(R.id.logo);
    this.titleText = root.findViewById(R.id.title_text);
    this.subtitleText = root.findViewById(R.id.subtitle_text);
    this.priceText = root.findViewById(R.id.price_text);
    this.trailFromText = root.findViewById(R.id.trail_from_text);
    this.subscribeBtn = root.findViewById(R.id.subscribe_btn);
    this.loginBtn = root.findViewById(R.id.login_btn);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentSubscriptionMarketingTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_subscription_marketing_tv, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new FragmentSubscriptionMarketingTvBinding(view);
  }

  public void setViewModel(@Nullable SubscriptionViewModelTv viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // ORed in so a pending full rebind is kept.
      dirtyFlags |= 0x8L;
    }
    super.requestRebind();
  }

  public void setTheme(@Nullable Resources.Theme theme) {
    this.theme = theme;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is shared for this layout; the fragment sets its view model and theme directly.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10L;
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
      // For example, the subtitle in slot 1 emitting sets 0x2. The text writes below check no
      // bits, so any pass refreshes all three views.
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Read and cleared under the lock so a flow emitting mid-pass raises its bit for the
      // following pass.
      this.dirtyFlags = 0L;
    }
    SubscriptionViewModelTv viewModel = this.viewModel;
    StateFlow<String> title = viewModel != null ? viewModel.getTitleFlow() : null;
    StateFlow<String> subtitle = viewModel != null ? viewModel.getSubtitleFlow() : null;
    StateFlow<Boolean> loggedIn = viewModel != null ? viewModel.isLoggedInFlow() : null;
    if ((dirtyFlags & 0x18L) != 0) {
      // A null flow, as with no view model, drops the slot's earlier registration.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, title);
      ViewDataBindingKtx.updateStateFlowRegistration(this, 1, subtitle);
      ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loggedIn);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Listeners read this.viewModel when clicked, so they follow a later setViewModel without
      // being reinstalled. With no view model a click does nothing.
      subscribeBtn.setOnClickListener(v -> {
        if (this.viewModel != null) {
          this.viewModel.onSubscribeClicked();
        }
      });
      loginBtn.setOnClickListener(v -> {
        if (this.viewModel != null) {
          this.viewModel.onLoginClicked();
        }
      });
    }
    // A null flow or null view model clears the text.
    titleText.setText(title != null ? title.getValue() : null);
    subtitleText.setText(subtitle != null ? subtitle.getValue() : null);
    // VISIBLE only when the flag flow exists and holds false. With no view model, or with a flow
    // holding true, the button is GONE.
    loginBtn.setVisibility(loggedIn != null && !loggedIn.getValue() ? View.VISIBLE : View.GONE);
  }
}
