/*
 * Binds a subscription marketing screen to two view models: one supplies text and visibility
 * flows, the other billing state and subscribe/back actions. Setters and StateFlow change
 * callbacks each OR a bit into dirtyFlags and request a rebind. executeBindings snapshots the
 * bits, re-registers and reads only the flows whose bits are set, then writes the matching views.
 * Four click listeners share this object as their handler and reach the view models by source ID.
 * An included marketing block is invalidated, checked for pending work and executed together with
 * this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.StringResources;
import app.databinding3.ViewIds;
import app.image.ImageLoadKt;

import bindingadapters.ButtonBindingAdapters;

import callback.ActionClickHandler;
import kotlinx.coroutines.flow.StateFlow;

import ott.android.component.shared.ui.button.UnderlineButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.tou.android.iapbilling.viewmodels.BaseSubscriptionBillingViewModel;
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingBillingViewModel;
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingViewModel;

import visibility.VisibilityUtils;

public class SubscriptionMarketingBinding2 extends SubscriptionMarketingBindingBase implements ActionClickHandler.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Five view IDs mapped straight to slots 12 to 16 of the 17-slot array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout marketingBlockContainer;
    /**
     * Each of the four listeners forwards to onClick with its own source ID (1 to 4), so one
     * switch serves all four buttons.
     */
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    /**
     * Bits 0x1 to 0x200 follow the ten flow slots (bit = 1 shifted by the slot number), 0x400 the
     * billing view model, 0x800 the view model and 0x1000 a full rebind. executeBindings adds
     * 0x2000 or 0x4000 only to its local copy, and -1 keeps everything pending until
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Index 2 is the parent container, and the included layout's binding is placed at index
        // 11.
        sIncludes.setIncludes(2, new String[]{"include_marketing_block"}, new int[]{11},
                new int[]{LayoutIds.include_marketing_block});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.topGuideline, 12);
        sViewsWithIds.put(ViewIds.startGuideline, 13);
        sViewsWithIds.put(ViewIds.endGuideline, 14);
        sViewsWithIds.put(ViewIds.buttonsFlow, 15);
        sViewsWithIds.put(ViewIds.disclaimerText, 16);
    }

    public SubscriptionMarketingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SubscriptionMarketingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped slots in the base's parameter order with 10 observable fields, which
        // matches localFieldId 0 to 9 in onFieldChange.
        super(bindingComponent, root, 10
                , (Guideline) bindings[13]
                , (Guideline) bindings[14]
                , (FrameLayout) bindings[10]
                , (UnderlineButton) bindings[6]
                , null
                , (Guideline) bindings[12]
                , (Button) bindings[5]
                , (Button) bindings[1]
                , (Flow) bindings[15]
                , (TextView) bindings[16]
                , null
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (ImageView) bindings[7]
                , (LeftDrawableTextViewsBaseBinding) bindings[11]
                , (TextView) bindings[4]
                , null
                , (Button) bindings[9]
        );
        this.marketingContainer.setTag(null);
        this.tertiaryActionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.marketingBlockContainer = (ConstraintLayout) bindings[2];
        this.marketingBlockContainer.setTag(null);
        this.actionButton.setTag(null);
        this.primaryActionButton.setTag(null);
        this.headingText.setTag(null);
        this.trialDurationView.setTag(null);
        this.primaryActionImageView.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.marketingBlock);
        this.priceDealText.setTag(null);
        this.bottomActionButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new ActionClickHandler(this, 1);
        clickListener2 = new ActionClickHandler(this, 2);
        clickListener3 = new ActionClickHandler(this, 3);
        clickListener4 = new ActionClickHandler(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any older bits with the full-rebind bit, which every view mask below
            // includes.
            dirtyFlags = 0x1000L;
        }
        // The included block keeps its own dirty state, so it needs its own full invalidation.
        this.marketingBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included block counts as pending for this binding.
        if (this.marketingBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.billingViewModel == variableId) {
            setBillingViewModel((SubscriptionMarketingBillingViewModel) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((SubscriptionMarketingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBillingViewModel(SubscriptionMarketingBillingViewModel BillingViewModel) {
        // Bit 0x400 makes the next pass reread both billing flows (interactive and loading) and
        // recompute the footer visibility.
        this.mBillingViewModel = BillingViewModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingVariables.billingViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SubscriptionMarketingViewModel SubscriptionViewModel) {
        // Bit 0x800 is part of all seven view-model masks, so every view-model flow is
        // re-registered and reread on the next pass.
        this.mViewModel = SubscriptionViewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.marketingBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((StateFlow<String>) object, fieldId);
            case 1:
                return onChangeViewModelPrimaryEnabled((StateFlow<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelBadgeVisible((StateFlow<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelShowFooter((StateFlow<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelLoading((StateFlow<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelHasTrial((StateFlow<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelCtaText((StateFlow<String>) object, fieldId);
            case 7:
                return onChangeBillingViewModel((LeftDrawableTextViewsBaseBinding) object, fieldId);
            case 8:
                return onChangeViewModelDescription((StateFlow<String>) object, fieldId);
            case 9:
                return onChangeViewModelDismissed((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(StateFlow<String> ViewModelTitle, int fieldId) {
        // Slot 0 holds the message text flow. Only a whole-object change (_all) marks it dirty;
        // any other field ID is reported as not handled.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the billing loading flow, and bit 0x4 is part of the footer mask 0x1c24.
     */
    private boolean onChangeViewModelBadgeVisible(StateFlow<Boolean> ViewModelBadgeVisible, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the billing interactive flow, and bit 0x8 is tested by mask 0x1408.
     */
    private boolean onChangeViewModelShowFooter(StateFlow<Boolean> ViewModelShowFooter, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBillingViewModel(LeftDrawableTextViewsBaseBinding BillingViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the free-trial-duration visibility flow, and bit 0x2 drives headingText's
     * visibility.
     */
    private boolean onChangeViewModelPrimaryEnabled(StateFlow<Boolean> ViewModelPrimaryEnabled, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the view model's loading flow, and bit 0x20 is part of the footer mask 0x1c24.
     */
    private boolean onChangeViewModelHasTrial(StateFlow<Boolean> ViewModelHasTrial, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds the subscription price visibility flow, and bit 0x200 drives priceDealText's
     * visibility.
     */
    private boolean onChangeViewModelDismissed(StateFlow<Boolean> ViewModelDismissed, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the dismiss button visibility flow, and bit 0x10 drives tertiaryActionButton's
     * visibility.
     */
    private boolean onChangeViewModelLoading(StateFlow<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds the pricing content description flow, tracked by bit 0x40.
     */
    private boolean onChangeViewModelCtaText(StateFlow<String> ViewModelCtaText, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds the pricing text flow, tracked by bit 0x100.
     */
    private boolean onChangeViewModelDescription(StateFlow<String> ViewModelDescription, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so a change arriving during the pass sets
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseSubscriptionBillingViewModel billingViewModel = this.mBillingViewModel;
        SubscriptionMarketingViewModel viewModel = this.mViewModel;
        boolean primaryButtonInteractive;
        // 0x1408 means a full rebind, a new billing view model, or a change in slot 3.
        // Re-registering moves observation to the current billing view model's flow; when there is
        // none, it passes null.
        if ((dirtyFlags & 0x1408L) != 0L) {
            StateFlow<Boolean> interactiveState;
            if (billingViewModel != null) {
                interactiveState = billingViewModel.getInteractiveStateFlow();
            } else {
                interactiveState = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, interactiveState);
            // safeUnbox turns a null flow or a null value into false.
            primaryButtonInteractive = ViewDataBinding.safeUnbox(interactiveState != null ? interactiveState.getValue() : null);
        } else {
            primaryButtonInteractive = false;
        }
        String formattedTitle;
        int trialDurationVisibility;
        int titleVisibility;
        int dismissButtonVisibility;
        boolean showFooter;
        String descriptionContentDescription;
        String descriptionValue;
        int descriptionVisibility;
        // 0x1f77 is the union of the seven view-model masks below, so the whole block is skipped
        // when none of them is set.
        if ((dirtyFlags & 0x1f77L) != 0L) {
            if ((dirtyFlags & 0x1801L) != 0L) {
                StateFlow<String> title;
                if (viewModel != null) {
                    title = viewModel.getMessageTextFlow();
                } else {
                    title = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, title);
                String titleValue;
                if (title != null) {
                    titleValue = title.getValue();
                } else {
                    titleValue = null;
                }
                formattedTitle = this.headingText.getResources().getString(StringResources.marketing_title, titleValue);
                // trialDurationView's visibility comes from the raw message text, while
                // headingText receives the formatted string.
                trialDurationVisibility = VisibilityUtils.visibleIfNotEmpty(titleValue);
            } else {
                trialDurationVisibility = 0;
                formattedTitle = null;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                StateFlow<Boolean> titleVisible;
                if (viewModel != null) {
                    titleVisible = viewModel.isFreeTrialDurationVisible();
                } else {
                    titleVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, titleVisible);
                // A null flow or value gives false before it reaches visibleOrGone.
                titleVisibility = VisibilityUtils.visibleOrGone(ViewDataBinding.safeUnbox(titleVisible != null ? titleVisible.getValue() : null));
            } else {
                titleVisibility = 0;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                StateFlow<Boolean> dismissButtonVisible;
                if (viewModel != null) {
                    dismissButtonVisible = viewModel.getDismissButtonVisible();
                } else {
                    dismissButtonVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, dismissButtonVisible);
                dismissButtonVisibility = VisibilityUtils.visibleOrInvisible(ViewDataBinding.safeUnbox(dismissButtonVisible != null ? dismissButtonVisible.getValue() : null));
            } else {
                dismissButtonVisibility = 0;
            }
            // 0x1c24 also holds 0x400 and 0x4 (billing view model and billing loading flow),
            // because footer visibility depends on the billing loading state too.
            long showFooterDirty = dirtyFlags & 0x1c24L;
            if (showFooterDirty != 0L) {
                StateFlow<Boolean> showFooterState;
                if (viewModel != null) {
                    showFooterState = viewModel.getLoadingFlow();
                } else {
                    showFooterState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, showFooterState);
                showFooter = ViewDataBinding.safeUnbox(showFooterState != null ? showFooterState.getValue() : null);
                if (showFooterDirty != 0L) {
                    // Sets a local-only bit that decides whether the billing loading flow is
                    // needed: 0x4000 when the view model already reports true, 0x2000 otherwise.
                    if (showFooter) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                showFooter = false;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                StateFlow<String> contentDescription;
                if (viewModel != null) {
                    contentDescription = viewModel.getPricingContentDescription();
                } else {
                    contentDescription = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, contentDescription);
                if (contentDescription != null) {
                    descriptionContentDescription = contentDescription.getValue();
                } else {
                    descriptionContentDescription = null;
                }
            } else {
                descriptionContentDescription = null;
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                StateFlow<String> description;
                if (viewModel != null) {
                    description = viewModel.getPricingText();
                } else {
                    description = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, description);
                if (description != null) {
                    descriptionValue = description.getValue();
                } else {
                    descriptionValue = null;
                }
            } else {
                descriptionValue = null;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                StateFlow<Boolean> descriptionVisible;
                if (viewModel != null) {
                    descriptionVisible = viewModel.isSubscriptionPriceVisible();
                } else {
                    descriptionVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, descriptionVisible);
                descriptionVisibility = VisibilityUtils.visibleOrGone(ViewDataBinding.safeUnbox(descriptionVisible != null ? descriptionVisible.getValue() : null));
            } else {
                descriptionVisibility = 0;
            }
        } else {
            // These defaults are never written to views, because each view update below is guarded
            // by the same mask that would have computed its value.
            descriptionVisibility = 0;
            showFooter = false;
            trialDurationVisibility = 0;
            formattedTitle = null;
            descriptionContentDescription = null;
            titleVisibility = 0;
            dismissButtonVisibility = 0;
            descriptionValue = null;
        }
        // 0x2000 is only set when the footer flag is false, so the loading state is read only then
        boolean loading;
        // For example, view-model loading false and billing loading true set 0x2000 above and make
        // loading true here.
        if ((dirtyFlags & 0x2000L) != 0L) {
            StateFlow<Boolean> loadingState;
            if (billingViewModel != null) {
                loadingState = billingViewModel.getLoadingStateFlow();
            } else {
                loadingState = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loadingState);
            loading = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
        } else {
            loading = false;
        }
        long footerDirty = dirtyFlags & 0x1c24L;
        // The footer is visible when either source reports true. When the view-model flow is true,
        // the billing flow is not read because the result is already true.
        int footerVisibility = footerDirty != 0L ? VisibilityUtils.visibleOrGone(showFooter ? true : loading) : 0;
        if (footerDirty != 0L) {
            this.marketingContainer.setVisibility(footerVisibility);
        }
        // Runs only on a full rebind: the four click listeners and the logo, loaded from a URL
        // string resource, are not reapplied afterwards.
        if ((0x1000L & dirtyFlags) != 0L) {
            this.tertiaryActionButton.setOnClickListener(clickListener3);
            this.actionButton.setOnClickListener(clickListener2);
            this.primaryActionButton.setOnClickListener(clickListener1);
            ImageView logoImage = this.primaryActionImageView;
            ImageLoadKt.loadImageFromUrl(logoImage, logoImage.getResources().getString(StringResources.logo_url), 0, null, null, null);
            this.bottomActionButton.setOnClickListener(clickListener4);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            this.tertiaryActionButton.setVisibility(dismissButtonVisibility);
        }
        if ((0x1408L & dirtyFlags) != 0L) {
            ButtonBindingAdapters.setInteractive(this.actionButton, primaryButtonInteractive);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(this.headingText, formattedTitle);
            this.trialDurationView.setVisibility(trialDurationVisibility);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            this.headingText.setVisibility(titleVisibility);
        }
        // The content description is applied only when the build SDK level is at least 4.
        if ((dirtyFlags & 0x1840L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.priceDealText.setContentDescription(descriptionContentDescription);
        }
        if ((0x1900L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.priceDealText, descriptionValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0L) {
            this.priceDealText.setVisibility(descriptionVisibility);
        }
        // Flushes the included block's pending bindings after this binding's own views are
        // written.
        ViewDataBinding.executeBindingsOn(this.marketingBlock);
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Source IDs come from the ActionClickHandler instances: 1 on primaryActionButton closes,
        // 2 on actionButton subscribes, 3 on tertiaryActionButton goes back, and 4 on
        // bottomActionButton opens terms. Each case reads its view model once and does nothing
        // when it is null.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                SubscriptionMarketingViewModel viewModel = this.mViewModel;
                //  viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);


                //  viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel
                    // ?.onCloseClicked()
                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                BaseSubscriptionBillingViewModel BillingViewModel = this.mBillingViewModel;
                // BillingViewModel != null
                boolean BillingViewModelJavaLangObjectNull = false;

                BillingViewModelJavaLangObjectNull = (BillingViewModel) != (null);
                // BillingViewModel != null
                if (BillingViewModelJavaLangObjectNull) {
                    // BillingViewModel
                    // ?.onSubscribeButtonClicked()
                    BillingViewModel.onSubscribeButtonClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                SubscriptionMarketingBillingViewModel BillingViewModel = this.mBillingViewModel;
                // BillingViewModel != null
                boolean BillingViewModelJavaLangObjectNull = false;

                BillingViewModelJavaLangObjectNull = (BillingViewModel) != (null);
                // BillingViewModel != null
                if (BillingViewModelJavaLangObjectNull) {
                    // BillingViewModel
                    // ?.onBackClicked()
                    BillingViewModel.onBackClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                SubscriptionMarketingViewModel viewModel = this.mViewModel;
                //  viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);


                //  viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel
                    // ?.onTermsClicked()
                    viewModel.onTermsClicked();
                }
                break;
            }
        }
    }
}
