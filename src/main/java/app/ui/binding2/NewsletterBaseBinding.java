/*
 * Declares the abstract data-binding holder for the newsletter layout. It keeps public references
 * to the opt-in checkbox, the subscribe button and the title and description texts, plus the bound
 * NewsletterViewModel. Applying that model is left to a concrete subclass through setViewModel.
 * The static inflate methods inflate the layout registered under DataBindingIds.newsletterBase and
 * cast the result to this type, so callers get whichever subclass the binding library creates for
 * that layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ott.android.component.shared.authentication.viewmodels.NewsletterViewModel;

import resources.ids.DataBindingIds;

public abstract class NewsletterBaseBinding extends ViewDataBinding {

    // variables
    protected NewsletterViewModel viewModel;
    // views
    @NonNull
    public final CheckBox optInCheck;
    @NonNull
    public final Button subscribeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;

    protected NewsletterBaseBinding(
            @NonNull final Object bindingComponent,
            @NonNull final View root,
            final int localFieldCount,
            @NonNull final CheckBox optInCheck,
            @NonNull final Button subscribeButton,
            @NonNull final TextView titleText,
            @NonNull final TextView descriptionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.optInCheck = optInCheck;
        this.subscribeButton = subscribeButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static NewsletterBaseBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot
    ) {
        // Delegates with the process-wide default binding component, so callers need not supply
        // one.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewsletterBaseBinding inflateInternal(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot,
            @Nullable final Object bindingComponent
    ) {
        // The cast assumes the layout id yields a subclass of this type; any other binding class
        // would fail here with a ClassCastException.
        return (NewsletterBaseBinding) ViewDataBinding.inflateInternal(inflater, DataBindingIds.newsletterBase, root, attachToRoot, bindingComponent);
    }

    /**
     * In NewsletterBinding this stores the model, marks it dirty and requests a rebind; null
     * clears the model so the views empty on the next pass.
     */
    public abstract void setViewModel(
            @Nullable final NewsletterViewModel vm
    );
}
