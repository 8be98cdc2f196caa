/*
 * Binds the subscription marketing screen to two view models. The marketing view model supplies
 * heading, pricing, dismiss-button and loading flows; the billing view model supplies loading and
 * interactive flows plus the subscribe and back actions. Each StateFlow read in executeBindings is
 * registered under a local field id from 0 to 9, so a new value reaches onFieldChange, which sets
 * the matching dirty bit and returns true to request a rebind. executeBindings copies the bits,
 * recomputes only the values whose masks hit, applies them, and then runs the included marketing
 * block's bindings. StateFlow observation needs a lifecycle owner, and setLifecycleOwner also
 * passes that owner to the included block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.StateFlow;

import app.ui.binding.ViewBindingsKt;
import ott.android.component.shared.ui.button.UnderlineButton;

import callback.ActionClickHandler;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.StringResources;
import app.databinding3.ViewIds;
import app.image.ImageLoadKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import visibility.VisibilityUtils;

import tv.tou.android.iapbilling.viewmodels.BaseSubscriptionBillingViewModel;
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingBillingViewModel;
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingViewModel;

/**
 * Each ActionClickHandler made in the constructor calls back into onClick here with its own source
 * id.
 */
public class SubscriptionMarketingBinding extends SubscriptionMarketingBindingBase implements ActionClickHandler.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include_marketing_block layout sits inside the ConstraintLayout at slot 1 and
        // becomes slot 11 of the bindings array as a nested binding.
        sIncludes.setIncludes(1, new String[]{"include_marketing_block"}, new int[]{11}, new int[]{LayoutIds.include_marketing_block});
        // The three guidelines, the buttons flow and the legal text get slots 12 to 16 only so the
        // base class can hold them; none of them is bound below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline_start, 12);
        sViewsWithIds.put(ViewIds.guideline_end, 13);
        sViewsWithIds.put(ViewIds.guideline_top, 14);
        sViewsWithIds.put(ViewIds.buttons_flow, 15);
        sViewsWithIds.put(ViewIds.legal_text, 16);
    }

    // Dirty flags: 0x1-0x200 follow local field ids 0-9 (observed flows and the included block),
    // 0x400 billingViewModel, 0x800 viewModel, 0x1000 invalidateAll,
    // 0x2000/0x4000 record which branch of the loading check was taken.
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Source ids of the four listeners: mCallback4 is id 1 (close), mCallback3 is id 2
     * (subscribe), mCallback1 is id 3 (back) and mCallback2 is id 4 (terms).
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;

    public SubscriptionMarketingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 17 slots, including the nested binding for the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change (BindingVariables._all) of the dismiss-visibility flow sets bit
     * 0x80. Returning true asks the runtime for a rebind; any other field id is ignored.
     */
    private boolean onChangeViewModelTertiaryActionState(StateFlow<Boolean> viewModelTertiaryActionState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * The billing loading flow, field 2, sets 0x4. That bit is in the loading mask 0x1c14, so it
     * feeds the container's visibility.
     */
    private boolean onChangeBillingViewModelLoadingStateFlow(StateFlow<Boolean> billingViewModelLoadingStateFlow, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * The billing interactive flow, field 3, sets 0x8, which mask 0x1408 picks up to enable or
     * disable the subscribe button.
     */
    private boolean onChangeBillingViewModelInteractiveStateFlow(StateFlow<Boolean> billingViewModelInteractiveStateFlow, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMarketingBlock(LeftDrawableTextViewsBaseBinding marketingBlock, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHeadingVisible(StateFlow<Boolean> viewModelHeadingVisible, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * The marketing loading flow, field 4, sets 0x10, which is also in the loading mask 0x1c14.
     */
    private boolean onChangeViewModelLoadingState(StateFlow<Boolean> viewModelLoadingState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPriceDealVisible(StateFlow<Boolean> viewModelPriceDealVisible, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPriceDealContentDescription(StateFlow<String> viewModelPriceDealContentDescription, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPriceDealText(StateFlow<String> viewModelPriceDealText, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHeading(StateFlow<String> viewModelHeading, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included block gets the same owner, so its observed values follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.marketingBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a flow change during this pass sets
        // a new bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both view models are read once into locals, so every branch of this pass sees the same
        // instances.
        BaseSubscriptionBillingViewModel billingViewModel = mBillingViewModel;
        SubscriptionMarketingViewModel viewModel = mViewModel;
        boolean billingViewModelInteractive;
        // Mask 0x1408 covers a full invalidation, a new billing view model, or a change in its
        // interactive flow. Registering before reading makes a swapped view model replace the old
        // subscription at id 3. A null flow unboxes to false.
        if ((dirtyFlags & 0x1408L) != 0L) {
            // read billingViewModel != null ? billingViewModel.getInteractiveStateFlow() : null
            StateFlow<Boolean> billingViewModelInteractiveStateFlow;
            if (billingViewModel != null) {
                billingViewModelInteractiveStateFlow = billingViewModel.getInteractiveStateFlow();
            } else {
                billingViewModelInteractiveStateFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, billingViewModelInteractiveStateFlow);
            billingViewModelInteractive = safeUnbox(billingViewModelInteractiveStateFlow != null ? billingViewModelInteractiveStateFlow.getValue() : null);
        } else {
            billingViewModelInteractive = false;
        }
        String headingTextValue;
        int headingVisibility;
        boolean viewModelLoading;
        String priceDealContentDescription;
        int tertiaryActionVisibility;
        String priceDealTextValue;
        int priceDealVisibility;
        // Mask 0x1fb7 holds every bit that a marketing-side value depends on. It also includes
        // 0x400 and 0x4, because the loading check involves the billing side. When none of these
        // bits is set, every value takes its default and none of the matching apply blocks below
        // runs.
        if ((0x1fb7L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x1801L) != 0L) {
                // read viewModel != null ? viewModel.getMessageTextFlow() : null
                StateFlow<String> viewModelHeading;
                if (viewModel != null) {
                    viewModelHeading = viewModel.getMessageTextFlow();
                } else {
                    viewModelHeading = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelHeading);
                // With no view model or flow the heading is null, and that null is still passed as
                // the format argument.
                String heading = viewModelHeading != null ? viewModelHeading.getValue() : null;
                // The heading is inserted as an argument into the checkout_title resource string.
                headingTextValue = headingText.getResources().getString(StringResources.checkout_title, heading);
            } else {
                headingTextValue = null;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                // read viewModel != null ? viewModel.isFreeTrialDurationVisible() : null
                StateFlow<Boolean> viewModelHeadingVisible;
                if (viewModel != null) {
                    viewModelHeadingVisible = viewModel.isFreeTrialDurationVisible();
                } else {
                    viewModelHeadingVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelHeadingVisible);
                // Heading visibility comes from the free-trial duration flow; a null view model or
                // flow unboxes to false.
                headingVisibility = VisibilityUtils.visibleOrGone(safeUnbox(viewModelHeadingVisible != null ? viewModelHeadingVisible.getValue() : null));
            } else {
                headingVisibility = 0;
            }
            // Mask 0x1c14 covers a full invalidation, either view model being replaced, or either
            // loading flow changing.
            long loadingFlags = dirtyFlags & 0x1c14L;
            if (loadingFlags != 0L) {
                // read viewModel != null ? viewModel.getLoadingFlow() : null
                StateFlow<Boolean> viewModelLoadingState;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingFlow();
                } else {
                    viewModelLoadingState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelLoadingState);
                viewModelLoading = safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
                if (loadingFlags != 0L) {
                    // Records the branch in the local copy only: 0x4000 when the marketing view
                    // model is loading, 0x2000 otherwise. Only 0x2000 leads to the billing loading
                    // flow being read below.
                    if (viewModelLoading) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                viewModelLoading = false;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                // read viewModel != null ? viewModel.getPricingContentDescription() : null
                StateFlow<String> viewModelPriceDealContentDescription;
                if (viewModel != null) {
                    viewModelPriceDealContentDescription = viewModel.getPricingContentDescription();
                } else {
                    viewModelPriceDealContentDescription = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelPriceDealContentDescription);
                // Content description and price text are plain strings, so they stay null when the
                // flow is null rather than being unboxed.
                if (viewModelPriceDealContentDescription != null) {
                    priceDealContentDescription = viewModelPriceDealContentDescription.getValue();
                } else {
                    priceDealContentDescription = null;
                }
            } else {
                priceDealContentDescription = null;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                // read viewModel != null ? viewModel.getDismissButtonVisible() : null
                StateFlow<Boolean> viewModelTertiaryActionState;
                if (viewModel != null) {
                    viewModelTertiaryActionState = viewModel.getDismissButtonVisible();
                } else {
                    viewModelTertiaryActionState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelTertiaryActionState);
                // Unlike the other toggles, the dismiss button goes through visibleOrInvisible.
                tertiaryActionVisibility = VisibilityUtils.visibleOrInvisible(safeUnbox(viewModelTertiaryActionState != null ? viewModelTertiaryActionState.getValue() : null));
            } else {
                tertiaryActionVisibility = 0;
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                // read viewModel != null ? viewModel.getPricingText() : null
                StateFlow<String> viewModelPriceDealText;
                if (viewModel != null) {
                    viewModelPriceDealText = viewModel.getPricingText();
                } else {
                    viewModelPriceDealText = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelPriceDealText);
                if (viewModelPriceDealText != null) {
                    priceDealTextValue = viewModelPriceDealText.getValue();
                } else {
                    priceDealTextValue = null;
                }
            } else {
                priceDealTextValue = null;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                // read viewModel != null ? viewModel.isSubscriptionPriceVisible() : null
                StateFlow<Boolean> viewModelPriceDealVisible;
                if (viewModel != null) {
                    viewModelPriceDealVisible = viewModel.isSubscriptionPriceVisible();
                } else {
                    viewModelPriceDealVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, viewModelPriceDealVisible);
                priceDealVisibility = VisibilityUtils.visibleOrGone(safeUnbox(viewModelPriceDealVisible != null ? viewModelPriceDealVisible.getValue() : null));
            } else {
                priceDealVisibility = 0;
            }
        } else {
            priceDealVisibility = 0;
            viewModelLoading = false;
            headingTextValue = null;
            headingVisibility = 0;
            priceDealContentDescription = null;
            tertiaryActionVisibility = 0;
            priceDealTextValue = null;
        }
        boolean billingViewModelLoading;
        // Runs only when the loading mask hit and the marketing view model was not loading. For
        // example, loading=true sets 0x4000, this block is skipped, billingViewModelLoading stays
        // false and the container depends on loading=true alone. With loading=false, 0x2000 is set
        // and the billing flow's value decides.
        if ((dirtyFlags & 0x2000L) != 0L) {
            // read billingViewModel != null ? billingViewModel.getLoadingStateFlow() : null
            StateFlow<Boolean> billingViewModelLoadingStateFlow;
            if (billingViewModel != null) {
                billingViewModelLoadingStateFlow = billingViewModel.getLoadingStateFlow();
            } else {
                billingViewModelLoadingStateFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, billingViewModelLoadingStateFlow);
            billingViewModelLoading = safeUnbox(billingViewModelLoadingStateFlow != null ? billingViewModelLoadingStateFlow.getValue() : null);
        } else {
            billingViewModelLoading = false;
        }
        long containerFlags = dirtyFlags & 0x1c14L;
        // The ternary skips the billing value whenever marketing loading is true; either flag
        // being true passes true to visibleOrGone.
        int containerVisibility = containerFlags != 0L ? VisibilityUtils.visibleOrGone(viewModelLoading ? true : billingViewModelLoading) : 0;
        if (containerFlags != 0L) {
            this.marketingContainer.setVisibility(containerVisibility);
        }
        // Listeners and the marketing image are set only on a full invalidation: once from the
        // constructor and again after each invalidateAll. The image URL comes from the
        // marketing_image_url string resource.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.tertiaryActionButton.setOnClickListener(mCallback1);
            this.primaryActionButton.setOnClickListener(mCallback4);
            ImageView primaryActionImageView = this.primaryActionImageView;
            ImageLoadKt.loadImageFromUrl(primaryActionImageView, primaryActionImageView.getResources().getString(StringResources.marketing_image_url), 0, null, null, null);
            this.secondaryActionButton.setOnClickListener(mCallback3);
            this.bottomActionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            this.tertiaryActionButton.setVisibility(tertiaryActionVisibility);
        }
        // One value drives the visibility of both the heading and the subheading.
        if ((dirtyFlags & 0x1802L) != 0L) {
            this.subheadingText.setVisibility(headingVisibility);
            this.headingText.setVisibility(headingVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(this.headingText, headingTextValue);
        }
        // The content description is applied only when its mask hits and the build SDK level is at
        // least 4.
        if ((dirtyFlags & 0x1820L) != 0L && getBuildSdkInt() >= 4) {
            this.priceDealText.setContentDescription(priceDealContentDescription);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            TextViewBindingAdapter.setText(this.priceDealText, priceDealTextValue);
        }
        // The price text takes three values from three separate flows (description, text and
        // visibility), each applied under its own mask.
        if ((0x1a00L & dirtyFlags) != 0L) {
            this.priceDealText.setVisibility(priceDealVisibility);
        }
        if ((dirtyFlags & 0x1408L) != 0L) {
            // The subscribe button's enabled state follows the billing interactive flow; with no
            // flow, false is passed.
            ViewBindingsKt.setButtonEnabled(this.secondaryActionButton, billingViewModelInteractive);
        }
        // The included block runs its pending bindings last, after this binding's own views are
        // updated.
        executeBindingsOn(marketingBlock);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // setBillingViewModel takes the SubscriptionMarketingBillingViewModel subtype, so the cast
        // fails for any other billing view model.
        if (BindingVariables.billingViewModel == variableId) {
            setBillingViewModel((SubscriptionMarketingBillingViewModel) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((SubscriptionMarketingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source id 1 calls close and id 4 calls terms, both on the marketing view model. Id 2
        // calls subscribe and id 3 calls back, both on the billing view model. Each call is
        // skipped when its view model is null, and any other id does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        SubscriptionMarketingViewModel viewModel = mViewModel;
                        if (viewModel != null) {
                            viewModel.onTermsClicked();
                        }
                    }
                } else {
                    SubscriptionMarketingBillingViewModel billingViewModel = mBillingViewModel;
                    if (billingViewModel != null) {
                        billingViewModel.onBackClicked();
                    }
                }
            } else {
                BaseSubscriptionBillingViewModel billingViewModel = mBillingViewModel;
                if (billingViewModel != null) {
                    billingViewModel.onSubscribeButtonClicked();
                }
            }
        } else {
            SubscriptionMarketingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onCloseClicked();
            }
        }
    }

    @Override
    public void setBillingViewModel(@Nullable SubscriptionMarketingBillingViewModel billingViewModel) {
        // Bit 0x400 is in masks 0x1408 and 0x1c14, so the next pass rereads and re-registers the
        // billing flows against the new instance.
        this.mBillingViewModel = billingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingVariables.billingViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SubscriptionMarketingViewModel viewModel) {
        // Bit 0x800 is in the mask of every marketing flow, so a new view model causes all of them
        // to be reread and re-registered.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when this binding has any bit set or when the included block has pending
            // work of its own.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (marketingBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, which every input mask in executeBindings contains. It replaces the
            // existing bits instead of adding to them, and the included block is invalidated too
            // so that it fully rebinds.
            mDirtyFlags = 4096L;
        }
        marketingBlock.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids match the registration ids used in executeBindings. Id 6 is the included
        // marketing block, not a flow; any unknown id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHeading((StateFlow) object, fieldId);
            case 1:
                return onChangeViewModelHeadingVisible((StateFlow) object, fieldId);
            case 2:
                return onChangeBillingViewModelLoadingStateFlow((StateFlow) object, fieldId);
            case 3:
                return onChangeBillingViewModelInteractiveStateFlow((StateFlow) object, fieldId);
            case 4:
                return onChangeViewModelLoadingState((StateFlow) object, fieldId);
            case 5:
                return onChangeViewModelPriceDealContentDescription((StateFlow) object, fieldId);
            case 6:
                return onChangeMarketingBlock((LeftDrawableTextViewsBaseBinding) object, fieldId);
            case 7:
                return onChangeViewModelTertiaryActionState((StateFlow) object, fieldId);
            case 8:
                return onChangeViewModelPriceDealText((StateFlow) object, fieldId);
            case 9:
                return onChangeViewModelPriceDealVisible((StateFlow) object, fieldId);
            default:
                return false;
        }
    }

    private SubscriptionMarketingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ten local fields match ids 0 to 9. The three null arguments sit at positions that
        // get no entry from the bindings array.
        super(bindingComponent, root, 10
                , null
                , (Guideline) bindings[14]
                , (FrameLayout) bindings[10]
                , (UnderlineButton) bindings[7]
                , (Guideline) bindings[13]
                , (Guideline) bindings[12]
                , null
                , (Button) bindings[2]
                , (Flow) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , null
                , (ImageView) bindings[3]
                , (LeftDrawableTextViewsBaseBinding) bindings[11]
                , (TextView) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[9]
                );
        // Tags of the bound views are cleared once mapping is done. setContainedBinding makes the
        // included block a child of this binding.
        this.marketingContainer.setTag(null);
        this.tertiaryActionButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.primaryActionButton.setTag(null);
        this.subheadingText.setTag(null);
        this.headingText.setTag(null);
        this.primaryActionImageView.setTag(null);
        setContainedBinding(this.marketingBlock);
        this.priceDealText.setTag(null);
        this.secondaryActionButton.setTag(null);
        this.bottomActionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ActionClickHandler(this, 4);
        mCallback3 = new ActionClickHandler(this, 2);
        mCallback4 = new ActionClickHandler(this, 1);
        mCallback1 = new ActionClickHandler(this, 3);
        // Called last, after the four listeners exist, so the first pass can install them.
        invalidateAll();
    }
}
