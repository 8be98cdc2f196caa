/*
 * Declares the explore page binding that inflate returns: three lists passed in by the subclass
 * constructor and a bindable view model field. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the FRAGMENT_BROWSE layout id. The shorter one supplies the
 * default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.LayoutIds;
import tv.tou.android.explore.viewmodels.OttBrowseViewModel;

/**
 * Binding of fragment_browse, the phone explore page: its three menu lists and the bindable explore
 * view model.
 */
public abstract class OttBrowseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView mainList;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final RecyclerView tertiaryList;
    @Bindable
    protected OttBrowseViewModel mViewModel;

    protected OttBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RecyclerView mainList, RecyclerView secondaryList, RecyclerView tertiaryList) {
        // _localFieldCount is the number of observed slots, passed through unchanged to the base
        // class.
        super(_bindingComponent, _root, _localFieldCount);
        this.mainList = mainList;
        this.secondaryList = secondaryList;
        this.tertiaryList = tertiaryList;
    }

    @NonNull
    public static OttBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OttBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal's generic result is inferred as OttBrowseBinding here, and attaching to
        // root is left to it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_BROWSE, root, attachToRoot, component);
    }

    @Nullable
    public OttBrowseViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable OttBrowseViewModel viewModel);
}
