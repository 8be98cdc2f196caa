/*
 * Holds a material switch and its label from the toggle_switch layout. The constructor fixes both
 * views, and inflate obtains the concrete subclass through ViewDataBinding.inflateInternal. It
 * declares no bound variables of its own, so callers work with the switch through the two public
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.databinding3.LayoutIds;

public abstract class ToggleSwitchBinding extends ViewDataBinding {

    public final SwitchMaterial toggleSwitch;
    public final TextView toggleLabel;

    protected ToggleSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchMaterial toggleSwitch, TextView toggleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleSwitch = toggleSwitch;
        this.toggleLabel = toggleLabel;
    }

    public static ToggleSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToggleSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The three-argument inflate passes DataBindingUtil's default component here, and the cast
        // assumes LayoutIds.toggle_switch maps to a subclass of this type.
        return (ToggleSwitchBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.toggle_switch, parent, attachToParent, component);
    }

}
