/*
 * Binds the show screen's tab bar. The view model's tabs StateFlow supplies a list of tab states
 * that ShowViewBindingsKt.bindTabs renders into a RadioGroup, and a tab click comes back through
 * onClick to select that tab on the view model. Bit 0x1 marks a tab flow emission, 0x2 a new view
 * model and 0x4 a full refresh. All three lead to the same re-read and re-render.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.databinding3.BindingVariables;
import app.episodes.OttShowTabContentUiState;
import app.tier.ui.ShowViewBindingsKt;
import listeners.BindingClickListener;
import listeners.BindingTag;
import tv.tou.android.show.viewmodels.OttShowViewModel;

public class ShowBindingImpl extends ShowBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final BindingTag clickListener;

    public ShowBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private ShowBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (RadioGroup) bindings[1]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        radioGroup.setTag(null);
        setRootTag(root);

        // The listener is handed to bindTabs and reports clicks back to onClick with source id 1
        // and the clicked tab's text.
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    private boolean onItemsChanged(kotlinx.coroutines.flow.StateFlow<List<OttShowTabContentUiState>> items, int fieldId) {
        // Only an _all change marks the tab flow dirty; returning true asks for a rebind.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OttShowViewModel viewModel = showViewModel;
        List<OttShowTabContentUiState> items = null;

        // Any bit in 0x7 re-reads getTabs from the current view model and re-registers it as
        // observed field 0, so later emissions return through onItemsChanged. With no view model,
        // null items are passed to bindTabs.
        if ((dirtyFlags & 0x7L) != 0) {
            kotlinx.coroutines.flow.StateFlow<List<OttShowTabContentUiState>> tabs = null;
            if (viewModel != null) {
                tabs = viewModel.getTabs();
            }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, tabs);

            if (tabs != null) {
                items = tabs.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The same listener instance is passed on every pass, and bindTabs receives the whole
            // current list each time.
            ShowViewBindingsKt.bindTabs(radioGroup, items, clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.viewModel == variableId) {
            setShowViewModel((OttShowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setShowViewModel(OttShowViewModel viewModel) {
        this.showViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((kotlinx.coroutines.flow.StateFlow<List<OttShowTabContentUiState>>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , String text) {
        OttShowViewModel viewModel = showViewModel;
        if (viewModel != null) {
            // The tab is chosen by its text, with true as the second argument. Clicks that arrive
            // before a view model is set are dropped.
            viewModel.selectTab(text, true);
        }
    }
}
