/*
 * Shows the three badge icons from the view model twice over, across six badge views, with no
 * includes and no observed fields. setViewModel and invalidateAll set bits in a two-bit mask and
 * ask for a rebind. executeBindings takes and clears the mask and reads the default, clock and
 * live badges when either bit is set. It then hands each badge to the badge binding adapter for
 * two views.
 */
package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.BadgeIcon;
import ott.android.component.shared.views.widgets.BadgeView;
import tv.tou.android.video.BR;
import ott.android.feature.easteregg.systemdesign.badges.EasterEggSystemDesignBadgesViewModel;

public class EasterEggSystemDesignBadgesBindingImpl extends EasterEggSystemDesignBadgesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final BadgeView badgePrimary;
    private final BadgeView badgeSecondary;
    private final BadgeView badgeTertiary;
    private final BadgeView badgePrimaryAlt;
    private final BadgeView badgeSecondaryAlt;
    private final BadgeView badgeTertiaryAlt;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    public EasterEggSystemDesignBadgesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root layout at 0 and the six badge views at 1 to 6, all found by tag
        // because no id table is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EasterEggSystemDesignBadgesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so only setViewModel or invalidateAll can start
        // a rebind.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgePrimary = (BadgeView) bindings[1];
        this.badgePrimary.setTag(null);
        this.badgeSecondary = (BadgeView) bindings[2];
        this.badgeSecondary.setTag(null);
        this.badgeTertiary = (BadgeView) bindings[3];
        this.badgeTertiary.setTag(null);
        this.badgePrimaryAlt = (BadgeView) bindings[4];
        this.badgePrimaryAlt.setTag(null);
        this.badgeSecondaryAlt = (BadgeView) bindings[5];
        this.badgeSecondaryAlt.setTag(null);
        this.badgeTertiaryAlt = (BadgeView) bindings[6];
        this.badgeTertiaryAlt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 forces a rebind without a view model change; it passes the 0x3 test in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag read is the only state checked, since this binding has no includes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field was ever registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only the viewModel id is handled; other ids return false. A value of the wrong type
            // throws ClassCastException.
            setViewModel((EasterEggSystemDesignBadgesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EasterEggSystemDesignBadgesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 records a new view model, null included.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings to run later.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock keeps a request that arrives during binding for
            // the next pass.
            this.dirtyFlags = 0;
        }
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getClockBadge()
        BadgeIcon viewModelClockBadge = null;
        // viewModel.getDefaultBadge()
        BadgeIcon viewModelDefaultBadge = null;
        // viewModel.getLiveBadge()
        BadgeIcon viewModelThirdBadge = null;
        // viewModel
        EasterEggSystemDesignBadgesViewModel viewModel = this.viewModel;



        // Both bits share one 0x3 test, so any pass after setViewModel or invalidateAll rebinds
        // all six views; for example 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            // With a null view model the three badges stay null, and null is bound to every view.
            if (viewModelJavaLangObjectNull) {


                // read viewModel.getDefaultBadge()
                viewModelDefaultBadge = viewModel.getDefaultBadge();
                // read viewModel.getClockBadge()
                viewModelClockBadge = viewModel.getClockBadge();
                // read viewModel.getLiveBadge()
                viewModelThirdBadge = viewModel.getLiveBadge();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each badge feeds two views: default to primary and primaryAlt, clock to secondary
            // and secondaryAlt, live to tertiary and tertiaryAlt.
            bindingadapters.BadgeBindingAdapters.bindBadge(this.badgePrimary, viewModelDefaultBadge);
            bindingadapters.BadgeBindingAdapters.bindBadge(this.badgeSecondary, viewModelClockBadge);
            bindingadapters.BadgeBindingAdapters.bindBadge(this.badgeTertiary, viewModelThirdBadge);
            bindingadapters.BadgeBindingAdapters.bindBadge(this.badgePrimaryAlt, viewModelDefaultBadge);
            bindingadapters.BadgeBindingAdapters.bindBadge(this.badgeSecondaryAlt, viewModelClockBadge);
            bindingadapters.BadgeBindingAdapters.bindBadge(this.badgeTertiaryAlt, viewModelThirdBadge);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
