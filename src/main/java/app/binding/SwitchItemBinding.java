/*
 * Declares the base binding for a row with an icon and a material switch driven by a
 * SwitchItemViewModel. inflate resolves the concrete subclass registered for the switch_item
 * layout id, and setViewModel supplies its data.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.player.menu.SwitchItemViewModel;
import app.databinding3.LayoutIds;

public abstract class SwitchItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final SwitchMaterial toggle;
    /**
     * ToggleRowBinding reads this field in its binding pass and in its click and check callbacks.
     */
    protected SwitchItemViewModel viewModel;

    protected SwitchItemBinding(Object object, View root, int localFieldCount,
                                ImageView icon, SwitchMaterial toggle) {
        super(object, root, localFieldCount);
        this.icon = icon;
        this.toggle = toggle;
    }

    @NonNull
    public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object
                                                    component) {
        // The returned object is whatever binding class is registered for LayoutIds.switch_item,
        // typed as this base.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.switch_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable SwitchItemViewModel AdditionalOptionsViewModel);

}
