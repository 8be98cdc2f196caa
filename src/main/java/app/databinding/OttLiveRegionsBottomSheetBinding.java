/*
 * Binds the region sheet's single view, a RecyclerView that is also the layout root, and exposes
 * it as recyclerView. No variables are accepted and no view is written here. The dirty flag only
 * records whether a binding pass is still pending.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of ott_live_regions_bottom_sheet (FragmentInflatingBinding): the live page's region sheet, its list of regions.
 */
public class OttLiveRegionsBottomSheetBinding extends FragmentInflatingBinding {

  private long mDirtyFlags = -1L;

  public OttLiveRegionsBottomSheetBinding(DataBindingComponent component, View root) {
    // One slot: the root itself is the RecyclerView.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private OttLiveRegionsBottomSheetBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (RecyclerView) bindings[0]);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable is accepted, so every setVariable call reports false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to write; clearing the flag is what turns hasPendingBindings false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
