/*
 * Base class for the binding of the easter_egg_endpoint_switch layout, with the same two bound
 * variables as the spinner binding: a mock call type and the endpoint switch view model.
 * Subclasses implement the setters, and the getters return the protected fields. All three inflate
 * overloads end in the one that takes a component, which names the layout through LayoutIds, and
 * bind wraps a view that is already inflated.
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
import app.databinding3.LayoutIds;
import easteregg.endpointswitch.EndpointSwitchViewModel;
import tv.tou.android.domain.mock.models.MockCallType;

/**
 * Base of the easter_egg_endpoint_switch layout's binding: its views and the variables that the layout binds.
 */
public abstract class EasterEggMockSwitchBinding extends ViewDataBinding {
  @Bindable
  protected MockCallType mockModel;

  @Bindable
  protected EndpointSwitchViewModel viewModel;

  protected EasterEggMockSwitchBinding(Object bindingComponent, View root, int localFieldCount) {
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
  public static EasterEggMockSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflating passes through here. The other overloads fill in the default component, and the
   * one-argument form also passes a null root with no attach.
   */
  @NonNull
  public static EasterEggMockSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EasterEggMockSwitchBinding>inflateInternal(inflater, LayoutIds.easter_egg_endpoint_switch, root, attachToRoot, component);
  }

  @NonNull
  public static EasterEggMockSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding's bind to this type, for a view already inflated from the
   * same layout id.
   */
  public static EasterEggMockSwitchBinding bind(@NonNull View view) {
    return (EasterEggMockSwitchBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.easter_egg_endpoint_switch);
  }
}
