/*
 * Base class for the binding of the easter_egg_endpoint_spinner layout, holding the two variables
 * the layout binds: a mock call type and the endpoint switch view model. A layout-specific
 * subclass implements the setters, and the getters read the protected fields here. inflate is the
 * only factory and goes through ViewDataBinding with the default binding component.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ca.cbc.android.cbctv.R;
import easteregg.endpointswitch.EndpointSwitchViewModel;
import tv.tou.android.domain.mock.models.MockCallType;

/**
 * Base of the easter_egg_endpoint_spinner layout's binding: the variables that the layout binds.
 */
public abstract class EasterEggMockSpinnerBinding extends ViewDataBinding {
  @Bindable
  protected MockCallType mockModel;

  @Bindable
  protected EndpointSwitchViewModel viewModel;

  /**
   * bindingComponent, root and localFieldCount pass straight to ViewDataBinding.
   */
  protected EasterEggMockSpinnerBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setMockModel(@Nullable MockCallType mockModel);

  @Nullable
  public MockCallType getMockModel() {
    return mockModel;
  }

  public abstract void setViewModel(@Nullable EndpointSwitchViewModel viewModel);

  @Nullable
  public EndpointSwitchViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static EasterEggMockSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id comes from R directly, and root and attachToRoot are forwarded unchanged.
    return ViewDataBinding.<EasterEggMockSpinnerBinding>inflateInternal(inflater, R.layout.easter_egg_endpoint_spinner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
