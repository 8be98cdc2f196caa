/*
 * Declares the abstract binding shared by the plan-item layouts. It holds public references to the
 * item's images, texts and layouts, plus the PageHeaderUiState being shown, and leaves applying
 * that state to subclasses through setItem. PlanItemBinding and PlanItemDetailedBinding pass
 * different view sets, so container and footer are nullable: the compact variant passes no
 * container and the detailed one no footer. The static inflate methods inflate the layout under
 * DataBindingIds.planItemBase and cast the result to this type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.pageheader.PageHeaderUiState;

import resources.ids.DataBindingIds;

public abstract class PlanItemBaseBinding extends ViewDataBinding {

    // variables
    protected PageHeaderUiState item;
    // views
    @NonNull
    public final ImageView badge;
    @Nullable
    public final ConstraintLayout container;
    @Nullable
    public final ConstraintLayout footer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ConstraintLayout priceLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order, so subclasses must pass views in exactly
     * this sequence; the subtitle parameter is stored in subtitleText.
     */
    protected PlanItemBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout container,
            ImageView icon,
            ImageView badge,
            ConstraintLayout priceLayout,
            ImageView logo,
            TextView titleText,
            TextView subtitle,
            TextView priceText,
            ConstraintLayout footer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.badge = badge;
        this.priceLayout = priceLayout;
        this.logo = logo;
        this.titleText = titleText;
        this.subtitleText = subtitle;
        this.priceText = priceText;
        this.footer = footer;
    }

    @NonNull
    public static PlanItemBaseBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot
    ) {
        // Delegates with the default binding component.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlanItemBaseBinding inflateInternal(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot,
            @Nullable final Object bindingComponent
    ) {
        // The cast assumes the layout id yields a subclass of this type; any other binding class
        // would throw a ClassCastException.
        return (PlanItemBaseBinding) ViewDataBinding.inflateInternal(inflater, DataBindingIds.planItemBase, root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(
            @Nullable final PageHeaderUiState item
    );
}
