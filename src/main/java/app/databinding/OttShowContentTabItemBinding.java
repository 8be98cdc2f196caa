/*
 * Writes the title variable into the root RadioButton's text, so the tab shows its title. setTitle
 * raises bit 0x1 and invalidateAll sets 0x2, each requesting a rebind; executeBindings clears the
 * bits and rewrites the text when either was set. No views are mapped, because the root itself is
 * the bound view.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding3.BindingVariables;

/**
 * Binding of ott_show_content_tab_item: the tab's title is the text of its root RadioButton.
 */
public class OttShowContentTabItemBinding extends BaseInflatedBinding {
  private long mDirtyFlags = -1L;

  public OttShowContentTabItemBinding(DataBindingComponent component, View root) {
    // Zero observed fields; the root is used directly, with no mapBindings pass.
    super(component, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setTitle(String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.title);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // getRoot is cast to RadioButton, so the layout's root must be one or this throws
      // ClassCastException.
      TextViewBindingAdapter.setText((RadioButton) getRoot(), mTitle);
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
      // This replaces a pending 0x1; bit 0x2 alone still passes the 0x3 test, so the text is
      // rewritten.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BindingVariables.title == variableId) {
      setTitle((String) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
