/*
 * Binds a layout of four identical included rows, each an ImageTextBinding2 inflated from
 * left_drawable_text_view, plus a caption view. It has no variables of its own. On a full rebind
 * it gives each row a drawable and a label from resources, and on every pass it runs the rows' own
 * pending bindings. Invalidation, pending-binding checks and the lifecycle owner are all forwarded
 * to the four child bindings, so the parent and its rows refresh together. A whole-row change
 * reported by a child sets that row's bit in mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding3.BindingVariables;

public class LeftDrawableTextViewsBinding extends LeftDrawableTextViewsBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the four included rows at 1 to 4, and captionView found by id
        // at 5. All four includes sit under slot 0 and share one layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"include_left_drawable_textview", "include_left_drawable_textview", "include_left_drawable_textview", "include_left_drawable_textview"},
            new int[] {1, 2, 3, 4},
            new int[] {app.databinding3.LayoutIds.left_drawable_text_view, app.databinding3.LayoutIds.left_drawable_text_view, app.databinding3.LayoutIds.left_drawable_text_view, app.databinding3.LayoutIds.left_drawable_text_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.databinding3.ViewIds.captionView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LeftDrawableTextViewsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LeftDrawableTextViewsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4, one for each included row. onFieldChange receives these rows as ids
        // 0 to 3.
        super(bindingComponent, root, 4
            , (app.databinding.ImageTextBinding2) bindings[1]
            , (app.databinding.ImageTextBinding2) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (app.databinding.ImageTextBinding2) bindings[2]
            , (app.databinding.ImageTextBinding2) bindings[3]
            );
        // setContainedBinding links each row to this parent, so a rebind requested by a row is
        // handled through this binding.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.fourthItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10, which is the one bit executeBindings tests. The rows are
                // invalidated as well, so they rebind their own views.
                mDirtyFlags = 0x10L;
        }
        firstItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any row counts as pending here, because executeBindings runs the rows as
        // part of this binding.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each row receives the same owner, so anything a row observes follows this layout's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
        fourthItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 go to the four row handlers, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((app.databinding.ImageTextBinding2) object, fieldId);
            case 1 :
                return onChangeSecondItem((app.databinding.ImageTextBinding2) object, fieldId);
            case 2 :
                return onChangeThirdItem((app.databinding.ImageTextBinding2) object, fieldId);
            case 3 :
                return onChangeFourthItem((app.databinding.ImageTextBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstItem(app.databinding.ImageTextBinding2 FirstItem, int fieldId) {
        // Only a change of the whole row (BindingVariables._all) sets a bit and returns true to
        // request a rebind. A single-property change adds nothing. The row bits 0x1 to 0x8 are not
        // tested in executeBindings, and the rows still refresh through executeBindingsOn.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(app.databinding.ImageTextBinding2 SecondItem, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdItem(app.databinding.ImageTextBinding2 ThirdItem, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthItem(app.databinding.ImageTextBinding2 FourthItem, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // the labels and drawables are constant, so they are only set on a full rebind
        if ((dirtyFlags & 0x10L) != 0) {

            // Each row gets the same drawable resource and its own string resource, both resolved
            // from the root view's context and resources.
            this.firstItem.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), app.databinding3.DimenIds.textColor));
            java.lang.String firstLabel = this.getRoot().getResources().getString(app.databinding3.StringResources.firstLabel);
                this.firstItem.setText(firstLabel);
            this.secondItem.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), app.databinding3.DimenIds.textColor));
            java.lang.String secondLabel = this.getRoot().getResources().getString(app.databinding3.StringResources.secondLabel);
                this.secondItem.setText(secondLabel);
            this.thirdItem.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), app.databinding3.DimenIds.textColor));
            java.lang.String thirdLabel = this.getRoot().getResources().getString(app.databinding3.StringResources.thirdLabel);
                this.thirdItem.setText(thirdLabel);
            this.fourthItem.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), app.databinding3.DimenIds.textColor));
            java.lang.String fourthLabel = this.getRoot().getResources().getString(app.databinding3.StringResources.fourthLabel);
                this.fourthItem.setText(fourthLabel);
        }

        // Runs each row's pending bindings on every pass, whether or not any bit was set, in the
        // same first, third, fourth, second order used in invalidateAll and hasPendingBindings.
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.thirdItem);
        executeBindingsOn(this.fourthItem);
        executeBindingsOn(this.secondItem);
    }
}
