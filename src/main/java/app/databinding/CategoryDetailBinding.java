/*
 * Binds a category header screen. The CategoryHeader supplies the image and its height, the title,
 * the expandable summary, the content list visibility, the sponsor row, the sponsor flow and the
 * footer label. Dirty bits are 0x1 for setCategory, 0x2 for setViewModel and 0x4 for
 * invalidateAll. executeBindings recomputes and applies every value only when bit 0x1 or 0x4 is
 * set. Two click listeners, with source ids 1 and 2, route to onClick. There the view model, read
 * at click time, navigates to the clicked link.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;

import categoryui.CategoryHeader;

import listeners.BindingTag;

import app.image.ImageLoadKt;

import app.ui.SizeComparisonKt;

import app.ui.placeholders.ViewBindingsKt;

import listeners.BindingClickListener;

import app.feed.CategoryThumbnail;
import app.feed.ImageSize;
import app.feed.Sponsor;
import app.feed.Sponsors;

import ott.android.component.shared.viewmodels.OttBaseViewModel;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;

import app.ui.accessibility.ItemTextBindingKt;

import app.tier.ui.TierBindings;

import tv.tou.android.category.viewmodels.OttCategoryViewModel;

import visibility.VisibilityUtils;

public class CategoryDetailBinding extends CategoryBinding4 implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to slots 9 to 14. The bound views use slots 0
     * to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.guidelineEnd, 9);
        sViewsWithIds.put(ViewIds.guidelineStart, 10);
        sViewsWithIds.put(ViewIds.imageFive, 11);
        sViewsWithIds.put(ViewIds.headerDivider, 12);
        sViewsWithIds.put(ViewIds.imageTwo, 13);
        sViewsWithIds.put(ViewIds.barrier, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    @NonNull
    private final BindingTag mOnItemClickListener;
    @NonNull
    private final BindingTag mOnActionClickListener;

    // Dirty Flag Values
    private long mDirtyFlags = -1;

    public CategoryDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots in all, indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CategoryDetailBinding(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root,
                                  @NonNull Object[] handleSectionView) {
        // Four superclass view parameters receive null, so those inherited fields are null in this
        // binding and must not be dereferenced here.
        super(bindingComponent, root, 0
                , null
                , (android.widget.ImageView) handleSectionView[11]
                , (android.widget.ImageView) handleSectionView[13]
                , null
                , (androidx.constraintlayout.widget.Barrier) handleSectionView[14]
                , (android.widget.ImageView) handleSectionView[3]
                , (android.widget.TextView) handleSectionView[2]
                , (android.view.View) handleSectionView[12]
                , null
                , (androidx.constraintlayout.widget.Guideline) handleSectionView[10]
                , (androidx.recyclerview.widget.RecyclerView) handleSectionView[7]
                , null
                , (com.syvetro.fx.widgets.ExpandableTextView) handleSectionView[8]
                , (android.widget.LinearLayout) handleSectionView[5]
                , (androidx.constraintlayout.helper.widget.Flow) handleSectionView[6]
                , (android.widget.TextView) handleSectionView[4]
                , (androidx.constraintlayout.widget.Guideline) handleSectionView[9]
                , (androidx.constraintlayout.widget.Guideline) handleSectionView[1]
        );
        // Clears the lookup tags only on views that executeBindings writes to. imageTwo, the
        // guidelines in slots 9 and 10, the barrier and the divider keep theirs.
        this.imageFive.setTag(null);
        this.headerText.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) handleSectionView[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.expandableSummary.setTag(null);
        this.footerLayout.setTag(null);
        this.flow.setTag(null);
        this.footerText.setTag(null);
        this.guidelineBottom.setTag(null);
        setRootTag(root);
        // listeners
        mOnActionClickListener = new BindingClickListener(this, 2);
        mOnItemClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryHeader header = this.category;
        // Non-zero when the category changed (0x1) or everything was invalidated (0x4). A view
        // model change alone (0x2) gives zero.
        long headerDirty = dirtyFlags & 0x5L;
        String title = null;
        int imageHeight = 0;
        // These locals are left uninitialised; both branches below assign every one, so the
        // compiler accepts their later use.
        int titleVisibility;
        int imageVisibility;
        String description;
        String imageUrl;
        String footerDescription;
        int flowVisibility;
        int contentVisibility;
        int descriptionVisibility;
        List<Sponsor> sponsors;
        int sponsorListVisibility;
        int bottomDescriptionVisibility;
        int footerDescriptionVisibility;

        if (headerDirty != 0) {
            boolean showsSponsorFlow = false;
            String bottomDescription;
            List<CategoryThumbnail> content;
            String headerTitle;
            Sponsors footer;
            boolean showsSponsorList;
            ImageSize imageSize;
            // With a null header, every text, list and image value is null and both sponsor flags
            // are false. showsSponsorFlow already starts false at its declaration.
            if (header != null) {
                showsSponsorFlow = header.showsSponsorFlow();
                description = header.getDescription();
                bottomDescription = header.getBottomDescription();
                content = header.getContent();
                headerTitle = header.getTitle();
                footer = header.getSponsors();
                showsSponsorList = header.showsSponsorList();
                imageSize = header.getImageSize();
                imageUrl = header.getImageUrl();
            } else {
                imageUrl = null;
                description = null;
                bottomDescription = null;
                content = null;
                headerTitle = null;
                footer = null;
                imageSize = null;
                showsSponsorList = false;
            }
            // Each visibility is derived from a single input: a boolean flag, or whether a value
            // is present.
            flowVisibility = VisibilityUtils.visibleWhen(showsSponsorFlow);
            descriptionVisibility = VisibilityUtils.visibleWhenPresent(description);
            bottomDescriptionVisibility = VisibilityUtils.visibleWhenPresent(bottomDescription);
            contentVisibility = VisibilityUtils.visibleWhenPresent(content);
            sponsorListVisibility = VisibilityUtils.visibleWhen(showsSponsorList);
            imageHeight = SizeComparisonKt.getScaledHeight(imageSize);
            // the title is shown in place of the image when there is no image URL
            titleVisibility = VisibilityUtils.hiddenWhenPresent(imageUrl);
            imageVisibility = VisibilityUtils.visibleWhenPresent(imageUrl);
            // A null footer leaves both the sponsor list and the label null, so the footer text
            // view gets the visibility for an absent value.
            String footerTextValue = null;
            if (footer != null) {
                sponsors = footer.getSponsors();
                footerTextValue = footer.getLabel();
            } else {
                sponsors = null;
            }
            footerDescriptionVisibility = VisibilityUtils.visibleWhenPresent(footerTextValue);
            footerDescription = footerTextValue;
            title = headerTitle;
        } else {
            // Placeholder values: the apply block below uses the same headerDirty test, so these
            // are never written to views.
            description = null;
            imageUrl = null;
            sponsors = null;
            footerDescription = null;
            bottomDescriptionVisibility = 0;
            footerDescriptionVisibility = 0;
            flowVisibility = 0;
            sponsorListVisibility = 0;
            contentVisibility = 0;
            titleVisibility = 0;
            imageVisibility = 0;
            descriptionVisibility = 0;
        }
        // The same condition as the compute block guarantees that every value applied here was set
        // there.
        if (headerDirty != 0) {
            ViewBindingsKt.setImageHeight(this.imageFive, imageHeight);
            this.imageFive.setVisibility(imageVisibility);
            // The title doubles as the accessibility text for the image, so the image is announced
            // with the category title when it replaces the title.
            ItemTextBindingKt.setAccessibilityText(this.imageFive, title);
            ImageLoadKt.loadImageFromUrl(this.imageFive, imageUrl, 0, null, null, null);
            TextViewBindingAdapter.setText(this.headerText, title);
            this.headerText.setVisibility(titleVisibility);
            ItemTextBindingKt.setAccessibilityText(this.headerText, title);
            this.recyclerView.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.expandableSummary, description);
            this.expandableSummary.setVisibility(descriptionVisibility);
            this.footerLayout.setVisibility(sponsorListVisibility);
            // The same sponsor list feeds both the row and the flow. Each shows or hides
            // independently through showsSponsorList and showsSponsorFlow.
            TierBindings.bindSponsorRow(this.footerLayout, sponsors, mOnItemClickListener);
            this.flow.setVisibility(flowVisibility);
            TierBindings.bindSponsorFlow(this.flow, sponsors, mOnActionClickListener);
            TextViewBindingAdapter.setText(this.footerText, footerDescription);
            this.footerText.setVisibility(footerDescriptionVisibility);
            // The guideline's visibility follows whether a bottom description is present. The
            // bottom description text itself is not written to any view here.
            this.guidelineBottom.setVisibility(bottomDescriptionVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.category == variableId) {
            // Throws ClassCastException if the value is not a CategoryHeader.
            setCategory((CategoryHeader) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((OttCategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable CategoryHeader Category) {
        this.category = Category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.category);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OttCategoryViewModel ViewModel) {
        // Bit 0x2 lies outside the 0x5 mask, so a rebind changes no views. The view model is only
        // read later, in onClick.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x4 lies inside headerDirty's mask, so the next pass
            // rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, @NonNull String link) {
        // Both source ids do the same thing: the link is passed to navigateToDeepLink on the
        // current view model. If no view model is set, the click is ignored.
        switch (sourceId) {
            case 1: {

                OttBaseViewModel viewModel = this.viewModel;


                if (viewModel != null) {

                    viewModel.navigateToDeepLink(link);
                }
                break;
            }
            case 2: {

                OttBaseViewModel viewModel = this.viewModel;


                if (viewModel != null) {

                    viewModel.navigateToDeepLink(link);
                }
                break;
            }
        }
    }
}
