/*
 * Shows or hides the whole banner and its close button, and sets the banner's text and background,
 * from four observables on a MessageBannerViewModel. Field changes set bits 1, 2, 4 and 8 by local
 * id, setViewModel sets 16 and invalidateAll sets 32. executeBindings copies and clears the bits
 * under the lock and refreshes the views they cover. A tap on the close button goes through an
 * ActionClickHandler back to onClick, which calls the current model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.databinding3.BindingVariables;
import callback.ActionClickHandler;
import tv.tou.android.shared.toolbar.viewmodels.MessageBannerViewModel;

/**
 * Binds the message banner (toolbar_layout_message_banner): the banner shows while the view
 * model says so, with its text and background colour, and its close button closes it.
 */
public class ToolbarLayoutMessageBannerBinding extends MessageBannerBinding
    implements ActionClickHandler.ClickHandler {

  /**
   * The root view itself, so hiding it hides the whole banner.
   */
  private final View rootLayout;

  private final TextView bannerTextView;

  private final ImageButton closeButton;

  /**
   * Created once in the constructor and attached on the first full pass.
   */
  private final View.OnClickListener closeClickListener;

  /**
   * Dirty bits, guarded by this: 1 isBannerVisible, 2 isBannerCloseButtonVisible, 4 bannerText,
   * 8 bannerBackgroundColor, 16 viewModel, 32 full invalidation.
   */
  private long dirtyFlags = -1;

  public ToolbarLayoutMessageBannerBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots and no id map: every view is found by its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ToolbarLayoutMessageBannerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four local fields, ids 0 to 3 as in onFieldChange. bindings[0] is the root, 1 the text and
    // 2 the close button (tagged binding_1 and binding_2).
    super(bindingComponent, root, 4);
    this.rootLayout = (View) bindings[0];
    this.rootLayout.setTag(null);
    this.bannerTextView = (TextView) bindings[1];
    this.bannerTextView.setTag(null);
    this.closeButton = (ImageButton) bindings[2];
    this.closeButton.setTag(null);
    setRootTag(root);
    // Source id 1 names this listener; onClick receives it but does not branch on it, as it is the
    // only one.
    this.closeClickListener = new ActionClickHandler(this, 1);
    // Replaces the initial -1 with bit 32 so the first pass sets every view and attaches the close
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BindingVariables.viewModel == variableId) {
      setViewModel((MessageBannerViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MessageBannerViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 16;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ignores notifications other than whole-object ones, and ids outside the four registered
    // slots.
    if (fieldId != BindingVariables._all || localFieldId < 0 || localFieldId > 3) {
      return false;
    }
    synchronized (this) {
      // e.g. a bannerText change (local id 2) sets bit 4, so only the text block runs.
      this.dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = this.dirtyFlags;
      // Copy and clear under the lock so a change arriving mid-pass is kept for the next pass.
      this.dirtyFlags = 0;
    }
    MessageBannerViewModel viewModel = this.mViewModel;
    ObservableBoolean bannerVisible = viewModel != null ? viewModel.isBannerVisible() : null;
    ObservableBoolean closeVisible =
        viewModel != null ? viewModel.isBannerCloseButtonVisible() : null;
    ObservableField<String> text = viewModel != null ? viewModel.getBannerText() : null;
    ObservableInt background = viewModel != null ? viewModel.getBannerBackgroundColor() : null;
    // A view model change (16) or a full invalidation (32) refreshes every view.
    if ((dirty & (1 | 16 | 32)) != 0) {
      // Re-registering moves the listener onto the current model's observable; with no model null
      // is passed and the old listener is dropped.
      updateRegistration(0, bannerVisible);
      // Null or false hides, so with no model the banner stays gone.
      boolean visible = bannerVisible != null && bannerVisible.get();
      this.rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    if ((dirty & (2 | 16 | 32)) != 0) {
      updateRegistration(1, closeVisible);
      boolean visible = closeVisible != null && closeVisible.get();
      this.closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    if ((dirty & (4 | 16 | 32)) != 0) {
      updateRegistration(2, text);
      TextViewBindingAdapter.setText(this.bannerTextView, text != null ? text.get() : null);
    }
    if ((dirty & (8 | 16 | 32)) != 0) {
      updateRegistration(3, background);
      // A null colour gives 0, a transparent ColorDrawable set on the root.
      ViewBindingAdapter.setBackground(this.rootLayout,
          Converters.convertColorToDrawable(background != null ? background.get() : 0));
    }
    if ((dirty & 32) != 0) {
      // Done only on a full pass: the listener does not depend on the model, so a model change
      // needs no reattachment.
      this.closeButton.setOnClickListener(this.closeClickListener);
    }
  }

  @Override
  public void onClick(int sourceId, View view) {
    // The model is read at click time, so a tap after setViewModel(null) does nothing.
    MessageBannerViewModel viewModel = this.mViewModel;
    if (viewModel != null) {
      viewModel.onCloseErrorBanner();
    }
  }
}
