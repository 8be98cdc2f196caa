/*
 * Abstract data-binding holder for the connected-account subscription dialog. It exposes
 * guidelines, a barrier, two buttons, text views, a circular avatar, a scroll view, the
 * coordinator and constraint layouts, and two included-layout bindings. Five bindable slots hold a
 * banner view model, the connected-account view model and three click listeners for cancel,
 * continue and retry. Instances come from inflate, which passes
 * LayoutIds.FRAGMENT_SUBSCRIPTION_CONNECTED_ACCOUNT_DIALOG to ViewDataBinding.inflateInternal; a
 * concrete subclass implements the setters, and the getters read the protected fields back.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.databinding3.LayoutIds;
import app.ui.binding2.SettingsItemBinding;
import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.viewmodels.BannerViewModel;
import tv.tou.android.iapbilling.viewmodels.SubscriptionConnectedAccountViewModel;

public abstract class SubscriptionConnectedAccountBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final Guideline guidelineEnd;
    /**
     * Binding of an included layout; its views are reached through this object rather than through
     * fields here.
     */
    @NonNull
    public final SettingsItemBinding toolbarBinding;
    /**
     * A second included layout, bound through its own ToolbarBaseBinding.
     */
    @NonNull
    public final ToolbarBaseBinding appBarBinding;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final UnderlineButton actionButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Guideline bottomGuideline;
    @Bindable
    protected BannerViewModel accountViewModel;
    /**
     * Cancel, continue and retry are separate variables with separate setters, so each can be set
     * or cleared on its own.
     */
    @Bindable
    protected View.OnClickListener onCancelClick;
    @Bindable
    protected View.OnClickListener onContinueClick;
    @Bindable
    protected SubscriptionConnectedAccountViewModel connectedAccountViewModel;
    @Bindable
    protected View.OnClickListener onRetryClick;

    /**
     * Seventeen views and bindings are stored here in parameter order; every field is final.
     */
    protected SubscriptionConnectedAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guidelineStart, FrameLayout contentFrame, Guideline guidelineEnd, SettingsItemBinding toolbarBinding, ToolbarBaseBinding appBarBinding, Barrier barrier,
            UnderlineButton actionButton, Button secondaryButton, CoordinatorLayout coordinatorLayout, TextView titleText, ConstraintLayout rootLayout, TextView statusText,
            TextView detailText, CircleImageView avatarImage, NestedScrollView scrollView, TextView nameText, Guideline bottomGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineStart = guidelineStart;
        this.contentFrame = contentFrame;
        this.guidelineEnd = guidelineEnd;
        this.toolbarBinding = toolbarBinding;
        this.appBarBinding = appBarBinding;
        this.barrier = barrier;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.detailText = detailText;
        this.avatarImage = avatarImage;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.bottomGuideline = bottomGuideline;
    }

    @NonNull
    public static SubscriptionConnectedAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates LayoutIds.FRAGMENT_SUBSCRIPTION_CONNECTED_ACCOUNT_DIALOG with an explicit component, which may be
     * null.
     */
    @Deprecated
    @NonNull
    public static SubscriptionConnectedAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_SUBSCRIPTION_CONNECTED_ACCOUNT_DIALOG, root, attachToRoot, component);
    }

    /**
     * Each getter returns its field as stored, which is null until it has been assigned.
     */
    @Nullable
    public BannerViewModel getAccountViewModel() {
        return accountViewModel;
    }

    @Nullable
    public View.OnClickListener getOnCancelClick() {
        return onCancelClick;
    }

    @Nullable
    public View.OnClickListener getOnContinueClick() {
        return onContinueClick;
    }

    @Nullable
    public SubscriptionConnectedAccountViewModel getConnectedAccountViewModel() {
        return connectedAccountViewModel;
    }

    @Nullable
    public View.OnClickListener getOnRetryClick() {
        return onRetryClick;
    }

    /**
     * Abstract setters: how storing each value refreshes the views is left to the subclass.
     */
    public abstract void setAccountViewModel(@Nullable BannerViewModel accountViewModel);

    public abstract void setOnCancelClick(@Nullable View.OnClickListener onCancelClick);

    public abstract void setOnContinueClick(@Nullable View.OnClickListener onContinueClick);

    public abstract void setConnectedAccountViewModel(@Nullable SubscriptionConnectedAccountViewModel connectedAccountViewModel);

    public abstract void setOnRetryClick(@Nullable View.OnClickListener onRetryClick);
}
