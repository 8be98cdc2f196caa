/*
 * Abstract binding for the material_button layout that exposes a single MaterialButton and
 * declares no variables; ButtonFrameBinding is one concrete subclass that supplies the button. The
 * inflate methods create the binding for LayoutIds.material_button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;
    protected MaterialButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    @NonNull
    public static MaterialButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MaterialButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is implicitly cast to MaterialButtonBinding, so the binding the runtime
        // creates for this layout must extend it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.material_button, root, attachToRoot, bindingComponent);
    }

}
