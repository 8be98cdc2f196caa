/*
 * Abstract binding for the top system design layout, with no variables or view fields of its own;
 * its static inflate methods create it from that layout.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ott.android.feature.easteregg.EasterEggLayouts;

public abstract class EasterEggSystemDesignBinding2 extends ViewDataBinding {

    protected EasterEggSystemDesignBinding2(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    public static EasterEggSystemDesignBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that takes the binding component explicitly; the three-argument form calls it.
     */
    @Deprecated
    public static EasterEggSystemDesignBinding2 inflate(LayoutInflater inflater,
                          ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the layout's binding class extends this type; if it does not,
        // ClassCastException is thrown.
        return (EasterEggSystemDesignBinding2)ViewDataBinding.inflateInternal(inflater, EasterEggLayouts.easter_egg_system_design, root, attachToRoot, bindingComponent);
    }
}
