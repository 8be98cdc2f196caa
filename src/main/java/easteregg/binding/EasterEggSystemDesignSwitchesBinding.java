/*
 * Abstract binding for a layout with one material switch. It holds the buttons view model for a
 * subclass to bind and offers static inflate methods that build it.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ott.android.feature.easteregg.EasterEggLayouts;
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel;

public abstract class EasterEggSystemDesignSwitchesBinding extends ViewDataBinding {

    /**
     * Public so callers can reach the switch directly; the subclass binds its checked state.
     */
    public final SwitchMaterial switchMaterial;
    /**
     * Set by the subclass's setViewModel and read both by its bindings and by its inverse
     * listener.
     */
    protected EasterEggSystemDesignButtonsViewModel viewModel;
    protected EasterEggSystemDesignSwitchesBinding(Object bindingComponent, View root, int localFieldCount
        , SwitchMaterial switchMaterial
        ) {
        super(bindingComponent, root, localFieldCount);
        this.switchMaterial = switchMaterial;
    }
    public abstract void setViewModel(EasterEggSystemDesignButtonsViewModel viewModel);

    public static EasterEggSystemDesignSwitchesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EasterEggSystemDesignSwitchesBinding inflate(LayoutInflater inflater,
                          ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates easter_egg_system_design_buttons; the cast fails if that layout's binding class
        // does not extend this type.
        return (EasterEggSystemDesignSwitchesBinding)ViewDataBinding.inflateInternal(inflater, EasterEggLayouts.easter_egg_system_design_buttons, root, attachToRoot, bindingComponent);
    }
}
