/*
 * Abstract base for the icon layout's binding. It holds the image and label views that a generated
 * subclass passes in, and it inflates the layout through data binding's internal inflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;

public abstract class IconBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;


    protected IconBaseBinding(@Nullable Object _bindingComponent, @Nullable View _root,
                              int _localFieldCount, @NonNull ImageView icon, @NonNull TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static IconBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component and delegates to the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static IconBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot set to false, so the caller must add the root
        // view to a hierarchy. The cast expects LayoutIds.ICON to produce a binding of this type.
        return (IconBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.ICON, null, false, component);
    }
}
