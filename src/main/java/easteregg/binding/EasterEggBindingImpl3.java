/*
 * Binds the easter-egg settings layout to an EasterEggViewModel. The constructor resolves 76 view
 * slots, hands most of them to the base class and builds one numbered click or text handler per
 * control, and every handler is routed back through onClick or onEditTextChanged. The long bit set
 * mDirtyFlags records what needs a refresh: 0x1 and 0x2 for the two observed LiveData values, 0x4
 * for a new view model and 0x8 for a full invalidation. setViewModel, invalidateAll and the
 * LiveData callbacks only set bits and request a rebind. executeBindings later takes and clears
 * those bits under the lock, reads just the values they cover and writes them into the views.
 */
package easteregg.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.util.List;

import bindingadapters.ButtonBindingAdapters;
import callback.ActionClickHandler;
import callback.TextChangeListener;
import chromecast.TabItem;
import callbacks.BooleanCallback;
import tv.tou.android.video.BR;
import ott.android.feature.easteregg.EasterEggViewModel;
import app.databinding3.ViewIds;
import tv.tou.android.interactors.environment.models.Environment;

public class EasterEggBindingImpl3 extends EasterEggBaseBinding implements ActionClickHandler.ClickHandler, TextChangeListener.TextChangeHandler {

    // views
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to binding slots 29 to 75, the views that mapBindings finds by id
     * rather than by binding tag; each such view lands at the slot number given here, so the
     * indices the constructor reads must match these values.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null means the layout has no included layouts for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.row29, 29);
        sViewsWithIds.put(ViewIds.label30, 30);
        sViewsWithIds.put(ViewIds.divider31, 31);
        sViewsWithIds.put(ViewIds.row32, 32);
        sViewsWithIds.put(ViewIds.label33, 33);
        sViewsWithIds.put(ViewIds.divider34, 34);
        sViewsWithIds.put(ViewIds.divider35, 35);
        sViewsWithIds.put(ViewIds.divider36, 36);
        sViewsWithIds.put(ViewIds.divider37, 37);
        sViewsWithIds.put(ViewIds.divider38, 38);
        sViewsWithIds.put(ViewIds.row39, 39);
        sViewsWithIds.put(ViewIds.label40, 40);
        sViewsWithIds.put(ViewIds.divider41, 41);
        sViewsWithIds.put(ViewIds.row42, 42);
        sViewsWithIds.put(ViewIds.label43, 43);
        sViewsWithIds.put(ViewIds.divider44, 44);
        sViewsWithIds.put(ViewIds.row45, 45);
        sViewsWithIds.put(ViewIds.label46, 46);
        sViewsWithIds.put(ViewIds.divider47, 47);
        sViewsWithIds.put(ViewIds.row48, 48);
        sViewsWithIds.put(ViewIds.label49, 49);
        sViewsWithIds.put(ViewIds.divider50, 50);
        sViewsWithIds.put(ViewIds.divider51, 51);
        sViewsWithIds.put(ViewIds.row52, 52);
        sViewsWithIds.put(ViewIds.label53, 53);
        sViewsWithIds.put(ViewIds.divider54, 54);
        sViewsWithIds.put(ViewIds.row55, 55);
        sViewsWithIds.put(ViewIds.label56, 56);
        sViewsWithIds.put(ViewIds.divider57, 57);
        sViewsWithIds.put(ViewIds.row58, 58);
        sViewsWithIds.put(ViewIds.label59, 59);
        sViewsWithIds.put(ViewIds.divider60, 60);
        sViewsWithIds.put(ViewIds.row61, 61);
        sViewsWithIds.put(ViewIds.label62, 62);
        sViewsWithIds.put(ViewIds.divider63, 63);
        sViewsWithIds.put(ViewIds.row64, 64);
        sViewsWithIds.put(ViewIds.label65, 65);
        sViewsWithIds.put(ViewIds.divider66, 66);
        sViewsWithIds.put(ViewIds.label67, 67);
        sViewsWithIds.put(ViewIds.divider68, 68);
        sViewsWithIds.put(ViewIds.divider69, 69);
        sViewsWithIds.put(ViewIds.container70, 70);
        sViewsWithIds.put(ViewIds.divider71, 71);
        sViewsWithIds.put(ViewIds.container72, 72);
        sViewsWithIds.put(ViewIds.container73, 73);
        sViewsWithIds.put(ViewIds.container74, 74);
        sViewsWithIds.put(ViewIds.button75, 75);
    }

    // view fields
    private final LinearLayout mRootLayout;
    /**
     * Slot 24; executeBindings gives it the sixth-row icon action (handler id 15).
     */
    private final ImageView mImageView;
    /**
     * Slot 28; executeBindings writes the view model's user agent string into it.
     */
    private final TextView mTitleView;

    // handlers
    private final View.OnClickListener fifthRowClick;
    /**
     * Each handler carries a fixed id that onClick or onEditTextChanged switches on. Ids 1 to 4
     * and 7 to 18 are clicks, and 5 and 6 are the timeout and interval text watchers. Each one is
     * built once in the constructor and reused by every later rebind.
     */
    private final View.OnClickListener fifthRowIconClick;
    private final TextViewBindingAdapter.AfterTextChanged intervalTextWatcher;
    private final View.OnClickListener appInstanceIdClick;
    private final TextViewBindingAdapter.AfterTextChanged timeoutTextWatcher;
    private final View.OnClickListener rcIdClick;
    private final View.OnClickListener fourthRowClick;
    private final View.OnClickListener urbanAirshipIdClick;
    private final View.OnClickListener firstButtonClick;
    private final View.OnClickListener thirdRowClick;
    private final View.OnClickListener savedValueClick;
    private final View.OnClickListener secondRowClick;
    private final View.OnClickListener sixthRowClick;
    private final View.OnClickListener thirdButtonClick;
    private final View.OnClickListener firstRowClick;
    private final View.OnClickListener secondButtonClick;
    private final View.OnClickListener accessTokenClick;
    private final View.OnClickListener sixthRowIconClick;

    // dirty flags
    private long mDirtyFlags = -1L;

    //region constructor

    public EasterEggBindingImpl3(DataBindingComponent component, View view) {
        // Resolves 76 slots, 0 to 75, from the inflated view: slots 29 to 75 come through
        // sViewsWithIds and the rest through the layout's binding tags.
        this(component, view, ViewDataBinding.mapBindings(component, view, 76, sIncludes, sViewsWithIds));
    }

    private EasterEggBindingImpl3(DataBindingComponent component, View view, Object[] bindings) {
        // The 2 is the number of local observables this binding can register, matching observer
        // slots 0 (access token) and 1 (rc id) in executeBindings. The remaining arguments pass
        // the resolved views in the order the base constructor declares them, so the slot numbers
        // here decide which view each base field holds.
        super(component, view, 2
                // @formatter:off
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[52]
                , (RelativeLayout) bindings[42]
                , (RelativeLayout) bindings[29]
                , (RelativeLayout) bindings[32]
                , (FrameLayout) bindings[70]
                , (RelativeLayout) bindings[61]
                , (RelativeLayout) bindings[21]
                , (View) bindings[54]
                , (View) bindings[44]
                , (View) bindings[31]
                , (View) bindings[35]
                , (View) bindings[34]
                , (View) bindings[69]
                , (View) bindings[63]
                , (View) bindings[66]
                , (View) bindings[37]
                , (View) bindings[36]
                , (View) bindings[47]
                , (View) bindings[51]
                , (View) bindings[50]
                , (View) bindings[41]
                , (View) bindings[38]
                , (View) bindings[60]
                , (View) bindings[71]
                , (View) bindings[68]
                , (View) bindings[57]
                , (TextView) bindings[11]
                , (ImageView) bindings[12]
                , (TextView) bindings[53]
                , (SwitchCompat) bindings[8]
                , (TextView) bindings[43]
                , (TextView) bindings[33]
                , (Spinner) bindings[2]
                , (FrameLayout) bindings[73]
                , (Button) bindings[27]
                , (Button) bindings[25]
                , (TextView) bindings[17]
                , (ImageView) bindings[18]
                , (TextView) bindings[62]
                , (Spinner) bindings[1]
                , (TextView) bindings[30]
                , (ImageView) bindings[22]
                , (TextView) bindings[67]
                , (TextView) bindings[40]
                , (SwitchCompat) bindings[7]
                , (TextView) bindings[19]
                , (ImageView) bindings[20]
                , (TextView) bindings[65]
                , (FrameLayout) bindings[74]
                , (Button) bindings[75]
                , (TextView) bindings[15]
                , (ImageView) bindings[16]
                , (TextView) bindings[59]
                , (TextView) bindings[13]
                , (ImageView) bindings[14]
                , (TextView) bindings[56]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[45]
                , (TextView) bindings[46]
                , (EditText) bindings[9]
                , (TextView) bindings[49]
                , (RelativeLayout) bindings[48]
                , (EditText) bindings[10]
                , (RelativeLayout) bindings[39]
                , (RelativeLayout) bindings[64]
                , (RelativeLayout) bindings[58]
                , (Button) bindings[26]
                , (FrameLayout) bindings[72]
                , (LinearLayout) bindings[23]
                , (RelativeLayout) bindings[55]
                // @formatter:on
        );
        // Each bound view's tag is reset to null once mapping is done; setRootTag at the end then
        // links the root view to this binding.
        secondRow.setTag(null);
        fifthRow.setTag(null);
        accessTokenText.setTag(null);
        accessTokenIcon.setTag(null);
        demoScreensSwitch.setTag(null);
        chromecastListSpinner.setTag(null);
        thirdButton.setTag(null);
        firstButton.setTag(null);
        appInstanceIdText.setTag(null);
        appInstanceIdIcon.setTag(null);
        envListSpinner.setTag(null);
        fifthRowIcon.setTag(null);
        testScreenButtonsSwitch.setTag(null);
        rcIdText.setTag(null);
        rcIdIcon.setTag(null);
        savedValueText.setTag(null);
        savedValueIcon.setTag(null);
        urbanAirshipIdText.setTag(null);
        urbanAirshipIdIcon.setTag(null);
        firstRow.setTag(null);
        fourthRow.setTag(null);
        thirdRow.setTag(null);
        timeOutInput.setTag(null);
        intervalInput.setTag(null);
        // Slot 0 is the root LinearLayout, kept here rather than in the base class.
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        mImageView = (ImageView) bindings[24];
        mImageView.setTag(null);
        mTitleView = (TextView) bindings[28];
        mTitleView.setTag(null);
        secondButton.setTag(null);
        sixthRow.setTag(null);
        setRootTag(view);

        // handlers
        fifthRowClick = new ActionClickHandler(this, 12);
        // Ids must match the case labels in onClick and onEditTextChanged. For example,
        // fifthRowIconClick (13) lands in case 13, which calls navigateToFifthTestScreen, the same
        // action as fifthRowClick (12).
        fifthRowIconClick = new ActionClickHandler(this, 13);
        intervalTextWatcher = new TextChangeListener(this, 6);
        appInstanceIdClick = new ActionClickHandler(this, 10);
        timeoutTextWatcher = new TextChangeListener(this, 5);
        rcIdClick = new ActionClickHandler(this, 11);
        fourthRowClick = new ActionClickHandler(this, 4);
        urbanAirshipIdClick = new ActionClickHandler(this, 8);
        firstButtonClick = new ActionClickHandler(this, 16);
        thirdRowClick = new ActionClickHandler(this, 3);
        savedValueClick = new ActionClickHandler(this, 9);
        secondRowClick = new ActionClickHandler(this, 2);
        sixthRowClick = new ActionClickHandler(this, 14);
        thirdButtonClick = new ActionClickHandler(this, 18);
        firstRowClick = new ActionClickHandler(this, 1);
        secondButtonClick = new ActionClickHandler(this, 17);
        accessTokenClick = new ActionClickHandler(this, 7);
        // All handlers must exist before invalidateAll below, because the first executeBindings
        // pass attaches them to the views.
        sixthRowIconClick = new ActionClickHandler(this, 15);

        // invoke
        invalidateAll();
    }

    //endregion


    //region onChange

    private boolean onChangeViewModelTitle(LiveData<String> value, int fieldId) {
        boolean ret = false;
        // Called for observer slot 0, which executeBindings registers as the access-token
        // LiveData. A whole-value change (BR._all) sets bit 0x1, so the next pass rewrites only
        // accessTokenText; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            // The monitor guards mDirtyFlags against executeBindings, which swaps it to zero under
            // the same lock.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            ret = true;
        }
        return ret;
    }

    private boolean onChangeViewModelSubtitle(LiveData<String> value, int fieldId) {
        boolean ret = false;
        // Observer slot 1 is the rc id LiveData; bit 0x2 makes the next pass rewrite only
        // rcIdText.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            ret = true;
        }
        return ret;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // index is the observer slot given to updateLiveDataRegistration, and an unknown slot
        // reports no change. The casts assume slots 0 and 1 only ever hold LiveData<String>.
        switch (index) {
            case 0:
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    //endregion


    //region binding

    @Override
    @SuppressWarnings({"ConstantConditions", "AndroidUnresolvedRes"})
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared in one locked step, so a change flagged while this pass runs
        // lands in the fresh mDirtyFlags and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // fields
        boolean value1Enabled = false;
        // Locals keep their defaults (false or null) when the view model is null, so the matching
        // views are then bound to cleared values rather than skipped.
        boolean value7Enabled = false;
        String viewModelSafeAppInstanceId = null;
        String viewModelIntervalValue = null;
        String viewModelSafeSavedValue = null;
        BooleanCallback viewModelIsValue5Checked = null;
        String viewModelAccessToken = null;
        BooleanCallback viewModelIsValue1Checked = null;
        List<Environment> viewModelSafeEnvironments = null;
        String viewModelSafeUrbanAirshipId = null;
        TabItem viewModelCurrentSuppDevice = null;
        List<TabItem> viewModelSuppDeviceNames = null;
        Environment viewModelCurrentEnv = null;
        String viewModelTimeOutValue = null;
        String viewModelRcId = null;
        String viewModelSerialNumber = null;

        // view models
        EasterEggViewModel viewModel = this.viewModel;

        // calculations
        if ((dirtyFlags & 0xf) != 0) {

            // Mask 0xc means a new view model (0x4) or a full invalidation (0x8); only then are
            // the fourteen plain getters read, because LiveData changes alone (0x1, 0x2) don't
            // touch them. Example: after setViewModel the flags are 0x4, and 0x4 & 0xc is nonzero,
            // so every value is reloaded.
            if ((dirtyFlags & 0xc) != 0) {
                if (viewModel != null) {
                    value1Enabled = viewModel.isDebugFlagSet();
                    viewModelIsValue5Checked = viewModel.getSettingsCallback();
                    viewModelIntervalValue = viewModel.getLogstashInterval();
                    viewModelSafeAppInstanceId = viewModel.getAppInstanceId();
                    viewModelCurrentSuppDevice = viewModel.getCurrentChromecastReceiver();
                    viewModelSafeEnvironments = viewModel.getEnvironments();
                    viewModelSafeUrbanAirshipId = viewModel.getUrbanAirshipId();
                    viewModelSafeSavedValue = viewModel.getSavedValue();
                    viewModelSuppDeviceNames = viewModel.getChromecastReceivers();
                    viewModelTimeOutValue = viewModel.getTimeoutValue();
                    viewModelSerialNumber = viewModel.getUserAgent();
                    viewModelIsValue1Checked = viewModel.getDebugCallback();
                    value7Enabled = viewModel.isPreferenceEnabledValue();
                    viewModelCurrentEnv = viewModel.getCurrentEnvironment();
                }
            }

            // Mask 0xd adds the access-token bit 0x1 to the view-model bits. After a token change
            // alone the flags are 0x1, so only this block and the matching setText run.
            if ((dirtyFlags & 0xd) != 0) {
                LiveData<String> accessTokenLiveData = null;
                if (viewModel != null) {
                    accessTokenLiveData = viewModel.getAccessTokenLiveData();
                }
                // observe viewModel.accessToken
                updateLiveDataRegistration(0, accessTokenLiveData);
                // The registration just above runs even when the LiveData is null, which drops any
                // earlier observer for slot 0. A null LiveData or an unset value leaves the token
                // text null.
                if (accessTokenLiveData != null) {
                    viewModelAccessToken = accessTokenLiveData.getValue();
                }
            }

            // The same pattern for the rc id, using bit 0x2 and observer slot 1.
            if ((dirtyFlags & 0xe) != 0) {
                LiveData<String> rcIdLiveData = null;
                if (viewModel != null) {
                    rcIdLiveData = viewModel.getRcIdLiveData();
                }
                // observe viewModel.rcId
                updateLiveDataRegistration(1, rcIdLiveData);
                if (rcIdLiveData != null) {
                    viewModelRcId = rcIdLiveData.getValue();
                }
            }
        }

        // views
        if ((dirtyFlags & 0x8) != 0) {
            // listeners
            secondRow.setOnClickListener(secondRowClick);
            // Listeners are attached only on full invalidation (0x8), because the handlers belong
            // to this binding, not to the view model. A later setViewModel is reached through
            // this.viewModel when a click happens, so the listeners need no rebinding.
            fifthRow.setOnClickListener(fifthRowClick);
            accessTokenIcon.setOnClickListener(accessTokenClick);
            thirdButton.setOnClickListener(thirdButtonClick);
            firstButton.setOnClickListener(firstButtonClick);
            appInstanceIdIcon.setOnClickListener(appInstanceIdClick);
            fifthRowIcon.setOnClickListener(fifthRowIconClick);
            rcIdIcon.setOnClickListener(rcIdClick);
            savedValueIcon.setOnClickListener(savedValueClick);
            urbanAirshipIdIcon.setOnClickListener(urbanAirshipIdClick);
            firstRow.setOnClickListener(firstRowClick);
            fourthRow.setOnClickListener(fourthRowClick);
            thirdRow.setOnClickListener(thirdRowClick);
            // The watchers call afterTextChanged with ids 5 and 6, forwarding edits to
            // onEditTextChanged. The other adapter arguments are null, so no before-change or
            // on-change callbacks are installed.
            TextViewBindingAdapter.setTextWatcher(timeOutInput, null, null, timeoutTextWatcher, null);
            TextViewBindingAdapter.setTextWatcher(intervalInput, null, null, intervalTextWatcher, null);
            // The image in slot 24 shares the sixth-row icon action (id 15) rather than having a
            // handler of its own.
            mImageView.setOnClickListener(sixthRowIconClick);
            secondButton.setOnClickListener(secondButtonClick);
            sixthRow.setOnClickListener(sixthRowClick);
        }

        // Runs on a token change (0x1) or on any view-model refresh (0x4, 0x8).
        if ((dirtyFlags & 0xd) != 0) {
            // api calls
            TextViewBindingAdapter.setText(accessTokenText, viewModelAccessToken);
        }

        // Both switches take their checked state and callback from the view model, and each
        // spinner gets its item list together with the current item.
        if ((dirtyFlags & 0xc) != 0) {
            // api calls
            CompoundButtonBindingAdapter.setChecked(demoScreensSwitch, value7Enabled);
            ButtonBindingAdapters.setCheckedCallback(demoScreensSwitch, viewModelIsValue5Checked);
            SpinnerBindingAdapters.setChromecastReceivers(chromecastListSpinner, viewModelSuppDeviceNames, viewModelCurrentSuppDevice);
            TextViewBindingAdapter.setText(appInstanceIdText, viewModelSafeAppInstanceId);
            SpinnerBindingAdapters.setEnvironments(envListSpinner, viewModelSafeEnvironments, viewModelCurrentEnv);
            CompoundButtonBindingAdapter.setChecked(testScreenButtonsSwitch, value1Enabled);
            ButtonBindingAdapters.setCheckedCallback(testScreenButtonsSwitch, viewModelIsValue1Checked);
            TextViewBindingAdapter.setText(savedValueText, viewModelSafeSavedValue);
            TextViewBindingAdapter.setText(urbanAirshipIdText, viewModelSafeUrbanAirshipId);
            // TextViewBindingAdapter.setText leaves the text alone when it already matches, so
            // rewriting these edit fields doesn't disturb text that is already in sync with the
            // view model.
            TextViewBindingAdapter.setText(timeOutInput, viewModelTimeOutValue);
            TextViewBindingAdapter.setText(intervalInput, viewModelIntervalValue);
            TextViewBindingAdapter.setText(mTitleView, viewModelSerialNumber);
        }

        // Runs on an rc id change (0x2) or on any view-model refresh (0x4, 0x8).
        if ((dirtyFlags & 0xe) != 0) {
            // api calls
            TextViewBindingAdapter.setText(rcIdText, viewModelRcId);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it wasn't applied. A value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((EasterEggViewModel) value);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EasterEggViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            // Bit 0x4 makes the next pass reload every plain value and re-register both LiveData
            // observers, while the listeners stay as they are because 0x8 isn't set.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that viewModel changed, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 present before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. The value 0x8 alone matches every mask in
            // executeBindings (0xf, 0xc, 0xd, 0xe and 0x8), so it forces a complete rebind that
            // includes the listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int index, View view) {
        // index is the id fixed when the handler was built in the constructor, and a null view
        // model turns the click into a no-op. Row and icon pairs share actions: 12 and 13 both
        // open the fifth test screen, and 14 and 15 both open the sixth.
        switch (index) {
            case 1: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToFirstTestScreen();
                }
                break;
            }
            case 2: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToSecondTestScreen();
                }
                break;
            }
            case 3: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToThirdTestScreen();
                }
                break;
            }
            case 4: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToFourthTestScreen();
                }
                break;
            }
            case 7: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAccessTokenButtonClicked();
                }
                break;
            }
            case 8: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCopyUrbanAirshipIdClicked();
                }
                break;
            }
            case 9: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCopySavedValueClicked();
                }
                break;
            }
            case 10: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCopyAppInstanceIdClicked();
                }
                break;
            }
            case 11: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCopyRcIdClicked();
                }
                break;
            }
            case 12: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToFifthTestScreen();
                }
                break;
            }
            case 13: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToFifthTestScreen();
                }
                break;
            }
            case 14: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToSixthTestScreen();
                }
                break;
            }
            case 15: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToSixthTestScreen();
                }
                break;
            }
            // Ids 16 to 18 come from the first, second and third buttons, set up in
            // executeBindings.
            case 16: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClearCacheClicked();
                }
                break;
            }
            case 17: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClearSettingsButtonClicked();
                }
                break;
            }
            case 18: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClearSettingsClicked();
                }
                break;
            }
        }
    }

    //endregion


    //region handlers

    @Override
    public final void onEditTextChanged(int index, Editable editable) {
        // Ids 5 and 6 belong to the timeout and interval watchers. The text is passed on as a
        // String, and a null view model or Editable drops the change.
        switch (index) {
            case 5: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null && editable != null) {
                    editable.toString();
                    viewModel.onTimeoutChanged(editable.toString());
                }
                break;
            }
            case 6: {
                EasterEggViewModel viewModel = this.viewModel;
                if (viewModel != null && editable != null) {
                    editable.toString();
                    viewModel.onIntervalChanged(editable.toString());
                }
                break;
            }
        }
    }

    //endregion
}
