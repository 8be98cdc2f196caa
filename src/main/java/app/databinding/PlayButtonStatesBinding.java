/*
 * Gives code a typed handle on the inflated ott_play_button_states views: the auth form's own
 * binding and the play button. It also holds three bindable values: an AuthState item, a title and
 * a subtitle. The getters read the protected fields directly, while the setters that write them
 * are left to a subclass. Each static inflate overload ends in inflateInternal with this layout's
 * id, and bind wraps a view tree that is already inflated.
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
import app.feed2.AuthState;

/**
 * Base of the ott_play_button_states layout's binding: its views and the variables that the layout binds.
 */
public abstract class PlayButtonStatesBinding extends ViewDataBinding {
  @NonNull
  public final AuthFormBinding authForm;

  @NonNull
  public final android.widget.Button playButton;

  @Bindable
  protected AuthState mItem;

  @Bindable
  protected java.lang.String mTitle;

  @Bindable
  protected java.lang.String mSubtitle;

  /**
   * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it. The
   * subclass passes the views it found in the layout.
   */
  protected PlayButtonStatesBinding(Object bindingComponent, View root, int localFieldCount, AuthFormBinding authForm, android.widget.Button playButton) {
    super(bindingComponent, root, localFieldCount);
    this.authForm = authForm;
    this.playButton = playButton;
  }

  public abstract void setItem(@Nullable AuthState item);

  @Nullable
  public AuthState getItem() {
    return mItem;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable java.lang.String subtitle);

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }

  @NonNull
  public static PlayButtonStatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, as the one-argument overload below also does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayButtonStatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayButtonStatesBinding>inflateInternal(inflater, LayoutIds.ott_play_button_states, root, attachToRoot, component);
  }

  @NonNull
  public static PlayButtonStatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add the returned root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PlayButtonStatesBinding bind(@NonNull View view) {
    // The layout id tells DataBindingUtil which binding to build for the view, and the result is
    // cast to this base type.
    return (PlayButtonStatesBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.ott_play_button_states);
  }
}
