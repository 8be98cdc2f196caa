/*
 * Abstract binding base that exposes the layout's icon ImageView and keeps a checked flag in
 * mChecked, whose setter setChecked each concrete subclass must supply.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    protected boolean mChecked;
    protected CheckableImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
    public abstract void setChecked(boolean checked);
}
