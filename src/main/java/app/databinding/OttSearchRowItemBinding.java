package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import app.ui.binding.ViewBindingsKt;
import callback.ActionClickHandler;
import notify.MessageSink;
import search.model.SearchResultItem;

/**
 * Binding of ott_search_row_item, one search result: its image (the title read as its description); a click on the row
 * sends the result's address to the header model (the search screen's navigator).
 */
public class OttSearchRowItemBinding extends ImageGuidelineBinding implements ActionClickHandler.ClickHandler {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.guideline, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public OttSearchRowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private OttSearchRowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (Guideline) bindings[2]
        );
    this.image.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    mCallback = new ActionClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Dirty bits: 0x1 body model, 0x2 header model, 0x4 full refresh.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    SearchResultItem bodyModel = this.bodyModel;
    String bodyModelTitle = null;
    String bodyModelImageUrl = null;

    if ((dirtyFlags & 0x5L) != 0) {
        if (bodyModel != null) {
            bodyModelTitle = bodyModel.getTitle();
            bodyModelImageUrl = bodyModel.getImageUrl();
        }
        this.image.setContentDescription(bodyModelTitle);
        ViewBindingsKt.loadImage(this.image, bodyModelImageUrl, 0.5f);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.rootLayout.setOnClickListener(mCallback);
    }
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
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // The body model has no variable id in BindingVariables: the adapter sets it directly.
    if (BindingVariables.headerModel != variableId) {
        return false;
    }
    setHeaderModel((MessageSink) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // Sends the result's address to the navigator when the row is clicked
  @Override
  public final void onClick(int callbackArg_0, View callbackArg_1) {
    // Both models are read at click time, so a click before they are set does nothing.
    SearchResultItem bodyModel = this.bodyModel;
    MessageSink headerModel = this.headerModel;
    if (bodyModel != null && headerModel != null) {
      headerModel.onMessage(bodyModel.getNavigationTarget());
    }
  }
  @Override
  public void setBodyModel(@Nullable SearchResultItem bodyModel) {
    this.bodyModel = bodyModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }
  @Override
  public void setHeaderModel(@Nullable MessageSink headerModel) {
    this.headerModel = headerModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.headerModel);
    super.requestRebind();
  }
  // Listeners
  private final View.OnClickListener mCallback;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
