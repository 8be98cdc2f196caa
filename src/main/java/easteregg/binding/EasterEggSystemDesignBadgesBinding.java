/*
 * Abstract binding type for the badges layout. It holds the screen's badges view model, leaves
 * setViewModel to a subclass, and offers static inflate methods that build the binding from that
 * layout.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ott.android.feature.easteregg.EasterEggLayouts;
import ott.android.feature.easteregg.systemdesign.badges.EasterEggSystemDesignBadgesViewModel;

public abstract class EasterEggSystemDesignBadgesBinding extends ViewDataBinding {

    protected EasterEggSystemDesignBadgesViewModel viewModel;
    protected EasterEggSystemDesignBadgesBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(EasterEggSystemDesignBadgesViewModel viewModel);

    public static EasterEggSystemDesignBadgesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EasterEggSystemDesignBadgesBinding inflate(LayoutInflater inflater,
                          ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the badges layout and returns its binding; the cast fails if
        // that layout's binding class does not extend this type.
        return (EasterEggSystemDesignBadgesBinding)ViewDataBinding.inflateInternal(inflater, EasterEggLayouts.easter_egg_system_design_badges, root, attachToRoot, bindingComponent);
    }
}
