/*
 * Concrete binding for the layout declared by EasterEggBinding: a root constraint layout, an
 * image, and an included list layout inside a scroll view. The view model set through setViewModel
 * draws nothing here. It is forwarded to the included binding during executeBindings and read
 * again when the image is clicked, where a non-null model receives navigateToSeventhTestScreen.
 * Dirty bits record why a rebind is due: 0x1 when the included binding reports a change, 0x2 when
 * the view model is set, and 0x4 on full invalidation. Invalidation, pending checks, execution and
 * the lifecycle owner all cascade to the included binding.
 */
package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import callback.ActionClickHandler;
import tv.tou.android.video.BR;
import ott.android.feature.easteregg.EasterEggLayouts;
import ott.android.feature.easteregg.EasterEggViewModel;
import app.databinding3.ViewIds;

public class EasterEggBindingImpl2 extends EasterEggBinding implements ActionClickHandler.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in total; the included layout tagged easter_egg_list, inside the scroll view
        // at slot 2, becomes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                8);
        sIncludes.setIncludes(2,
                new String[]{"easter_egg_list"},
                new int[]{3},
                new int[]{EasterEggLayouts.easterEggList});
        // Views with plain ids take slots 4 to 7; the root and the image are found by binding tag
        // as slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.startGuideline, 4);
        sViewsWithIds.put(ViewIds.endGuideline, 5);
        sViewsWithIds.put(ViewIds.title, 6);
        sViewsWithIds.put(ViewIds.divider, 7);
    }

    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final ScrollView mboundView2;

    @NonNull
    private final View.OnClickListener mCallback1;

    public EasterEggBindingImpl2(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EasterEggBindingImpl2(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed field 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (View) bindings[7],
                (TextView) bindings[6],
                (EasterEggBaseBinding) bindings[3],
                (Guideline) bindings[4],
                (Guideline) bindings[5]);
        this.image.setTag(null);
        // Makes the included binding a child, so its changes arrive in onFieldChange with local
        // field id 0.
        setContainedBinding(this.includedList);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Built once here, given this binding and the id 1, and reused by every later pass that
        // attaches the listener.
        mCallback1 = new ActionClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes its next pass rebind all of its own views too.
        includedList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending when only the included binding still has work.
        if (includedList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EasterEggViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EasterEggViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange((EasterEggBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChange(EasterEggBaseBinding EasterEggItem, int fieldId) {
        switch (fieldId) {
            // A change of the whole included binding sets bit 0x1 and returns true so a rebind is
            // requested; any other field id is ignored.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        EasterEggViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full invalidation (0x4); a later setViewModel (flags 0x2, and 0x2 &
            // 0x4 = 0) leaves it alone, which is fine because onClick reads the model at click
            // time.
            this.image.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // For flags 0x2, 0x2 & 0x6 = 0x2, so the new model is passed on; for 0x1 alone, 0x1 &
            // 0x6 = 0 and this step is skipped.
            this.includedList.setViewModel(viewModel);
        }
        // Runs on every pass, so the child's pending bindings are carried out in the same pass as
        // this one.
        ViewDataBinding.executeBindingsOn(includedList);
    }

    @Override
    public final void onClick(int viewId, View viewInstance) {
        EasterEggViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before setViewModel, or after null was set, does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.navigateToSeventhTestScreen();
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both use one lifecycle.
        this.includedList.setLifecycleOwner(lifecycleOwner);
    }
}
