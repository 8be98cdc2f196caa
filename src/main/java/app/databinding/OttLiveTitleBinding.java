/*
 * Shows the title variable as the text of the layout's root TextView. setTitle and invalidateAll
 * raise bits 0x1 and 0x2 in mDirtyFlags and request a rebind; executeBindings clears them and
 * writes the text if either was set. Setting the same title again still marks the binding dirty
 * and rewrites the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding3.BindingVariables;

/**
 * Binding of ott_live_title (TitleBinding2): a title row of the live page, its text the title variable.
 */
public class OttLiveTitleBinding extends TitleBinding2 {

  /** Bits: 0x1 title replaced, 0x2 full rebind. */
  private long mDirtyFlags = -1L;
  /**
   * The root TextView, slot 0 of the single-slot bindings array, kept in this class rather than
   * passed to the superclass.
   */
  private final TextView mboundView0;

  public OttLiveTitleBinding(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private OttLiveTitleBinding(DataBindingComponent component, View root, Object[] bindings) {
    // No observed fields, which is why onFieldChange always returns false.
    super(component, root, 0);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.title);
    super.requestRebind();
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
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // A null title leaves the view with no text.
      TextViewBindingAdapter.setText(this.mboundView0, title);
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
      // This replaces rather than adds, dropping a pending 0x1; bit 0x2 alone still passes the 0x3
      // test.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
