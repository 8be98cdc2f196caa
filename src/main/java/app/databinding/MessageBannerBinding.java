package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tv.tou.android.shared.toolbar.viewmodels.MessageBannerViewModel;

/**
 * Base of the message banner's binding (toolbar_layout_message_banner), included in the phone
 * shell: the shell hands it the banner's view model.
 */
public abstract class MessageBannerBinding extends ViewDataBinding {
  @Bindable
  protected MessageBannerViewModel mViewModel;

  protected MessageBannerBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setViewModel(@Nullable MessageBannerViewModel viewModel);

  @Nullable
  public MessageBannerViewModel getViewModel() {
    return mViewModel;
  }
}
