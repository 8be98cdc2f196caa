/*
 * Abstract binding for the subscription account confirmation dialog layout. It holds final
 * references to its guidelines, buttons, texts and containers, plus two nested bindings. It also
 * keeps three protected variables that concrete subclasses set through the abstract setters and
 * read when binding. The static inflate methods inflate that layout and return the concrete
 * binding as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;

import app.ui.binding2.SettingsItemBinding;

import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.viewmodels.BannerViewModel;

import tv.tou.android.iapbilling.viewmodels.SubscriptionAccountConfirmationViewModel;

public abstract class SubscriptionConfirmationBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Guideline guideStart;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final Guideline guideEnd;
    @NonNull
    public final UnderlineButton primaryButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleView;
    /**
     * Held as a binding object of its own type rather than as a view. The views inside it are
     * reached through that binding.
     */
    @NonNull
    public final SettingsItemBinding footerView;
    @NonNull
    public final UnderlineButton secondaryButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final ToolbarBaseBinding detailsView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Guideline guideBottom;
    // variables
    protected BannerViewModel uiModel;
    protected View.OnClickListener clickListener;
    protected SubscriptionAccountConfirmationViewModel subscriptionViewModel;

    /**
     * Each view argument is copied into the matching public final field. localFieldCount goes to
     * ViewDataBinding to reserve observable field slots.
     */
    protected SubscriptionConfirmationBinding(@NonNull Object _bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull Guideline guideStart
            , @NonNull FrameLayout contentContainer
            , @NonNull Guideline guideEnd
            , @NonNull UnderlineButton primaryButton
            , @NonNull TextView subtitleView
            , @NonNull ConstraintLayout contentLayout
            , @NonNull TextView titleView
            , @NonNull SettingsItemBinding footerView
            , @NonNull UnderlineButton secondaryButton
            , @NonNull NestedScrollView scrollView
            , @NonNull TextView bodyText
            , @NonNull ToolbarBaseBinding detailsView
            , @NonNull CoordinatorLayout coordinatorLayout
            , @NonNull Button actionButton
            , @NonNull Guideline guideBottom
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.guideStart = guideStart;
        this.contentContainer = contentContainer;
        this.guideEnd = guideEnd;
        this.primaryButton = primaryButton;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.footerView = footerView;
        this.secondaryButton = secondaryButton;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
        this.detailsView = detailsView;
        this.coordinatorLayout = coordinatorLayout;
        this.actionButton = actionButton;
        this.guideBottom = guideBottom;
    }

    @NonNull
    public static SubscriptionConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent that DataBindingUtil holds.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscriptionConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // inflateInternal inflates the layout identified by
        // LayoutIds.FRAGMENT_SUBSCRIPTION_ACCOUNT_CONFIRMATION_DIALOG. The cast relies on that
        // layout producing a subclass of this binding.
        return (SubscriptionConfirmationBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_SUBSCRIPTION_ACCOUNT_CONFIRMATION_DIALOG, parent, attachToParent, dataBindingComponent);
    }

    @Nullable
    public BannerViewModel getUiModel() {
        return uiModel;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Nullable
    public SubscriptionAccountConfirmationViewModel getSubscriptionViewModel() {
        return subscriptionViewModel;
    }

    /**
     * Subclasses store the value and decide what gets rebound. The getters above only return the
     * stored field.
     */
    public abstract void setUiModel(@Nullable BannerViewModel UiModel);

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    public abstract void setSubscriptionViewModel(@Nullable SubscriptionAccountConfirmationViewModel SubscriptionViewModel);
}
