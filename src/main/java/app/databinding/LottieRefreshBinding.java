/*
 * Declares an abstract base binding that holds a LottieAnimationView and two variables, a UiState
 * model and a SwipeRefreshLayout. Subclasses set the variables through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import state.UiState;

public abstract class LottieRefreshBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;

    /**
     * Protected so subclass setters can store into them. This class offers no getters.
     */
    protected UiState mModel;
    protected SwipeRefreshLayout mRefreshLayout;

    protected LottieRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView lottieView
    ) {
        // The local field count is passed through for subclasses to size their observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
    }
    public abstract void setModel(@Nullable UiState Model);
    public abstract void setRefreshLayout(@Nullable SwipeRefreshLayout RefreshLayout);
}
