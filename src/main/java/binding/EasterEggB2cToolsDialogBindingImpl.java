package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import ca.cbc.android.cbctv.R;
import easteregg.b2ctools.EasterEggB2CToolsViewModel;
import ott.android.feature.easteregg.databinding.EasterEggB2cToolsDialogBinding;
import tv.tou.android.video.BR;

/**
 * Binding of easter_egg_b2c_tools_dialog: the signed-in and signed-out views that the dialog focuses, and its view
 * model variable.
 */
public class EasterEggB2cToolsDialogBindingImpl extends EasterEggB2cToolsDialogBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loggedInView, 1);
    sViewsWithIds.put(R.id.loggedOutView, 2);
  }

  public EasterEggB2cToolsDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EasterEggB2cToolsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((EasterEggB2CToolsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(EasterEggB2CToolsViewModel viewModel) {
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
