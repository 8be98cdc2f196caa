/*
 * Abstract base for the search screen's binding. It exposes eight layout views as public final
 * fields and a nullable view model variable, which a subclass's setViewModel must store and bind.
 * Both static inflate methods go through data binding's internal inflation with LayoutIds.SEARCH.
 * The object they return is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.LayoutIds;

import tv.tou.android.shared.search.viewmodels.OttSearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final SearchView searchInput;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    // variables
    @Nullable
    protected OttSearchViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass uses. The
     * views are assigned once here and never change after that.
     */
    protected SearchBinding(@Nullable Object _bindingComponent, @Nullable View _root,
                            int _localFieldCount, @NonNull ConstraintLayout rootLayout,
                            @NonNull TextView titleText, @NonNull Button actionButton,
                            @NonNull ImageView iconImage, @NonNull RecyclerView resultsList,
                            @NonNull SearchView searchInput, @NonNull Guideline guidelineStart,
                            @NonNull Guideline guidelineEnd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.resultsList = resultsList;
        this.searchInput = searchInput;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static SearchBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, attachToRoot set to true adds the new view to root. When it is
        // false, root only supplies layout parameters, and a null root gives neither.
        return (SearchBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.SEARCH, root, attachToRoot, component);
    }

    /**
     * Each subclass decides how storing the view model updates the views.
     */
    public abstract void setViewModel(@Nullable OttSearchViewModel viewModel);
}
