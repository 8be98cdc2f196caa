/*
 * Gives typed access to the views of the tier call-to-action layout and holds the four values the
 * layout binds: two button texts and two models. The setters are abstract, so a concrete subclass
 * decides how a new value is stored and pushed to the views. The getters only return the protected
 * fields. The inflate and bind helpers create or attach the binding for
 * LayoutIds.OTT_LIVE_EVENT_TIER_CTA.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;

/**
 * Base of the ott_live_event_tier_cta layout's binding: its views and the variables that the layout binds.
 */
public abstract class BaseActionButtonsBinding extends ViewDataBinding {
  /**
   * The binding of a nested layout rather than a view, so its own views and variables are reached
   * through it.
   */
  @NonNull
  public final app.databinding.PlayButtonStatesBinding playButtonStates;

  /**
   * primaryButton and secondaryButton are both Button, so a swap of these constructor arguments
   * still compiles.
   */
  @NonNull
  public final android.widget.Button primaryButton;

  @NonNull
  public final android.widget.Button secondaryButton;

  @Bindable
  protected java.lang.String mPrimaryText;

  @Bindable
  protected java.lang.String mSecondaryText;

  /**
   * Typed with the event UI state from app.feed2, although the property is named for the app bar.
   */
  @Bindable
  protected app.feed2.CurrentEventUIState mAppBarModel;

  /**
   * Typed with AuthState, although the property is named for the action model.
   */
  @Bindable
  protected app.feed2.AuthState mActionModel;

  protected BaseActionButtonsBinding(Object bindingComponent, View root, int localFieldCount, app.databinding.PlayButtonStatesBinding playButtonStates, android.widget.Button primaryButton, android.widget.Button secondaryButton) {
    super(bindingComponent, root, localFieldCount);
    this.playButtonStates = playButtonStates;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  /**
   * The getter below only returns mPrimaryText, so it reflects whatever the subclass's setter
   * stored, and null until then.
   */
  public abstract void setPrimaryText(@Nullable java.lang.String primaryText);

  @Nullable
  public java.lang.String getPrimaryText() {
    return mPrimaryText;
  }

  public abstract void setSecondaryText(@Nullable java.lang.String secondaryText);

  @Nullable
  public java.lang.String getSecondaryText() {
    return mSecondaryText;
  }

  public abstract void setAppBarModel(@Nullable app.feed2.CurrentEventUIState appBarModel);

  @Nullable
  public app.feed2.CurrentEventUIState getAppBarModel() {
    return mAppBarModel;
  }

  /**
   * Accepts null, and a null value then comes back from getActionModel.
   */
  public abstract void setActionModel(@Nullable app.feed2.AuthState actionModel);

  @Nullable
  public app.feed2.AuthState getActionModel() {
    return mActionModel;
  }

  @NonNull
  public static BaseActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete class from this layout id and returns it typed as this
    // base.
    return ViewDataBinding.<BaseActionButtonsBinding>inflateInternal(inflater, LayoutIds.OTT_LIVE_EVENT_TIER_CTA, root, attachToRoot, component);
  }

  @NonNull
  public static BaseActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BaseActionButtonsBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from the same layout.
    return (BaseActionButtonsBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_LIVE_EVENT_TIER_CTA);
  }
}
