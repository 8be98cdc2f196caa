/*
 * Declares the abstract binding for the system-design alerts layout, which holds three included
 * SettingsItemBinding views and the alerts view model that a subclass binds through setViewModel.
 * Both inflate methods inflate the layout resource through ViewDataBinding.inflateInternal and
 * cast the result; the shorter one supplies the default binding component.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.SettingsItemBinding;
import app.databinding3.LayoutIds;
import ott.android.feature.easteregg.systemdesign.alerts.EasterEggSystemDesignAlertsViewModel;

public abstract class EasterEggSystemDesignAlertsBinding extends ViewDataBinding {

    // views
    public final SettingsItemBinding mAlertOne;
    public final SettingsItemBinding mAlertTwo;
    public final SettingsItemBinding mAlertThree;

    // view models
    protected EasterEggSystemDesignAlertsViewModel mViewModel;

    //region constructor

    protected EasterEggSystemDesignAlertsBinding(Object component, View view, int index, SettingsItemBinding viewContainer1, SettingsItemBinding viewContainer2, SettingsItemBinding viewContainer3) {
        // index is the count of local observables the subclass registers, passed straight on to
        // ViewDataBinding.
        super(component, view, index);
        mAlertOne = viewContainer1;
        mAlertTwo = viewContainer2;
        mAlertThree = viewContainer3;
    }

    public static EasterEggSystemDesignAlertsBinding inflate(LayoutInflater inflater, ViewGroup rootGroup, boolean attachToRoot) {
        return inflate(inflater, rootGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EasterEggSystemDesignAlertsBinding inflate(LayoutInflater inflater, ViewGroup rootGroup, boolean attachToRoot, Object object) {
        // The cast succeeds only if the inflated layout's binding class extends this one.
        return (EasterEggSystemDesignAlertsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.easterEggSystemDesignAlerts, rootGroup, attachToRoot, object);
    }

    //endregion


    //region binding

    public abstract void setViewModel(EasterEggSystemDesignAlertsViewModel viewModel);

    //endregion
}
