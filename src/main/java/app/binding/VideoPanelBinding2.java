/*
 * Shows one of two included option panels, main or video quality, according to the MenuScreen
 * value of the view model's menu-screen flow, and hands the PlayerMenuViewModel to both. Changes
 * to the flow or the view model set bits in mDirtyFlags under the lock. executeBindings takes
 * those bits, recomputes both panels' visibility and then runs each include's bindings. The
 * lifecycle owner, invalidation and pending-binding checks are all forwarded to the two includes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.player.menu.MenuScreen;
import app.player.menu.PlayerMenuViewModel;
import tv.tou.android.video.BR;
import tv.tou.android.video.R;
import visibility.VisibilityUtils;

public class VideoPanelBinding2 extends PanelOptionsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 includes the main panel at slot 1 and the quality panel at slot 2; no other
        // views need ids.
        sIncludes.setIncludes(0, new String[]{"video_panel_options_main", "video_panel_options_video_quality"}, new int[]{1, 2}, new int[]{R.layout.video_panel_options_main, R.layout.video_panel_options_video_quality});
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    // bits 0-2: observed fields, bit 3: view model changed, bit 4: full rebind
    private long mDirtyFlags = -1L;

    public VideoPanelBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 main include, 1 menu-screen flow, 2 quality include, as dispatched
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (CardSectionBinding) bindings[1]
            , (PanelOptionsQualityBinding) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.panelOptionsMain);
        setContainedBinding(this.panelOptionsQuality);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.panelOptionsMain.setLifecycleOwner(owner);
        // Both includes get the owner so that their own flow observers can run.
        this.panelOptionsQuality.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in both masks of executeBindings, so a full rebind sets the visibility and
            // the view models.
            mDirtyFlags = 0x10L;
        }
        panelOptionsMain.invalidateAll();
        panelOptionsQuality.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The panel counts as pending while either include still has work, because executeBindings
        // runs both.
        if (panelOptionsMain.hasPendingBindings()) {
            return true;
        }
        if (panelOptionsQuality.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is stored; any other id returns false.
        if (BR.viewModel == variableId) {
            setPanelViewModel((PlayerMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPanelViewModel(PlayerMenuViewModel ViewModel) {
        this.mPanelViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOptionsMain((CardSectionBinding) object, fieldId);
            case 1 :
                return onChangeSelectedTab((kotlinx.coroutines.flow.StateFlow<MenuScreen>) object, fieldId);
            case 2 :
                return onChangeOptionsQuality((PanelOptionsQualityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionsMain(CardSectionBinding OptionsMain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedTab(kotlinx.coroutines.flow.StateFlow<MenuScreen> SelectedTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionsQuality(PanelOptionsQualityBinding OptionsQuality, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int panelOptionsMainVisibility = 0;
        MenuScreen selectedTabValue = null;

        PlayerMenuViewModel viewModel = this.mPanelViewModel;
        int panelOptionsVideoQualityVisibility = 0;
        kotlinx.coroutines.flow.StateFlow<MenuScreen> selectedTab = null;

        // 0x1a covers bits 1, 3 and 4. A change only in an include (bit 0 or 2) skips straight to
        // running the includes.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectedTab
                    selectedTab = viewModel.getMenuScreenFlow();
                }
                // Registered again on each pass so that a new view model's flow replaces the old
                // observation.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, selectedTab);


                // With a null flow or a null value, neither comparison below holds, so both panels
                // get the false visibility. Example: VIDEO_QUALITY gives the main panel
                // toViewVisibility(false) and the quality panel toVisibility(true).
                if (selectedTab != null) {
                    // read viewModel.selectedTab.value
                    selectedTabValue = selectedTab.getValue();
                }

                // read selectedTab.value == MenuScreen.MAIN
                panelOptionsMainVisibility = VisibilityUtils.toViewVisibility((selectedTabValue) == (MenuScreen.MAIN));
                // read selectedTab.value == MenuScreen.VIDEO_QUALITY
                panelOptionsVideoQualityVisibility = VisibilityUtils.toVisibility((selectedTabValue) == (MenuScreen.VIDEO_QUALITY));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.panelOptionsMain.getRoot().setVisibility(panelOptionsMainVisibility);
            this.panelOptionsQuality.getRoot().setVisibility(panelOptionsVideoQualityVisibility);
        }
        // Example: a menu-screen change alone leaves a snapshot of 0x2. 0x2 & 0x1a updates
        // visibility, but 0x2 & 0x18 is zero, so the view model is not sent again.
        if ((dirtyFlags & 0x18L) != 0) {

            this.panelOptionsMain.setViewModel(viewModel);
            this.panelOptionsQuality.setPanelViewModel(viewModel);
        }
        // The includes run after receiving the view model, so they bind the current one in this
        // same pass.
        ViewDataBinding.executeBindingsOn(panelOptionsMain);
        ViewDataBinding.executeBindingsOn(panelOptionsQuality);
    }

}
