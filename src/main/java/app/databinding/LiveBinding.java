/*
 * Abstract data-binding holder for the live layout. It exposes a frame container, a RecyclerView
 * and its SwipeRefreshLayout, with two bindable slots: the live view model and an autoplay overlay
 * handler. Instances come from inflate, which passes LayoutIds.live to
 * ViewDataBinding.inflateInternal, and each slot is filled through its own setter, which a
 * concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding3.LayoutIds;
import autoplay.AutoPlayOverlayViewModel;
import tv.tou.android.live.viewmodels.OttLiveViewModel;

public abstract class LiveBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Bindable
    protected OttLiveViewModel liveViewModel;
    /**
     * A separate variable from liveViewModel, with its own setter.
     */
    @Bindable
    protected AutoPlayOverlayViewModel handler;

    protected LiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned view.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.live, root, attachToRoot,
                component);
    }

    public abstract void setLiveViewModel(@Nullable OttLiveViewModel liveViewModel);

    public abstract void setHandler(@Nullable AutoPlayOverlayViewModel handler);
}
