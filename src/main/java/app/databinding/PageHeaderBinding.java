/*
 * Binds a PageHeaderView from two variables, a PageHeaderUiState and a BindingTag for sponsor
 * clicks, each passed straight to the view's matching setter. Each setter raises its own dirty
 * bit, so a pass updates only what changed, and a full invalidation reapplies both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.BindingVariables;
import app.pageheader.PageHeaderUiState;
import listeners.BindingTag;

import ott.android.component.pageheader.PageHeaderView;

public class PageHeaderBinding extends BasePageHeaderBinding {
  private static final IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  /**
   * Bits: 0x1 header, 0x2 sponsor click, 0x4 full invalidation.
   */
  private long mDirtyFlags = -1L;
  // views
  private final PageHeaderView pageHeader;

  public PageHeaderBinding(DataBindingComponent _bindingComponent, View root) {
    // Two slots: 0 is the ConstraintLayout root and 1 is the PageHeaderView.
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }
  private PageHeaderBinding(DataBindingComponent _bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, so onFieldChange always returns false.
    super(_bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    this.pageHeader = (PageHeaderView) bindings[1];
    this.pageHeader.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // BindingVariables.item selects setHeader and BindingVariables.onSponsorClick selects
    // setOnSponsorClick. Other ids return false.
    if (BindingVariables.item == variableId) {
      setHeader((PageHeaderUiState) variable);
    }
    else if (BindingVariables.onSponsorClick == variableId) {
      setOnSponsorClick((BindingTag) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeader(PageHeaderUiState Header) {
    this.mHeader = Header;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.item);
    super.requestRebind();
  }

  @Override
  public void setOnSponsorClick(BindingTag OnSponsorClick) {
    this.mSponsorClick = OnSponsorClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.onSponsorClick);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PageHeaderUiState header = mHeader;
    BindingTag sponsorClick = mSponsorClick;

    // 0x5 means header or invalidation, and 0x6 means sponsor click or invalidation. For example,
    // calling setOnSponsorClick alone leaves only 0x2, which matches just the second test, so the
    // header is not sent again.
    if ((dirtyFlags & 0x5L) != 0) {
        this.pageHeader.setHeader(header);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.pageHeader.setOnSponsorClick(sponsorClick);
    }
  }
}
