/*
 * Binds the skin_header layout's ConstraintLayout root, icon and title and subtitle text views to
 * an ActionItemViewModel. Three StateFlows from the model are observed at local ids 0-2 through
 * updateStateFlowRegistration, and their emissions reach onFieldChange, which sets the matching
 * dirty bit. setViewModel only stores the model and sets bit 3, without registering it.
 * executeBindings snapshots the bits, re-reads the affected values and writes the content
 * description, enabled alpha, icon visibility and texts. Clicks on the root go through onClick to
 * the model's onClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import accessibility.AccessibilityLabel;
import app.ui.binding.ViewBindingsKt;
import callback.ActionClickHandler;
import kotlinx.coroutines.flow.StateFlow;
import app.player.menu.ActionItemViewModel;
import tv.tou.android.video.BR;
import app.databinding3.ViewIds;
import visibility.VisibilityUtils;

public class SkinHeaderBindingImpl extends SkinHeaderBinding implements ActionClickHandler.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // Bits 0-2 mark the observed flows by local field id, bit 3 the view model, bit 4 requests a full rebind.
  private long mDirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  private final View.OnClickListener mCallback1;

  static {
    // The barrier is found by its view id and placed in slot 4 of the mapped array; slots 0-3 hold
    // the root, titleView, subtitleView and iconView.
    sViewsWithIds.put(ViewIds.barrier, 4);
  }

  public SkinHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SkinHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 3, one per observed flow; the view model itself is not a registered
    // field.
    super(bindingComponent, root, 3
        , (Barrier) bindings[4]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // This is the only source id, and onClick does not look at it.
    mCallback1 = new ActionClickHandler(this, 1);
    // Leaves only bit 4 set, so the first pass reads everything and attaches the root click
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ActionItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ActionItemViewModel ViewModel) {
    // The model is not registered, so nothing here listens to its own property changes; only
    // passing a model through this setter or setVariable sets bit 3.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0-2 match the registration ids in executeBindings; each handler reacts only to BR._all
    // and sets the bit of its id.
    switch (localFieldId) {
      case 0 :
        return onChangeVisibility((StateFlow<Boolean>) object, fieldId);
      case 1 :
        return onChangeIsLive((StateFlow<Boolean>) object, fieldId);
      case 2 :
        return onChangeTimeText((StateFlow<AccessibilityLabel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVisibility(StateFlow<Boolean> Visibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsLive(StateFlow<Boolean> IsLive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTimeText(StateFlow<AccessibilityLabel> TimeText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock, so emissions during the pass set new bits for a later
    // pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActionItemViewModel viewModel = this.viewModel;
    boolean finalImgEnabled = false;
    StateFlow<Boolean> isExpandedGet = null;
    StateFlow<Boolean> enabledGet = null;
    int iconViewVisibility = 0;
    int titleViewViewModelTitleRes = 0;
    int subtitleViewViewModelDescriptionRes = 0;
    StateFlow<AccessibilityLabel> contentStateGet = null;
    AccessibilityLabel accessibilityLabel = null;
    String resolvedAccessibilityLabel = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x18 is bits 3 and 4: the title and description resources come from plain getters with
        // no observer, so they are read only for a new model or a full rebind, and stay 0 with a
        // null model.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    titleViewViewModelTitleRes = viewModel.getTitleRes();
                    subtitleViewViewModelDescriptionRes = viewModel.getDescriptionRes();
                }
        }
        // The isExpanded flow's boolean drives setEnabledAlpha on the root; safeUnbox turns a null
        // model, flow or value into false.
        if ((dirtyFlags & 0x19L) != 0) {
              isExpandedGet = (viewModel != null) ? viewModel.isExpanded() : null;
              ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isExpandedGet);

              finalImgEnabled = ViewDataBinding.safeUnbox((isExpandedGet != null) ? isExpandedGet.getValue() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
              enabledGet = (viewModel != null) ? viewModel.getEnabled() : null;
              ViewDataBindingKtx.updateStateFlowRegistration(this, 1, enabledGet);

              // The enabled flow maps to the icon visibility through
              // VisibilityUtils.visibilityFor, with null treated as false.
              iconViewVisibility = VisibilityUtils.visibilityFor(ViewDataBinding.safeUnbox((enabledGet != null) ? enabledGet.getValue() : null));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
              contentStateGet = (viewModel != null) ? viewModel.getItems() : null;
              ViewDataBindingKtx.updateStateFlowRegistration(this, 2, contentStateGet);

              accessibilityLabel = (contentStateGet != null) ? contentStateGet.getValue() : null;
              // The label is resolved against the root's context; a null model, flow or value
              // leaves the content description null.
              if (accessibilityLabel != null) {
                  resolvedAccessibilityLabel = accessibilityLabel.resolve(getRoot().getContext());
              }
        }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        if(getBuildSdkInt() >= 4) {
            this.rootLayout.setContentDescription(resolvedAccessibilityLabel);
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        ViewBindingsKt.setEnabledAlpha(this.rootLayout, finalImgEnabled);
    }
    // The root listener is attached only on a full rebind; onClick reads this.viewModel when
    // clicked, so a later model change needs no reattaching.
    if ((dirtyFlags & 0x10L) != 0) {
        this.rootLayout.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        this.iconView.setVisibility(iconViewVisibility);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        ViewBindingsKt.setTextOrEmpty(this.titleView, titleViewViewModelTitleRes);
        ViewBindingsKt.setTextOrEmpty(this.subtitleView, subtitleViewViewModelDescriptionRes);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
        // With no model set, the click is ignored.
        ActionItemViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onClick();
        }
    }
}
