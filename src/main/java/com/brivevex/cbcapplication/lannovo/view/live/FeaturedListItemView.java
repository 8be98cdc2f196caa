/*
 * Card view that shows a SearchResultItem's title, optional subtitle, SVOD flag and image. Each
 * constructor ends in initView, which injects dependencies and inflates the layout. Subclasses
 * override initView to inflate their own layout and find their own views. bind fills the views and
 * hands the image to loadImage, and detaching from the window clears the image through the same
 * injected loader.
 */
package com.brivevex.cbcapplication.lannovo.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindableView;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;
import com.brivevex.cbcapplication.ImageLoader;
import com.lannovo.ui.view.AspectImageContainer;

import content.SearchResultItem;

import javax.inject.Inject;

public class FeaturedListItemView extends FrameLayout implements BindableView<SearchResultItem> {

	protected TextView titleView;
	protected TextView subtitleView;
	protected TextView svodFlagView;
	protected AspectImageContainer imageContainer;
	protected LinearLayout titleContainer;

	@Inject
	protected ImageLoader imageLoader;

	public FeaturedListItemView(@NonNull Context context) {
		this(context, null, 0);
	}

	public FeaturedListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FeaturedListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// This runs while the constructor chain is still in progress, so a subclass override
		// executes before that subclass's own field initializers.
		initView();
	}

	@Override
	public void bind(SearchResultItem item) {
		setTitle(item.getTitle());
		// The subtitle shows only when the item asks for it and the text is non-null and
		// non-empty. Every other case uses GONE, so the subtitle takes no space.
		if (item.showsSubtitle() && item.getSubtitle() != null && !item.getSubtitle().isEmpty()) {
			setSubtitle(item.getSubtitle());
			setSubtitleVisibility(VISIBLE);
		} else {
			setSubtitleVisibility(GONE);
		}

		svodFlagView.setVisibility(item.isSvod() ? VISIBLE : GONE);
		loadImage(item);
	}

	public void initView() {
		// Injection comes first, so imageLoader is set before bind or detach use it.
		ComponentContainer.getInstance().inject(this);

		inflate(getContext(), R.layout.layout_featured_list_item, this);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		imageContainer = findViewById(R.id.featured_list_item_image);
		titleView = findViewById(R.id.featured_item_title);
		subtitleView = findViewById(R.id.featured_item_subtitle);
		svodFlagView = findViewById(R.id.svod_flag);
		titleContainer = findViewById(R.id.title_container);
	}

	protected void loadImage(SearchResultItem item) {
		imageLoader.load(item, getImageView());
	}

	public AspectImageContainer getImageView() {
		return imageContainer;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The clear is skipped when the layout has no image container or the container has no
		// image view.
		if (imageContainer != null && imageContainer.getImageView() != null) {
			imageLoader.clear(imageContainer.getImageView());
		}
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
