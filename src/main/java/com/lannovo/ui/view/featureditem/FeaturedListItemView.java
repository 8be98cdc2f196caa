/*
 * Shows one feed item as a card with an image, a title, an optional subtitle and a flag that
 * appears only for items marked as SVOD. Every constructor inflates the card layout into the view
 * itself and caches its child views through init, using the image loader from the service locator.
 * bind then copies the item's title, sets the subtitle and flag visibility, and passes the image
 * container to the image loader.
 */
package com.lannovo.ui.view.featureditem;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovo.ui.IdResources;
import com.lannovo.ui.LayoutResources;
import com.lannovo.ui.services.ImageLoader;
import com.lannovo.ui.services.ServiceLocator;
import com.lannovo.ui.view.AspectImageContainer;
import com.lannovo.ui.view.BindableView;
import com.lannovo.ui.view.Selectable;

import model.data.core.content.ContentItem;
import model.data.core.feed.FeedItem;

public class FeaturedListItemView extends FrameLayout implements BindableView<FeedItem>, Selectable {

    protected ImageLoader imageLoader;
    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView svodFlagView;
    protected AspectImageContainer imageView;
    protected LinearLayout titleContainer;

    public FeaturedListItemView(Context context) {
        this(context, null, 0);
    }

    public FeaturedListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeaturedListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(ServiceLocator.getInstance().getImageLoader());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FeaturedListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(ServiceLocator.getInstance().getImageLoader());
    }

    /**
     * Must run before bind, because every other method reads the child views and the image loader
     * that it assigns; the constructors call it with the service locator's loader.
     */
    public void init(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        inflate(getContext(), LayoutResources.layout_featured_list_item, this);
        // The card fills its parent's width and takes only the height its content needs.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageView = findViewById(IdResources.featured_list_item_image);
        titleView = findViewById(IdResources.featured_item_title);
        subtitleView = findViewById(IdResources.featured_item_subtitle);
        svodFlagView = findViewById(IdResources.svod_flag);
        titleContainer = findViewById(IdResources.title_container);
    }

    @Override
    public void bind(FeedItem item) {
        setTitle(item.getTitle());
        // The subtitle shows only when the item asks for it and the text is non-null and
        // non-empty; GONE rather than INVISIBLE removes the space it would take. Both branches set
        // the visibility, so binding the view again never keeps the previous item's state.
        if(item.showsSubtitle() && item.getSubtitle() != null && !item.getSubtitle().isEmpty()){
            setSubtitle(item.getSubtitle());
            setSubtitleVisibility(VISIBLE);
        } else {
            setSubtitleVisibility(GONE);
        }

        // The SVOD flag follows the same rule and is set both ways on every bind.
        svodFlagView.setVisibility(item.isSvod() ? VISIBLE : GONE);

        bindImage(item);
    }

    @Override
    public void bindPlaceholder(ContentItem item) {

    }

    /**
     * The loader gets the whole feed item and the container returned by getImageView(), so an
     * override of getImageView() also changes where the image is drawn.
     */
    protected void bindImage(FeedItem feedItem) {
        imageLoader.loadImage(feedItem, getImageView());
    }

    /**
     * returns the view that is used to display the featured item's image
     */
    public AspectImageContainer getImageView() {
        return imageView;
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setSubtitleVisibility(int visibility) {
        subtitleView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
