/*
 * Binds an action-list card to an EpisodePanelViewModel: the card's title text, its episode list
 * and the visibility of its action button, which closes the view model when clicked. Three
 * StateFlows read from the view model are watched through observable slots 0 to 2, and each marks
 * its own bit in mDirtyFlags when it changes. setViewModel, invalidateAll and onFieldChange only
 * set bits and ask for a rebind. executeBindings later reads the bits and refreshes just the views
 * that depend on them. The lock on this guards mDirtyFlags between the thread that sets bits and
 * the thread that binds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickHandler;
import app.jalmero.EpisodePanelViewModel;
import kotlinx.coroutines.flow.StateFlow;
import app.episodes.ItemModel;
import app.ui.binding.ViewBindingsKt;
import visibility.VisibilityUtils;

import tv.tou.android.video.BR;
import tv.tou.android.video.R;

public class ActionListBinding extends ListCardBinding implements ActionClickHandler.ClickHandler {

    /**
     * No layouts are included in this card, so mapBindings gets no include table.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Views without binding expressions are found by id and put in fixed slots of the bindings
        // array. cardView goes to slot 4 and dividerView to slot 5, while slots 0 to 3 hold the
        // tagged views that do have expressions.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.cardView, 4);
        VIEWS_WITH_IDS.put(R.id.dividerView, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ActionListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array size of 6 must cover the highest slot index used, 5; a larger id slot would
        // need a larger size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6
                , INCLUDES, VIEWS_WITH_IDS));
    }
    private ActionListBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 3 reserves one observable slot per StateFlow, matching cases 0 to 2 of
        // onFieldChange. The casts pass the mapped views in the parent constructor's order:
        // actionButton, cardView, dividerView, listView, titleText.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (android.view.View) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // Clearing the binding tags keeps these views from being mapped again as binding roots.
        this.actionButton.setTag(null);
        this.listView.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One listener is built here and attached during the first binding pass, so every click on
        // the button goes to onClick below.
        this.clickListener = new ActionClickHandler(this, 1);
        // Runs last, after every view field is assigned, so the first pass finds all views ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x10 falls inside every mask
                // tested in executeBindings, so a full invalidation rebinds all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; returning false for any other id tells the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((EpisodePanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EpisodePanelViewModel ViewModel) {
        // Bit 0x8 alone sends all three StateFlows through executeBindings, because each of the
        // masks 0x19, 0x1a and 0x1c contains 0x8; the flows of a new view model are then read and
        // registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration, so slot 0 is the a11y
        // flow, 1 the title flow and 2 the items flow. An unknown slot returns false and asks for
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelA11yEnabledFlow((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleFlow((StateFlow<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEpisodeItemsFlow((StateFlow<List<ItemModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelA11yEnabledFlow(StateFlow<Boolean> ViewModelA11yEnabledFlow
            , int fieldId) {
        // Only a whole-object change marks the slot dirty. Any other fieldId returns false, so no
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleFlow(StateFlow<String> ViewModelTitleFlow
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEpisodeItemsFlow(StateFlow<List<ItemModel>> ViewModelEpisodeItemsFlow
            , int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that lands while binding
            // runs sets fresh bits and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        EpisodePanelViewModel videoViewModel = mViewModel;
        int actionButtonVisibility = 0;
        List<ItemModel> episodeItems = null;
        String title;
        // Each mask is one flow bit plus 0x8 (view model) and 0x10 (full invalidation). For
        // example, a title emission sets 0x2: 0x1a matches it, but 0x19 and 0x1c do not, so only
        // titleText is rebound.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                StateFlow<Boolean> a11yEnabledFlow;
                if (videoViewModel != null) {
                    a11yEnabledFlow = videoViewModel.getA11yEnabled();
                }
                else {
                    a11yEnabledFlow = null;
                }
                // Moves slot 0 to the current flow, or drops the listener when the view model is
                // null. After that, its emissions reach onFieldChange case 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, a11yEnabledFlow);
                // safeUnbox turns a null value, from a missing view model or flow, into false
                // before visibleIf is applied.
                actionButtonVisibility = VisibilityUtils.visibleIf(ViewDataBinding.safeUnbox(a11yEnabledFlow != null ? a11yEnabledFlow.getValue() : null));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                StateFlow<String> titleFlow;
                if (videoViewModel != null) {
                    titleFlow = videoViewModel.getTitle();
                }
                else {
                    titleFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, titleFlow);
                if (titleFlow != null) {
                    title = titleFlow.getValue();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                StateFlow<List<ItemModel>> episodeItemsFlow;
                if (videoViewModel != null) {
                    episodeItemsFlow = videoViewModel.getEpisodeItems();
                }
                else {
                    episodeItemsFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, episodeItemsFlow);
                if (episodeItemsFlow != null) {
                    episodeItems = episodeItemsFlow.getValue();
                }
            }
        }
        else {
            title = null;
        }
        // The click listener is attached only on a full invalidation, not on every flow change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null view model or flow passes null items to setItems.
            ViewBindingsKt.setItems(this.listView, episodeItems);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg) {
        // localize variables for thread safety
        // viewModel
        EpisodePanelViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read once into a local, so a setViewModel call during the click can't
        // swap it between the null check and the call; sourceId is not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
        /* flag mapping
            flag 0 (0x1L): viewModel.a11yEnabledFlow
            flag 1 (0x2L): viewModel.titleFlow
            flag 2 (0x4L): viewModel.episodeItemsFlow
            flag 3 (0x8L): viewModel
            flag 4 (0x10L): null
        flag mapping end*/
}
