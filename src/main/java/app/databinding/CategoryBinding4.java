/*
 * Holds the views of a category header layout for data binding: five image views, a header text
 * with a divider, two expandable texts, a recycler view, content and footer layouts, a constraint
 * Flow, a barrier and three guidelines. The constructor stores each view once in a final field.
 * Inflate passes LayoutIds.category_header to ViewDataBinding.inflateInternal so the library
 * builds the concrete subclass, and that subclass implements the two abstract setters for the
 * header data and the view model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetro.fx.widgets.ExpandableTextView;

import categoryui.CategoryHeader;
import app.databinding3.LayoutIds;
import tv.tou.android.category.viewmodels.OttCategoryViewModel;

public abstract class CategoryBinding4 extends ViewDataBinding {

    /**
     * The header data and the category view model are kept here for the subclass's binding pass to
     * read; this class never assigns them, so they stay null until a subclass setter runs.
     */
    protected CategoryHeader category;
    protected OttCategoryViewModel viewModel;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final Barrier barrier;
    public final ImageView imageFive;
    public final TextView headerText;
    public final View headerDivider;
    public final ExpandableTextView expandableDescription;
    public final Guideline guidelineStart;
    public final RecyclerView recyclerView;
    public final LinearLayout contentLayout;
    public final ExpandableTextView expandableSummary;
    public final LinearLayout footerLayout;
    public final Flow flow;
    public final TextView footerText;
    public final Guideline guidelineEnd;
    public final Guideline guidelineBottom;

    /**
     * Views arrive positionally, so the concrete subclass must pass them in exactly this order.
     * The barrier, guidelines and Flow are layout helpers that are stored alongside the visible
     * views.
     */
    protected CategoryBinding4(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, Barrier barrier, ImageView imageFive, TextView headerText, View headerDivider, ExpandableTextView expandableDescription, Guideline guidelineStart, RecyclerView recyclerView, LinearLayout contentLayout, ExpandableTextView expandableSummary, LinearLayout footerLayout, Flow flow, TextView footerText, Guideline guidelineEnd, Guideline guidelineBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.barrier = barrier;
        this.imageFive = imageFive;
        this.headerText = headerText;
        this.headerDivider = headerDivider;
        this.expandableDescription = expandableDescription;
        this.guidelineStart = guidelineStart;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.expandableSummary = expandableSummary;
        this.footerLayout = footerLayout;
        this.flow = flow;
        this.footerText = footerText;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
    }

    public static CategoryBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component and defers to the deprecated four-argument
        // overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast relies on the library mapping this layout id to a CategoryBinding4 subclass.
        return (CategoryBinding4) ViewDataBinding.inflateInternal(inflater, LayoutIds.category_header, parent, attachToParent, component);
    }

    public abstract void setCategory(CategoryHeader category);

    public abstract void setViewModel(OttCategoryViewModel viewModel);

}
