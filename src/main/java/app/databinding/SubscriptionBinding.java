/*
 * Binds the subscription connected-account screen. It shows the user's email, phone and avatar
 * from SubscriptionConnectedAccountViewModel and sets the content frame's visibility from the view
 * model's loading StateFlow. It also configures two included bindings and wires three click
 * listeners supplied by the host, plus one of its own. Setters each raise one dirty bit from 0x8
 * to 0x80 and request a rebind; loading emissions raise 0x2, and 0x100 marks a full refresh.
 * executeBindings takes the bits under the lock, updates only the views each mask selects, then
 * runs both included bindings' pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;

import de.hdodenhof.circleimageview.CircleImageView;

import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.viewmodels.BannerViewModel;

import tv.tou.android.iapbilling.viewmodels.SubscriptionConnectedAccountViewModel;

import app.databinding3.BindingVariables;
import app.databinding3.DimenIds;
import app.databinding3.LayoutIds;
import app.databinding3.StringResources;
import app.databinding3.ViewIds;
import app.image.ImageLoadKt;
import app.ui.binding2.SettingsItemBinding;
import callback.ActionClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import app.imageload.ImageLoadState;
import resources.ids.DataBindingIds;
import theme.ButtonLabels;
import androidx.databinding.adapters.TextViewBindingAdapter;
import visibility.VisibilityUtils;

public class SubscriptionBinding extends SubscriptionConnectedAccountBinding implements ActionClickHandler.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // There are 17 slots. The root (index 0) includes app_bar_subscription_dialog at slot 8,
        // the view at index 1 includes auxiliary_alert at slot 9, and seven views found by id fill
        // slots 10 to 16.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(0, new String[] {"app_bar_subscription_dialog"},
            new int[] {8}, new int[] {LayoutIds.app_bar_subscription_dialog});
        INCLUDES.setIncludes(1, new String[] {"auxiliary_alert"},
            new int[] {9}, new int[] {DataBindingIds.auxiliary_alert});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.scroll_view, 10);
        VIEWS_WITH_IDS.put(ViewIds.guideline_bottom, 11);
        VIEWS_WITH_IDS.put(ViewIds.guideline_end, 12);
        VIEWS_WITH_IDS.put(ViewIds.guideline_start, 13);
        VIEWS_WITH_IDS.put(ViewIds.subscription_title, 14);
        VIEWS_WITH_IDS.put(ViewIds.subscription_subtitle, 15);
        VIEWS_WITH_IDS.put(ViewIds.barrier, 16);
    }

    private long dirtyFlags = -1L;
    private final View.OnClickListener clickCallback;

    public SubscriptionBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private SubscriptionBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // 3 is the count of observed local fields. onFieldChange maps fields 0 and 2 to the
        // handlers typed for the two included bindings, and field 1 to the loading flow.
        super(component, root, 3
            , (Guideline) bindings[13]
            , (FrameLayout) bindings[7]
            , (Guideline) bindings[12]
            , (SettingsItemBinding) bindings[9]
            , (ToolbarBaseBinding) bindings[8]
            , (Barrier) bindings[16]
            , (UnderlineButton) bindings[5]
            , (Button) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (CircleImageView) bindings[2]
            , (NestedScrollView) bindings[10]
            , (TextView) bindings[14]
            , (Guideline) bindings[11]
            );

        contentFrame.setTag(null);

        // Makes each included binding a child of this one, so that their rebind requests are
        // routed through this binding.
        setContainedBinding(toolbarBinding);
        setContainedBinding(appBarBinding);

        actionButton.setTag(null);
        secondaryButton.setTag(null);
        coordinatorLayout.setTag(null);
        titleText.setTag(null);
        rootLayout.setTag(null);
        detailText.setTag(null);
        avatarImage.setTag(null);
        setRootTag(root);

        // Source id 1 reaches onClick, which forwards the click to onContinueClicked. The listener
        // is attached only on full refreshes.
        clickCallback = new ActionClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onDialogChanged(SettingsItemBinding auxiliaryAlert, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }

            return true;
        }

        return false;
    }

    private boolean onAlertChanged(ToolbarBaseBinding appBarDialogBinding, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onLoadingChanged(kotlinx.coroutines.flow.StateFlow<Boolean> isLoading, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Both included layouts get the same owner, so values they observe follow this screen's
        // lifecycle.
        appBarBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Each listener field is read once into a local. The one stored by setOnRetryClick (bit
        // 0x8) goes to the app bar's secondary listener, the one from setOnCancelClick (0x10) to
        // its primary listener, and the one from setOnContinueClick (0x20) to actionButton.
        View.OnClickListener cancelClick = this.onRetryClick;

        View.OnClickListener continueClick = this.onCancelClick;

        View.OnClickListener retryClick = this.onContinueClick;

        BannerViewModel bannerViewModel = this.accountViewModel;
        SubscriptionConnectedAccountViewModel viewModel = this.connectedAccountViewModel;

        String userEmail = null;
        String userPhone = null;
        String avatarUrl = null;
        String userStatus = null;
        boolean isNotPremium = false;
        boolean premiumAccount = false;

        int userEmailVisibility = 0;
        int viewModelVisibility = 0;
        int userPhoneVisibility = 0;
        int contentVisibility = 0;

        // Mask 0x182 means a loading emission, a new view model or a full refresh. The inner 0x180
        // test leaves out the loading bit, so a loading emission alone (0x2) re-reads only the
        // flow and the content frame, and leaves the texts and avatar untouched.
        if ((dirtyFlags & 0x182L) != 0) {
            if ((dirtyFlags & 0x180L) != 0) {
                boolean premiumSubscriber = false;
                boolean premiumUser = false;

                // With no view model every value keeps its default: null texts and URL and false
                // flags. A false premiumUser then selects the default button label.
                if (viewModel != null) {
                    userEmail = viewModel.getUserEmail();
                    premiumSubscriber = viewModel.isPremiumSubscriber();
                    isNotPremium = viewModel.isNotPremium();
                    premiumUser = viewModel.isPremiumUser();
                    userPhone = viewModel.getUserPhone();
                    avatarUrl = viewModel.getAvatarUrl();
                    premiumAccount = viewModel.isPremiumAccount();
                }
                if ((dirtyFlags & 0x180L) != 0) {
                    if (premiumUser) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // Email and phone visibility depend on each text as mapped by toVisibilityForText.
                userEmailVisibility = VisibilityUtils.toVisibilityForText(userEmail);
                // The alert tells that the account already has the subscription: it shows for a premium subscriber only.
                viewModelVisibility = VisibilityUtils.toVisibility(premiumSubscriber);
                // The secondary button's resources serve only to look up the label:
                // button_premium_user for a premium user, button_default otherwise.
                userStatus = premiumUser ? secondaryButton.getResources().getString(StringResources.button_premium_user) : secondaryButton.getResources().getString(ButtonLabels.button_default);
                userPhoneVisibility = VisibilityUtils.toVisibilityForText(userPhone);
            }

            kotlinx.coroutines.flow.StateFlow<Boolean> isLoading = null;
            if (viewModel != null) {
                isLoading = viewModel.getLoading();
            }
            // Registers the loading flow as field 1, replacing any flow from an earlier view
            // model. Its emissions then arrive through onLoadingChanged as bit 0x2.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isLoading);
            // safeUnbox turns a missing flow or a null value into false, so the visibility is
            // computed as if nothing were loading.
            contentVisibility = VisibilityUtils.toGoneVisibility(androidx.databinding.ViewDataBinding.safeUnbox(
                isLoading != null ? isLoading.getValue() : null));
        }

        if ((dirtyFlags & 0x182L) != 0) {
            contentFrame.setVisibility(contentVisibility);
        }

        // Example: setConnectedAccountViewModel sets 0x80. Since 0x80 & 0x180 is nonzero, this
        // block and the visibility block above rerun. Since 0x80 & 0x140 is zero, the banner view
        // model is not pushed again.
        if ((dirtyFlags & 0x180L) != 0) {
            toolbarBinding.getRoot().setVisibility(viewModelVisibility);
            appBarBinding.setBackVisible(isNotPremium);
            appBarBinding.setMenuVisible(premiumAccount);

            TextViewBindingAdapter.setText(secondaryButton, userStatus);
            TextViewBindingAdapter.setText(titleText, userEmail);
            titleText.setVisibility(userEmailVisibility);

            TextViewBindingAdapter.setText(detailText, userPhone);
            detailText.setVisibility(userPhoneVisibility);

            CircleImageView largeAvatarPlaceholder = this.avatarImage;
            // The user's avatar URL is the image source here, with the avatar placeholder
            // drawable and the LOADING state passed along.
            ImageLoadKt.loadImageFromUrl(largeAvatarPlaceholder, avatarUrl, 0,
                AppCompatResources.getDrawable(
                    largeAvatarPlaceholder.getContext(), DimenIds.avatar_placeholder), ImageLoadState.LOADING, null);
        }
        // The banner view model and each listener are pushed only when their own bit (0x40, 0x10,
        // 0x8 or 0x20) or a full refresh is set.
        if ((dirtyFlags & 0x140L) != 0) {
            toolbarBinding.setViewModel(bannerViewModel);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            appBarBinding.setOnPrimaryClickListener(continueClick);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            appBarBinding.setOnSecondaryClickListener(cancelClick);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            actionButton.setOnClickListener(retryClick);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            secondaryButton.setOnClickListener(clickCallback);
        }
        // Runs the included bindings' pending work in this pass, so the values just set on them
        // show at once.
        androidx.databinding.ViewDataBinding.executeBindingsOn(appBarBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the five ids this binding knows. The connected-account view model is
        // matched by the plain viewModel id.
        if (BindingVariables.onRetryClick == variableId) {
            setOnRetryClick((View.OnClickListener) variable);
        }
        else if (BindingVariables.onCancelClick == variableId) {
            setOnCancelClick((View.OnClickListener) variable);
        }
        else if (BindingVariables.onContinueClick == variableId) {
            setOnContinueClick((View.OnClickListener) variable);
        }
        else if (BindingVariables.accountViewModel == variableId) {
            setAccountViewModel((BannerViewModel) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setConnectedAccountViewModel((SubscriptionConnectedAccountViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setOnRetryClick(View.OnClickListener onRetryClick) {
        this.onRetryClick = onRetryClick;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.onRetryClick);
        super.requestRebind();
    }

    @Override
    public void setOnCancelClick(View.OnClickListener onCancelClick) {
        this.onCancelClick = onCancelClick;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.onCancelClick);
        super.requestRebind();
    }

    @Override
    public void setOnContinueClick(View.OnClickListener onContinueClick) {
        this.onContinueClick = onContinueClick;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.onContinueClick);
        super.requestRebind();
    }

    @Override
    public void setAccountViewModel(BannerViewModel viewModel) {
        this.accountViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.accountViewModel);
        super.requestRebind();
    }

    @Override
    public void setConnectedAccountViewModel(SubscriptionConnectedAccountViewModel connectedAccountViewModel) {
        this.connectedAccountViewModel = connectedAccountViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // Notifies under the viewModel id, the same id that setVariable accepts for this view
        // model.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask in executeBindings contains 0x100, so a full
            // refresh already covers any earlier bits.
            dirtyFlags = 0x100L;
        }
        appBarBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAlertChanged((ToolbarBaseBinding) object, fieldId);
            case 1 :
                return onLoadingChanged((kotlinx.coroutines.flow.StateFlow<Boolean>) object, fieldId);
            case 2 :
                return onDialogChanged((SettingsItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        SubscriptionConnectedAccountViewModel viewModel = this.connectedAccountViewModel;
        // The view model is read at click time, so one set after the listener was attached is
        // still used. With none set, the click is dropped.
        if (viewModel != null) {
            viewModel.onContinueClicked();
        }
    }
}
