/*
 * Holds the two variables of a mocked-call spinner row and binds nothing itself. setVariable
 * routes each id to its setter, and the setter only stores the value. Nothing is observed, no
 * rebind is scheduled and executeBindings is empty, so code that needs the values reads the stored
 * fields directly.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import easteregg.binding.EasterEggMockSpinnerBinding;
import easteregg.endpointswitch.EndpointSwitchViewModel;
import tv.tou.android.domain.mock.models.MockCallType;
import tv.tou.android.video.BR;

/**
 * Binding of easter_egg_endpoint_spinner: the response spinner of one mocked call. The dialog fills the spinner
 * itself; the binding holds its two variables.
 */
public class EasterEggEndpointSpinnerBindingImpl extends EasterEggMockSpinnerBinding {

  public EasterEggEndpointSpinnerBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Without a mapBindings call, the root's tag is the only one that needs clearing.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.mockModel == variableId) {
      setMockModel((MockCallType) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((EndpointSwitchViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setMockModel(MockCallType mockModel) {
    // Stores the value only: no change notification and no rebind request follow, and the same
    // holds for setViewModel.
    this.mockModel = mockModel;
  }

  @Override
  public void setViewModel(EndpointSwitchViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }
}
