/*
 * Abstract data-binding holder for the show layout, exposing a RadioGroup and one bindable show
 * view model. inflate passes LayoutIds.show to ViewDataBinding.inflateInternal, a concrete
 * subclass implements setShowViewModel, and getShowViewModel reads the stored value back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;
import tv.tou.android.show.viewmodels.OttShowViewModel;

public abstract class ShowBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup radioGroup;
    @Bindable
    protected OttShowViewModel showViewModel;

    protected ShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          RadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
    }

    @NonNull
    public static ShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.show, root, attachToRoot,
                component);
    }

    public abstract void setShowViewModel(@Nullable OttShowViewModel showViewModel);

    /**
     * Returns the protected field directly, so the result is null until a view model has been
     * stored.
     */
    public OttShowViewModel getShowViewModel() {
        return showViewModel;
    }
}
