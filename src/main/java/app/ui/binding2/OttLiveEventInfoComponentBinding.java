/*
 * Binds a content-flags object's title and description to two text views. setContentFlags stores
 * the object and sets dirty bit 0, invalidateAll sets bit 1, and each of them asks for a rebind.
 * executeBindings takes and clears the dirty bits under the object's lock, then writes both texts,
 * or null to both while no flags are set. The lock guards only mDirtyFlags, and contentFlags is
 * written outside it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feed2.ContentFlags;

/**
 * Binding of ott_live_event_info_component: the title and description of the live event's content flags. The
 * bindings array has 3 slots: index 0 is the root, 1 the title and 2 the description.
 */
public class OttLiveEventInfoComponentBinding extends SignInButton {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: content flags changed, bit 1: full rebind
  private long mDirtyFlags = -1L;

  public OttLiveEventInfoComponentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private OttLiveEventInfoComponentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slots of the bindings array. A local field count of 0 means no
    // observable fields are watched, which is why onFieldChange returns false.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      // This assignment replaces the starting -1, so only bit 1 stays set, and that bit alone is
      // enough for the next pass to write both texts.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public void setContentFlags(ContentFlags contentFlags) {
    this.contentFlags = contentFlags;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Because the flags are cleared inside the lock, a setContentFlags that comes in after this
      // point sets a new bit and is bound on the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    // 0x3 covers both bits. A setContentFlags made right after construction leaves 2 | 1 = 3, and
    // either bit alone also rewrites both texts.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, contentFlags != null ? contentFlags.getTitle() : null);
      TextViewBindingAdapter.setText(this.subtitleView, contentFlags != null ? contentFlags.getDescription() : null);
    }
  }
}
