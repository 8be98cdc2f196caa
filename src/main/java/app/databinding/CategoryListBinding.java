/*
 * Binds the category filters screen to an OttCategoryViewModel. Each binding pass reads three
 * StateFlows from the model (filters, category state and lineup) and registers them, so later
 * emissions come back through onFieldChange. It then pushes their values into the RecyclerView and
 * into the FrameLayout's height. onFieldChange and the setters only raise bits in mDirtyFlags, so
 * a pass redoes just the branches those bits select. Filter taps from the list reach onItemClick
 * and are forwarded to the view model's onFilterSelected.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import dimens.DimenRes;
import collection.Collection2;
import app.databinding3.BindingVariables;
import app.databinding3.Dimens;
import app.feed.FeedItem;
import categoryui.FilterItem;
import kotlinx.coroutines.flow.StateFlow;
import app.generated.callback.ItemClickListener;
import app.events3.ActionHandler;
import app.ui.accessibility.ItemListBindingKt;
import app.ui.placeholders.ViewBindingsKt;
import state.UiState;

import java.util.List;

import tv.tou.android.category.viewmodels.OttCategoryViewModel;

public class CategoryListBinding extends CategoryBinding implements ItemClickListener.ItemClickListenerOwner {
  private static final IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  /**
   * Pending-work bits: 0x1 filters flow, 0x2 lineup flow, 0x4 category state flow, 0x8 new view
   * model, 0x10 full invalidation. The constructor's call to invalidateAll replaces the -1 start
   * value.
   */
  private long mDirtyFlags = -1L;
  // views
  private final FrameLayout frameLayout;
  // listeners
  private final ActionHandler adapter;

  public CategoryListBinding(DataBindingComponent _bindingComponent, View root) {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }
  private CategoryListBinding(DataBindingComponent _bindingComponent, View root,
      Object[] bindings) {
    // Declares three local fields, one for each StateFlow slot registered in executeBindings as 0,
    // 1 and 2.
    super(_bindingComponent, root, 3
        , (RecyclerView) bindings[1]
        );
    this.recyclerView.setTag(null);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
    // listeners
    // Listeners for recyclerView
    adapter = new ItemClickListener(this, 1);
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
      // Assigned rather than ORed, because 0x10 alone already matches every mask tested in
      // executeBindings.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  private boolean onChangeItems(StateFlow<List<FilterItem>> ViewModel, int fieldId) {
    // Only a BindingVariables._all notice sets bit 0x1. Any other field id returns false and
    // schedules nothing.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBannerState(StateFlow<FeedItem.CarouselItem> ViewModel,
      int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadState(StateFlow<UiState<Collection2>> ViewModel,
      int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used at registration: 0 for filters, 1 for lineup, 2 for category
    // state. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeItems((StateFlow<List<FilterItem>>) object, fieldId);
      case 1 :
        return onChangeBannerState((StateFlow<FeedItem.CarouselItem>) object, fieldId);
      case 2 :
        return onChangeLoadState((StateFlow<UiState<Collection2>>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((OttCategoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(OttCategoryViewModel viewModel) {
    this.categoryViewModel = viewModel;
    synchronized(this) {
      // Bit 0x8 is in both the 0x1d and 0x1a masks, so a new model causes all three flows to be
      // reread and re-registered.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under one lock, so a change that arrives mid-pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OttCategoryViewModel categoryViewModel = this.categoryViewModel;
    List<FilterItem> mItems = null;
    FeedItem.CarouselItem favoritesChannel = null;
    float frameLayoutDimension = 0.0F;
    boolean LoadStateInstanceOfFailure = false;

    if ((dirtyFlags & 0x1fL) != 0) {
        // This block runs for bits 0x1, 0x4, 0x8 or 0x10 and reads filters and category state
        // together. A category state emission (0x4) therefore also rereads the filters value.
        if ((dirtyFlags & 0x1dL) != 0) {
            StateFlow<List<FilterItem>> filterListFlow = null;
            StateFlow<UiState<Collection2>> ViewModelCollectionFlowValue = null;
            if (categoryViewModel != null) {

                // read ViewModel.filters
                filterListFlow = categoryViewModel.getFilters();
                // read ViewModel.categoryState
                ViewModelCollectionFlowValue = categoryViewModel.getCategoryState();
            }
            // These slot numbers must match the cases in onFieldChange. When no view model is set,
            // the flows passed here are null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, filterListFlow);
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, ViewModelCollectionFlowValue);

            if (filterListFlow != null) {
                // read ViewModel.filters.value
                mItems = filterListFlow.getValue();
            }
            // read ViewModel.categoryState.value
            UiState<Collection2> mLoadState = ViewModelCollectionFlowValue != null ? ViewModelCollectionFlowValue.getValue() : null;
            // read ViewModel.categoryState.value instanceof Failure
            LoadStateInstanceOfFailure = mLoadState instanceof UiState.Failure;
        }
        // This block runs for bits 0x2, 0x8 or 0x10. A filters emission alone (0x1) skips both
        // this read and the height update below.
        if ((dirtyFlags & 0x1aL) != 0) {
            StateFlow<FeedItem.CarouselItem> favoritesChannelFlow = null;
            if (categoryViewModel != null) {

                // read ViewModel.lineup: the category lineup with its favourites applied
                favoritesChannelFlow = categoryViewModel.getLineup();
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, favoritesChannelFlow);

            if (favoritesChannelFlow != null) {
                // read ViewModel.favoritesChannelFlow.value
                favoritesChannel = favoritesChannelFlow.getValue();
            }

            boolean hasFavoritesChannel = favoritesChannel != null;

            if ((dirtyFlags & 0x1aL) != 0) {
                if(hasFavoritesChannel) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // A non-null lineup value picks DimenRes.banner_spacing; otherwise
            // Dimens.default_spacing is used. Either way getDimension returns pixels as a float.
            frameLayoutDimension = hasFavoritesChannel ? frameLayout.getResources().getDimension(DimenRes.banner_spacing) : frameLayout.getResources().getDimension(Dimens.default_spacing);
        }
    }
    // Uses the same mask as the read above, so mItems and the failure flag are pushed only when
    // they were actually read in this pass.
    if ((dirtyFlags & 0x1dL) != 0) {
        ItemListBindingKt.bindCategoryFilters(this.recyclerView, mItems, this.adapter, categoryViewModel, LoadStateInstanceOfFailure);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // The int cast truncates, so a dimension of 24.75 px becomes a height of 24.
        ViewBindingsKt.setImageHeight(this.frameLayout, (int) frameLayoutDimension);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId, FilterItem callbackArg_0) {
    // localize variables for thread safety
    // OttCategoryViewModel
    OttCategoryViewModel categoryViewModel = this.categoryViewModel;
    // ViewModel != null
    boolean ViewModelJavaLangObjectNull = false;



    // Works on a local copy of the field. If no view model is set, the tap is dropped, and
    // sourceId is not consulted.
    ViewModelJavaLangObjectNull = (categoryViewModel) != (null);
    if (ViewModelJavaLangObjectNull) {



      categoryViewModel.onFilterSelected(callbackArg_0);
    }
  }
}
