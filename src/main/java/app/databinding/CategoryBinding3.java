/*
 * Binds a category screen: an OttCategoryViewModel's category StateFlow drives the swipe-refresh
 * spinner and an included loading-animation binding, and a click listener is forwarded to a second
 * included binding. Setters and observed-field callbacks only OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose bits are set. Both included bindings are invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import tv.tou.android.category.viewmodels.OttCategoryViewModel;

import app.ui.placeholders.ViewBindingsKt;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import theme.ColorIds;
import kotlinx.coroutines.flow.StateFlow;
import state.UiState;
import collection.Collection2;

public class CategoryBinding3 extends CategoryBinding2 {

    /**
     * Sized for eight binding slots; the static block records that slot 0 includes the
     * loading-animation layout at slot 3 and slot 2 includes the toolbar layout at slot 4.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);

    /**
     * Views that have ids but no expressions, keyed by id to slots 5, 6 and 7 so mapBindings can
     * place them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 16.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LottieRefreshBinding includedToolbar;

    public CategoryBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CategoryBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves slot 0 for the category StateFlow and slot 1 for the
        // LoadingViewState handled in onFieldChange.
        super(bindingComponent, root, 2, (CoordinatorLayout)bindings[5], (RecyclerView)bindings[6], (SwipeRefreshLayout)bindings[1], (CollapsingToolbarLayout)bindings[2], (AppBarLayout)bindings[7], (ConstraintLayout)bindings[0], (LoadingViewState)bindings[4]);
        this.swipeRefreshLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.includedToolbar = (LottieRefreshBinding)bindings[3];
        // Registering the includes routes their own rebind requests through this binding.
        this.setContainedBinding(this.includedToolbar);
        this.setContainedBinding(this.stateBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is the full-rebind bit, and every mask in executeBindings includes it.
            this.mDirtyFlags = 16;
        }

        // The children are invalidated too, so a full rebind also refreshes the included layouts.
        this.includedToolbar.invalidateAll();
        this.stateBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
        this.stateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        } else if (this.stateBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false; the clickListener and viewModel ids go to their
        // setters.
        if (BindingVariables.clickListener == variableId) {
            this.setClickListener((View.OnClickListener)variable);
        } else {
            if (BindingVariables.viewModel != variableId) {
                return false;
            }

            this.setCategoryViewModel((OttCategoryViewModel)variable);
        }

        return true;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 4 selects the click-listener block in executeBindings.
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    public void setCategoryViewModel(@Nullable OttCategoryViewModel categoryViewModel) {
        this.categoryViewModel = categoryViewModel;
        synchronized(this) {
            // Bit 8 is in mask 25, so a new view model re-registers the category flow and re-reads
            // its state.
            this.mDirtyFlags |= 8;
        }

        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the flow registered by updateStateFlowRegistration in executeBindings; slot 1
        // sets bit 2.
        switch (localFieldId) {
            case 0:
                return this.onChangeCategoryLoading((StateFlow)object, fieldId);
            case 1:
                return this.onChangeToolbarViewModel((LoadingViewState)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCategoryLoading(StateFlow<UiState<Collection2>> CategoryLoading, int fieldId) {
        // Only the whole-object id marks the binding dirty; returning true tells the base class a
        // rebind is needed.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeToolbarViewModel(LoadingViewState ToolbarViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter running during the rebind
            // leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // dirty bits: 1 = collection state, 2 = toolbar binding, 4 = click listener, 8 = view model, 16 = full rebind
        View.OnClickListener clickListener = this.clickListener;
        OttCategoryViewModel categoryViewModel = this.categoryViewModel;
        StateFlow<UiState<Collection2>> collectionFlow = null;
        // 25 is bits 1, 8 and 16: a flow emission, a new view model or a full rebind. For example,
        // after only setClickListener the flags are 4, 4 & 25 is 0, and the state block is
        // skipped.
        long viewModelDirty = dirtyFlags & 25;
        UiState state = null;
        if (viewModelDirty != 0) {
            if (categoryViewModel != null) {
                collectionFlow = categoryViewModel.getCategoryState();
            }

            // This runs even when the flow is null, keeping slot 0 on the current view model's
            // flow; state then stays null and is passed on as null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, collectionFlow);
            if (collectionFlow != null) {
                state = (UiState)collectionFlow.getValue();
            }
        }

        if (viewModelDirty != 0) {
            ViewBindingsKt.updateRefreshingForState(this.swipeRefreshLayout, state);
            this.includedToolbar.setModel(state);
        }

        // The color scheme and refresh-layout wiring depend on no variable, so they run only on a
        // full rebind.
        if ((dirtyFlags & 16) != 0) {
            ViewBindingsKt.setRefreshColorScheme(this.swipeRefreshLayout, ViewDataBinding.getColorFromResource(this.swipeRefreshLayout, ColorIds.refreshColor));
            this.includedToolbar.setRefreshLayout(this.swipeRefreshLayout);
        }

        // 20 is bits 4 and 16.
        long clickListenerDirty = dirtyFlags & 20;
        if (clickListenerDirty != 0) {
            this.stateBinding.setClickListener(clickListener);
        }

        // The children rebind after this binding has pushed the state and the listener into them.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
        ViewDataBinding.executeBindingsOn(this.stateBinding);
    }

    static {
        sIncludes.setIncludes(0, new String[]{"lottie_loading_animation"}, new int[]{3}, new int[]{LayoutIds.lottie_loading_animation});
        sIncludes.setIncludes(2, new String[]{"toolbar_level_two"}, new int[]{4}, new int[]{LayoutIds.toolbar_level_two});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.coordinatorLayout, 5);
        sViewsWithIds.put(ViewIds.categoryList, 6);
        sViewsWithIds.put(ViewIds.appBarLayout, 7);
    }
}
