/*
 * Declares the base binding for a recommendation row that pairs an icon, a premium tag and a title
 * with a RecommendationCard. Callers get an instance through the static inflate methods, which
 * resolve the concrete subclass through the data binding registry for the layout id, and then push
 * data in with setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ott.android.core.ui.widgets.PremiumTagView;
import app.recommendations.RecommendationCard;
import app.databinding3.LayoutIds;

/**
 * Abstract binding for the video_recommendation_item layout: an icon, a premium tag view and a title, driven by
 * a RecommendationCard set through setViewModel.
 */
public abstract class PremiumTagBinding extends ViewDataBinding {

    /**
     * The subclass constructor resolves these views once and passes them in, and they stay fixed
     * for the life of the binding.
     */
    public final ImageView icon;
    public final PremiumTagView premiumTag;
    public final TextView title;
    protected RecommendationCard mViewModel;

    /**
     * localFieldCount is the number of observables the subclass watches, and it is handed straight
     * to ViewDataBinding.
     */
    protected PremiumTagBinding(Object object, View root, int localFieldCount,
                                ImageView icon, PremiumTagView premiumTag, TextView title) {
        super(object, root, localFieldCount);
        this.icon = icon;
        this.premiumTag = premiumTag;
        this.title = title;
    }

    /**
     * Delegates with the app-wide default DataBindingComponent, so any adapters resolved through a
     * component come from that default.
     */
    @NonNull
    public static PremiumTagBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PremiumTagBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object
                                                    component) {
        // The binding returned is the one registered for LayoutIds.VIDEO_RECOMMENDATION_ITEM, typed as this
        // base.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.VIDEO_RECOMMENDATION_ITEM, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable RecommendationCard viewModel);

}
