/*
 * Declares the abstract binding for the profile layout, with no data variables. It holds public
 * references to a card, an image, two constraint layouts and fifteen ViewStubProxy wrappers for
 * stubs that can be inflated later. The concrete ProfileLayoutBinding builds the proxies, links
 * them to itself and rebinds any stubs that have been inflated.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ProfileLayoutBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CardView card;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * ViewStubProxy keeps a stub's inflated view and binding once it is inflated; until then
     * getBinding returns null, which ProfileLayoutBinding checks before rebinding.
     */
    @NonNull
    public final ViewStubProxy eighthStub;
    @NonNull
    public final ViewStubProxy eleventhStub;
    @NonNull
    public final ViewStubProxy fifteenthStub;
    @NonNull
    public final ViewStubProxy fifthStub;
    @NonNull
    public final ViewStubProxy fourteenthStub;
    @NonNull
    public final ViewStubProxy fourthStub;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ViewStubProxy ninthStub;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewStubProxy secondStub;
    @NonNull
    public final ViewStubProxy seventhStub;
    @NonNull
    public final ViewStubProxy sixthStub;
    @NonNull
    public final ViewStubProxy tenthStub;
    @NonNull
    public final ViewStubProxy thirdStub;
    @NonNull
    public final ViewStubProxy thirteenthStub;
    @NonNull
    public final ViewStubProxy topStub;
    @NonNull
    public final ViewStubProxy twelfthStub;

    /**
     * The parameters follow the layout's view order rather than the field order, so subclasses
     * must pass them in exactly this sequence.
     */
    protected ProfileLayoutBaseBinding(
            @NonNull final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final ViewStubProxy topStub,
            @NonNull final CardView card,
            @NonNull final ViewStubProxy secondStub,
            @NonNull final ConstraintLayout contentLayout,
            @NonNull final ViewStubProxy thirdStub,
            @NonNull final ViewStubProxy fourthStub,
            @NonNull final ImageView image,
            @NonNull final ViewStubProxy fifthStub,
            @NonNull final ViewStubProxy sixthStub,
            @NonNull final ViewStubProxy seventhStub,
            @NonNull final ViewStubProxy eighthStub,
            @NonNull final ViewStubProxy ninthStub,
            @NonNull final ViewStubProxy tenthStub,
            @NonNull final ViewStubProxy eleventhStub,
            @NonNull final ViewStubProxy twelfthStub,
            @NonNull final ViewStubProxy thirteenthStub,
            @NonNull final ViewStubProxy fourteenthStub,
            @NonNull final ViewStubProxy fifteenthStub,
            @NonNull final ConstraintLayout rootLayout
    ) {
        // localFieldCount is the number of observable fields the subclass tracks;
        // ProfileLayoutBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.topStub = topStub;
        this.card = card;
        this.secondStub = secondStub;
        this.contentLayout = contentLayout;
        this.thirdStub = thirdStub;
        this.fourthStub = fourthStub;
        this.image = image;
        this.fifthStub = fifthStub;
        this.sixthStub = sixthStub;
        this.seventhStub = seventhStub;
        this.eighthStub = eighthStub;
        this.ninthStub = ninthStub;
        this.tenthStub = tenthStub;
        this.eleventhStub = eleventhStub;
        this.twelfthStub = twelfthStub;
        this.thirteenthStub = thirteenthStub;
        this.fourteenthStub = fourteenthStub;
        this.fifteenthStub = fifteenthStub;
        this.rootLayout = rootLayout;
    }
}
