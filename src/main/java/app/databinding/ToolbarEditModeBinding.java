/*
 * Data binding for an edit-mode toolbar: a root ConstraintLayout, two image buttons and a title
 * text view, driven by a ToolbarEditModeViewModel. Each observable it reads (the view model and
 * its deleteEnabled, numItemsSelectedStr and backgroundColor) owns one listener slot and one
 * dirtyFlags bit; a change sets the bit and returns true so the library schedules a rebind, and
 * executeBindings then clears the flags and reapplies only the views those bits touch. Button taps
 * come back through ActionClickHandler ids and onClick forwards them to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickHandler;
import app.databinding3.BindingVariables;
import app.ui.binding.ViewBindingsKt;

import tv.tou.android.shared.toolbar.viewmodels.ToolbarEditModeViewModel;

public class ToolbarEditModeBinding extends ToolbarBindingBase implements ActionClickHandler.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Both null: no included layouts and no id-only views, so mapBindings fills just the four
    // slots this class reads.
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final ConstraintLayout rootLayout;

  /**
   * Built once with ids 1 and 2, the cases onClick switches on.
   */
  private final View.OnClickListener cancelClickListener;

  private final View.OnClickListener deleteClickListener;

  /**
   * Bit 1 deleteEnabled, 2 view model, 4 numItemsSelectedStr, 8 backgroundColor, 16 full
   * invalidation, which also attaches the click listeners.
   */
  private long dirtyFlags;

  public ToolbarEditModeBinding(DataBindingComponent bindingComponent, View root) {
    // The returned array holds [0] the ConstraintLayout, [1] and [3] the image buttons and [2] the
    // title TextView, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ToolbarEditModeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the slot count, matching local field ids 0 to 3 in updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 4
        , (ImageButton) bindings[1], (ImageButton) bindings[3], (TextView) bindings[2]
        );
    // invalidateAll below overwrites this with 16, which still satisfies every mask in
    // executeBindings.
    this.dirtyFlags = -1;
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    this.cancelClickListener = new ActionClickHandler(this, 1);
    this.deleteClickListener = new ActionClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Synchronize on 'this'
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }


  @Override
  public void invalidateAll() {
    // Synchronize on 'this' to batch writes
     synchronized (this) {
      // Assigns rather than ORs: 16 alone passes every mask in executeBindings, so other bits
      // would add nothing.
      this.dirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirty;
    ObservableField<String> numItemsSelectedStr = null;
    ObservableBoolean deleteEnabled = null;
    String title = null;
    int bg = 0;
    boolean deleteEnabledValue = false;
    ObservableInt backgroundColor = null;
    ToolbarEditModeViewModel viewModel;

    // Lock
    synchronized (this) {
      // Copying then zeroing under the lock means a change arriving mid-bind sets fresh bits and
      // triggers another pass instead of being lost.
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    viewModel = this.viewModel;
    // 31 covers all five bits; each inner mask is the field's own bit plus 2 and 16. Example: a
    // backgroundColor change leaves dirty = 8, so only the 26 branch runs and only the background
    // is reapplied.
    if ((dirty & 31) != 0) {
      if ((dirty & 19) != 0) {

              if (viewModel != null) {
            // read ToolbarEditModeViewModel.deleteEnabled
            deleteEnabled = viewModel.getDeleteEnabled();
          }
        // Re-points slot 0 at the current view model's flag; with null, the slot is cleared.
        updateRegistration(0, deleteEnabled);


        if (deleteEnabled != null) {
          // read ToolbarEditModeViewModel.deleteEnabled.get()
          deleteEnabledValue = deleteEnabled.get();
        }
      }
      if ((dirty & 22) != 0) {

              if (viewModel != null) {
            // read ToolbarEditModeViewModel.numItemsSelectedStr
            numItemsSelectedStr = viewModel.getNumItemsSelectedStr();
          }
        updateRegistration(2, numItemsSelectedStr);


        if (numItemsSelectedStr != null) {
          // read ToolbarEditModeViewModel.numItemsSelectedStr.get()
          title = numItemsSelectedStr.get();
        }
      }
      if ((dirty & 26) != 0) {

              if (viewModel != null) {
            // read ToolbarEditModeViewModel.backgroundColor
            backgroundColor = viewModel.getBackgroundColor();
          }
        updateRegistration(3, backgroundColor);


        // With no view model bg stays 0, so the background becomes a ColorDrawable of color 0.
        if (backgroundColor != null) {
          // read ToolbarEditModeViewModel.backgroundColor.get()
          bg = backgroundColor.get();
        }
      }
    }
    // batch finished
    if ((dirty & 26) != 0) {

      ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(bg));
    }
    // Only a full invalidation attaches listeners, since the listener objects never change after
    // construction.
    if ((dirty & 16) != 0) {

      this.leftButton.setOnClickListener(this.cancelClickListener);
      this.rightButton.setOnClickListener(this.deleteClickListener);
    }
    if ((dirty & 19) != 0) {

      ViewBindingsKt.setEnabledState(this.rightButton, deleteEnabledValue);
    }
    if ((dirty & 22) != 0) {

      TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any id other than viewModel returns false, telling the caller this layout has no such
    // variable.
    boolean variableSet = true;
      if (BindingVariables.viewModel == variableId) {
        setViewModel((ToolbarEditModeViewModel) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // An unknown slot returns false and marks nothing dirty.
    switch (localFieldId) {
      case 0 :
        return onDeleteEnabledChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onViewModelChanged((ToolbarEditModeViewModel) object, fieldId);
      case 2 :
        return onNumItemsSelectedChanged((ObservableField) object, fieldId);
      case 3 :
        return onBackgroundColorChanged((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onDeleteEnabledChanged(ObservableBoolean ViewModel, int fieldId) {
    if (fieldId == BindingVariables.all) {
        synchronized(this) {
        this.dirtyFlags |= 1;
        }
        return true;
    }
    return false;
  }
  private boolean onViewModelChanged(ToolbarEditModeViewModel ViewModel, int fieldId) {
    // A whole-object change sets bit 2, re-reading all three properties; a single property id sets
    // just its own bit, so a deleteEnabled notification re-fetches that flag and re-registers slot
    // 0.
    if (fieldId == BindingVariables.all) {
          synchronized (this) {
        this.dirtyFlags |= 2;
        }
        return true;
    }
    if (fieldId == BindingVariables.backgroundColor) {
          synchronized (this) {
        this.dirtyFlags |= 8;
        }
        return true;
    }
    if (fieldId == BindingVariables.numItemsSelectedStr) {
          synchronized (this) {
        this.dirtyFlags |= 4;
        }
        return true;
    }
    if (fieldId == BindingVariables.deleteEnabled) {
          synchronized (this) {
        this.dirtyFlags |= 1;
        }
        return true;
    }
    return false;
  }
  private boolean onNumItemsSelectedChanged(ObservableField<String> ViewModel, int fieldId) {
    if (fieldId == BindingVariables.all) {
        synchronized(this) {
        this.dirtyFlags |= 4;
        }
        return true;
    }
    return false;
  }
  private boolean onBackgroundColorChanged(ObservableInt ViewModel, int fieldId) {
    if (fieldId == BindingVariables.all) {
        synchronized(this) {
        this.dirtyFlags |= 8;
        }
        return true;
    }
    return false;
  }
  public void setViewModel(ToolbarEditModeViewModel ViewModel) {
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 2 re-reads all three properties from the new view model but does not reattach click
      // listeners, which need bit 16.
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }
       @Override
    public final void onClick(int viewId, View view) {
     ToolbarEditModeViewModel viewModel;
    switch (viewId) {

          case 1: {
            viewModel = this.viewModel;
            if (viewModel != null) {
              viewModel.onCancelButtonClicked();
              }
            break;
        }
            case 2: {
            viewModel = this.viewModel;
          if (viewModel != null) {
              viewModel.onDeleteButtonClicked();
              }
            break;
        }
          }

  }
}
