/*
 * Gives code a typed handle on the automatic-chaining TV panel. The constructor hands in the six
 * views once, and they stay as final fields. The chaining view model is read here and set through
 * the abstract setter a concrete binding supplies. Every inflate overload ends in the
 * four-argument one, which inflates the layout under its id. bind attaches to a view already
 * inflated from that layout instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import app.veldatec.AutomaticChainingViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the video_panel_automatic_chaining_tv layout's binding: its views and the variables that the layout binds.
 */
public abstract class AdsControlsBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton autochainButton;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final ImageView imageView;

  /**
   * Null until setViewModel runs; getViewModel returns this field as it stands.
   */
  @Bindable
  protected AutomaticChainingViewModel viewModel;

  /**
   * localFieldCount goes unchanged to ViewDataBinding; the views are stored as given, so they must
   * be the ones found under root.
   */
  protected AdsControlsBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton autochainButton, TextSwitcher textSwitcher, MaterialTextView labelText, MaterialTextView titleText, MaterialButton playButton, ImageView imageView) {
    super(bindingComponent, root, localFieldCount);
    this.autochainButton = autochainButton;
    this.textSwitcher = textSwitcher;
    this.labelText = labelText;
    this.titleText = titleText;
    this.playButton = playButton;
    this.imageView = imageView;
  }

  public abstract void setViewModel(@Nullable AutomaticChainingViewModel viewModel);

  @Nullable
  public AutomaticChainingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AdsControlsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default binding component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdsControlsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsControlsBaseBinding>inflateInternal(inflater, LayoutIds.VIDEO_PANEL_AUTOMATIC_CHAINING_TV, root, attachToRoot, component);
  }

  @NonNull
  public static AdsControlsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays detached, and its root layout params come from no parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AdsControlsBaseBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from the automatic-chaining TV layout.
    return (AdsControlsBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.VIDEO_PANEL_AUTOMATIC_CHAINING_TV);
  }
}
