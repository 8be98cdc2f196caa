/*
 * Binds the profile layout, which has several root views, without any data variables of its own.
 * The constructor maps nineteen slots across all the roots, wraps fifteen ViewStub slots in
 * ViewStubProxy objects and links each proxy to this binding, so stubs inflated later can get
 * their own bindings. Each executeBindings clears the pending flag, then asks the binding of every
 * already inflated stub to execute, so a rebind of this layout reaches its inflated stubs.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.databinding3.ViewIds;

public class ProfileLayoutBinding extends ProfileLayoutBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 2 have no entry here: they become the card and rootLayout, found by their
        // binding tags, which the constructor then clears.
        sViewsWithIds.put(ViewIds.secondStub, 1);
        sViewsWithIds.put(ViewIds.topStub, 3);
        sViewsWithIds.put(ViewIds.contentLayout, 4);
        sViewsWithIds.put(ViewIds.image, 5);
        sViewsWithIds.put(ViewIds.fifteenthStub, 6);
        sViewsWithIds.put(ViewIds.eleventhStub, 7);
        sViewsWithIds.put(ViewIds.thirdStub, 8);
        sViewsWithIds.put(ViewIds.fourthStub, 9);
        sViewsWithIds.put(ViewIds.eighthStub, 10);
        sViewsWithIds.put(ViewIds.twelfthStub, 11);
        sViewsWithIds.put(ViewIds.fourteenthStub, 12);
        sViewsWithIds.put(ViewIds.tenthStub, 13);
        sViewsWithIds.put(ViewIds.sixthStub, 14);
        sViewsWithIds.put(ViewIds.thirteenthStub, 15);
        sViewsWithIds.put(ViewIds.ninthStub, 16);
        sViewsWithIds.put(ViewIds.fifthStub, 17);
        sViewsWithIds.put(ViewIds.seventhStub, 18);
    }

    /**
     * Starting at -1 keeps the binding pending until the first pass; afterwards only bit 1 is
     * used.
     */
    private long dirtyFlags = -1;

    public ProfileLayoutBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View[] root
    ) {
        // The View[] overload of mapBindings collects views from every root into one array of 19
        // slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ProfileLayoutBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View[] root,
            final Object[] bindings
    ) {
        // The first root is the one the superclass keeps as its root view; each stub slot gets a
        // new proxy.
        super(bindingComponent, root[0], 0,
                new ViewStubProxy((ViewStub) bindings[3]),
                (CardView) bindings[0],
                new ViewStubProxy((ViewStub) bindings[1]),
                (ConstraintLayout) bindings[4],
                new ViewStubProxy((ViewStub) bindings[8]),
                new ViewStubProxy((ViewStub) bindings[9]),
                (ImageView) bindings[5],
                new ViewStubProxy((ViewStub) bindings[17]),
                new ViewStubProxy((ViewStub) bindings[14]),
                new ViewStubProxy((ViewStub) bindings[18]),
                new ViewStubProxy((ViewStub) bindings[10]),
                new ViewStubProxy((ViewStub) bindings[16]),
                new ViewStubProxy((ViewStub) bindings[13]),
                new ViewStubProxy((ViewStub) bindings[7]),
                new ViewStubProxy((ViewStub) bindings[11]),
                new ViewStubProxy((ViewStub) bindings[15]),
                new ViewStubProxy((ViewStub) bindings[12]),
                new ViewStubProxy((ViewStub) bindings[6]),
                (ConstraintLayout) bindings[2]
        );
        // Linking each proxy to this binding lets a stub inflated later be bound with this
        // binding's component; it is done for every proxy before any stub can be inflated.
        this.topStub.setContainingBinding(this);
        this.card.setTag(null);
        this.secondStub.setContainingBinding(this);
        this.thirdStub.setContainingBinding(this);
        this.fourthStub.setContainingBinding(this);
        this.fifthStub.setContainingBinding(this);
        this.sixthStub.setContainingBinding(this);
        this.seventhStub.setContainingBinding(this);
        this.eighthStub.setContainingBinding(this);
        this.ninthStub.setContainingBinding(this);
        this.tenthStub.setContainingBinding(this);
        this.eleventhStub.setContainingBinding(this);
        this.twelfthStub.setContainingBinding(this);
        this.thirteenthStub.setContainingBinding(this);
        this.fourteenthStub.setContainingBinding(this);
        this.fifteenthStub.setContainingBinding(this);
        this.rootLayout.setTag(null);
        // Tags every root view so that this binding can be found from any of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag before the stubs are visited means an invalidateAll made while
            // they run still leaves the binding pending.
            this.dirtyFlags = 0;
        }

        // re-run the bindings of stubs that have already been inflated
        if (this.topStub.getBinding() != null) {
            // A stub that is not yet inflated returns null here and is skipped on this pass.
            ViewDataBinding.executeBindingsOn(this.topStub.getBinding());
        }
        if (this.secondStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.secondStub.getBinding());
        }
        if (this.thirdStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.thirdStub.getBinding());
        }
        if (this.fourthStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.fourthStub.getBinding());
        }
        if (this.fifthStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.fifthStub.getBinding());
        }
        if (this.sixthStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.sixthStub.getBinding());
        }
        if (this.seventhStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.seventhStub.getBinding());
        }
        if (this.eighthStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.eighthStub.getBinding());
        }
        if (this.ninthStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.ninthStub.getBinding());
        }
        if (this.tenthStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.tenthStub.getBinding());
        }
        if (this.eleventhStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.eleventhStub.getBinding());
        }
        if (this.twelfthStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.twelfthStub.getBinding());
        }
        if (this.thirteenthStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.thirteenthStub.getBinding());
        }
        if (this.fourteenthStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.fourteenthStub.getBinding());
        }
        if (this.fifteenthStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.fifteenthStub.getBinding());
        }
    }

    @MainThread
    @Override
    public boolean setVariable(
            final int variable,
            @Nullable final Object value
    ) {
        boolean result = true;
        return result;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending bit; executeBindings then revisits every inflated stub.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        // With no observed fields, there is never a field change to report.
        return false;
    }
}
