/*
 * Binds a RecommendationCard to a small card layout. The image URL loads into the icon, the title
 * fills the text view, and the premium tag's visibility comes from the premium and locked flags.
 * Nothing is observed, so the views change only when setViewModel or invalidateAll marks
 * mDirtyFlags and the next executeBindings reads the card's getters once.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewBindingsKt;
import ott.android.core.ui.widgets.PremiumTagView;
import app.recommendations.RecommendationCard;
import androidx.databinding.adapters.TextViewBindingAdapter;
import tv.tou.android.video.BR;
import visibility.VisibilityUtils;

public class PremiumBadgeBinding extends PremiumTagBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // bit 0: viewModel changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public PremiumBadgeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots by tag: 0 root, 1 icon, 2 title, 3 premium tag. The private
        // constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PremiumBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, and onFieldChange always returns false. Values inside a
        // card that is already set are therefore not picked up until setViewModel runs again.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (PremiumTagView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.premiumTag.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The variable id is BR.card, not BR.viewModel; any other id returns false.
        if (BR.card == variableId) {
            setViewModel((RecommendationCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RecommendationCard ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitle = null;
        int viewModelPremiumVisibility = 0;
        boolean viewModelLocked = false;

        RecommendationCard viewModel = this.mViewModel;
        boolean viewModelPremium = false;
        // Both bits (view model changed and full rebind) lead to the same work, so 0x3 gates every
        // read and write.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null card, the title and URL stay null and both flags stay false.
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.locked
                viewModelLocked = viewModel.isLocked();
                // read viewModel.premium
                viewModelPremium = viewModel.isPremium();
                // read viewModel.imageUrl
                viewModelImageUrl = viewModel.getImageUrl();
            }

            viewModelPremiumVisibility = VisibilityUtils.toVisibility(viewModelPremium)
            ;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.loadImage(this.icon, viewModelImageUrl, 0.5f);
            this.premiumTag.setVisibility(viewModelPremiumVisibility);
            // Runs after setVisibility from the premium flag, so anything this adapter does with
            // the locked flag is applied last.
            ViewBindingsKt.setPremiumTagVisible(this.premiumTag, viewModelLocked);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }

}
