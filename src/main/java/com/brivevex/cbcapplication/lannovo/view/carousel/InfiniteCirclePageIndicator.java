/*
 * Draws one dot for each real item of a looping ViewPager and fills the dot of the current item.
 * The indicator registers itself as the pager's page-change listener. It reduces each pager
 * position modulo the adapter's real count, stores the result in currentPage or selectedPage,
 * invalidates, and forwards every event to an optional outer listener. Measuring and drawing use
 * the same radius and count, so the measured size fits the drawn row. A pager with an
 * IndicatorAdapter must be bound through setViewPager or bind before setCurrentItem is called.
 */
package com.brivevex.cbcapplication.lannovo.view.carousel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import ca.cbc.android.cbctv.R;

public class InfiniteCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private static final int HORIZONTAL = 0;
	private static final int VERTICAL = 1;

	/**
	 * Dot radius in pixels. Dot centres sit three radii apart, so neighbouring dots are separated
	 * by a gap of one radius.
	 */
	private float radius;
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int orientation = HORIZONTAL;
	/**
	 * Dot index from 0 to count - 1, taken from settled scrolls and selections. The fill uses it
	 * when snap is off, and custom fill colours are always looked up by it.
	 */
	private int currentPage;
	/**
	 * Dot index drawn when snap is on. Only onPageSelected and state restore change it.
	 */
	private int selectedPage;
	/**
	 * Stored only when the pager reports an offset of zero, so the fill dot rests on whole
	 * positions.
	 */
	private float positionOffset;
	private int scrollState;
	private boolean centered = true;
	private boolean snap = false;

	/**
	 * Sizes the long axis. An exact spec wins, and an unbound pager takes the spec size. Otherwise
	 * the size is count dots of diameter 2r with gaps of r between them, plus padding and one
	 * pixel, capped by the spec under AT_MOST.
	 */
	private int measureWidth(int measureSpec) {
		int result;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			if (viewPager == null) {
				result = specSize;
			} else {
				int count = ((IndicatorAdapter) viewPager.getAdapter()).getRealCount();
				// For example, 4 dots of radius 4 give 32 + 12 + 1 = 45 px plus the left and right
				// padding.
				result = (int) (getPaddingLeft() + getPaddingRight()
					+ (count * 2 * radius) + (count - 1) * radius + 1);
				if (specMode == MeasureSpec.AT_MOST) {
					result = Math.min(result, specSize);
				}
			}
		}
		return result;
	}

	/**
	 * Sizes the short axis to one diameter plus padding and one pixel. Radius 4 gives 9 px plus
	 * padding, capped under AT_MOST.
	 */
	private int measureHeight(int measureSpec) {
		int result;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	/**
	 * Allows rebinding of the view pager
	 * @param viewPager view pager with adapter set
	 * @param startPage position to start at
	 */
	public void bind(@NonNull ViewPager viewPager, int startPage) {
		// Binding has to come first, because setCurrentItem throws while no pager is bound.
		this.setViewPager(viewPager);
		this.setCurrentItem(startPage);
	}

	public int getFillColor() {
		return fillPaint.getColor();
	}

	public int getOrientation() {
		return orientation;
	}

	public int getPageColor() {
		return pagePaint.getColor();
	}

	public float getRadius() {
		return radius;
	}

	public int getStrokeColor() {
		return strokePaint.getColor();
	}

	public float getStrokeWidth() {
		return strokePaint.getStrokeWidth();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Kept so that onPageSelected can tell whether a drag or settle is still in progress.
		scrollState = state;

		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		// Callbacks with a non-zero offset mid-swipe are only forwarded. For example, position 7
		// with 5 real items selects dot 2.
		if (positionOffset == 0) {
			int totalDataCount = ((IndicatorAdapter) viewPager.getAdapter()).getRealCount();
			currentPage = (totalDataCount != 0) ? (position % totalDataCount) : 0;
			this.positionOffset = positionOffset;

			invalidate();
		}

		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {

		// Without snap, a selection that arrives while the pager is still dragging or settling is
		// skipped. The dot then follows the settled onPageScrolled call instead.
		if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
			int totalDataCount = ((IndicatorAdapter) viewPager.getAdapter()).getRealCount();
			currentPage = (totalDataCount != 0) ? (position % totalDataCount) : 0;
			selectedPage = currentPage;

			invalidate();
		}

		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the state came from onSaveInstanceState below. requestLayout then
		// re-measures and redraws with the restored dot.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPage = savedState.currentPage;
		selectedPage = currentPage;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Only the dot index is persisted. Colours, radius and orientation come from code and
		// resources again.
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.currentPage = currentPage;
		return savedState;
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
		invalidate();
	}

	public void setCurrentItem(int item) {
		// The pager is the only source of the real count, so this call needs a prior bind.
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(item);
		// Stores the item reduced modulo the real count, so virtual pager positions map onto a dot.
		int totalDataCount = ((IndicatorAdapter) viewPager.getAdapter()).getRealCount();
		currentPage = (totalDataCount != 0) ? (item % totalDataCount) : 0;
		invalidate();
	}

	public void setFillColor(int fillColor) {
		fillPaint.setColor(fillColor);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Any value other than the two constants throws. A valid change re-measures, because onMeasure
	 * swaps the axes.
	 */
	public void setOrientation(int orientation) {
		switch (orientation) {
			case HORIZONTAL:
			case VERTICAL:
				this.orientation = orientation;
				requestLayout();
				break;

			default:
				throw new IllegalArgumentException(
					"Orientation must be either HORIZONTAL or VERTICAL.");
		}
	}

	public void setPageColor(int pageColor) {
		pagePaint.setColor(pageColor);
		invalidate();
	}

	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	/**
	 * Set whether to snap the selected indicator +1 position to the next view.
	 */
	public void setSnap(boolean snap) {
		this.snap = snap;
		invalidate();
	}

	public void setStrokeColor(int strokeColor) {
		strokePaint.setColor(strokeColor);
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		strokePaint.setStrokeWidth(strokeWidth);
		invalidate();
	}

	public void setViewPager(ViewPager view) {
		// Binding the same pager again does nothing, so its listener is left in place.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			// Clears the old pager's listener so that it stops driving this indicator.
			viewPager.setOnPageChangeListener(null);
		}
		// An adapter is required, because measuring and drawing read the real count from it.
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		viewPager = view;
		// This replaces any listener already set on the pager. Other code should register through
		// this indicator's setOnPageChangeListener, which receives every forwarded event.
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	/**
	 * Parcelable state that appends the dot index after the base View state. The write order in
	 * writeToParcel must match the read order in the Parcel constructor.
	 */
	static class SavedState extends BaseSavedState {
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
		int currentPage;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			currentPage = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
		}
	}

	public InfiniteCirclePageIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
	}

	public InfiniteCirclePageIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		//Load defaults from resources
		if (isInEditMode()) {
			// In the layout editor the paints keep their defaults and the radius stays 0, so no
			// dots show.
			return;
		}

		final Resources res = getResources();

		pagePaint.setStyle(Paint.Style.FILL);
		pagePaint.setColor(res.getColor(R.color.default_circle_indicator_page_color));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(res.getColor(R.color.default_circle_indicator_stroke_color));
		strokePaint.setStrokeWidth(res.getDimension(R.dimen.default_circle_indicator_stroke_width));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(res.getColor(R.color.default_circle_indicator_fill_color));
		radius = res.getDimension(R.dimen.default_circle_indicator_radius);
	}

	@Override
	protected void onDraw(@NonNull Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a pager is bound, and nothing is drawn when the adapter has no
		// real items.
		if (viewPager == null) {
			return;
		}

		IndicatorAdapter indicatorAdapter = (IndicatorAdapter) viewPager.getAdapter();
		int count = indicatorAdapter.getRealCount();

		if (count == 0) {
			return;
		}

		// A stale index past the end, such as after the data shrank, moves the pager to the last
		// item and skips this frame. setCurrentItem invalidates, so the next draw uses the
		// corrected index.
		if (currentPage >= count) {
			setCurrentItem(count - 1);
			return;
		}

		int longSize;
		int longPaddingBefore;
		int longPaddingAfter;
		int shortPaddingBefore;
		if (orientation == HORIZONTAL) {
			longSize = getWidth();
			longPaddingBefore = getPaddingLeft();
			longPaddingAfter = getPaddingRight();
			shortPaddingBefore = getPaddingTop();
		} else {
			longSize = getHeight();
			longPaddingBefore = getPaddingTop();
			longPaddingAfter = getPaddingBottom();
			shortPaddingBefore = getPaddingLeft();
		}

		// The spacing between dot centres is three radii: radius 4 gives 12 px.
		final float threeRadius = radius * 3;
		final float shortOffset = shortPaddingBefore + radius;
		float longOffset = longPaddingBefore + radius;
		if (centered) {
			// Shifts the row by half the free space minus half the row length. For example, 200 px
			// free and 4 dots of radius 4 give 100 − 24 = 76.
			longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * threeRadius) / 2.0f);
		}

		float dX;
		float dY;

		// With a stroke, the fill shrinks by half the stroke width so that it sits inside the
		// ring. Radius 4 with stroke 2 gives a fill radius of 3.
		float pageFillRadius = radius;
		if (strokePaint.getStrokeWidth() > 0) {
			pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
		}

		//Draw stroked circles
		for (int iLoop = 0; iLoop < count; iLoop++) {
			// The centre of dot i lies i × 3r along the row from longOffset. With radius 4, dot 2
			// sits at longOffset + 24.
			float drawLong = longOffset + (iLoop * threeRadius);
			if (orientation == HORIZONTAL) {
				dX = drawLong;
				dY = shortOffset;
			} else {
				dX = shortOffset;
				dY = drawLong;
			}

			// Only paint fill if not completely transparent
			if (indicatorAdapter.hasCustomColors()) {
				pagePaint.setColor(indicatorAdapter.getPageColor(iLoop));
			}
			if (pagePaint.getAlpha() > 0) {
				canvas.drawCircle(dX, dY, pageFillRadius, pagePaint);
			}

			// Only paint stroke if a stroke width was non-zero
			if (pageFillRadius != radius) {
				// A shrunken fill radius means the stroke width is positive, so the ring is drawn
				// at the full radius.
				canvas.drawCircle(dX, dY, radius, strokePaint);
			}
		}

		//Draw the filled circle according to the current scroll
		float cx = (snap ? selectedPage : currentPage) * threeRadius;
		// With snap, the fill sits on selectedPage with no offset. Otherwise it sits on
		// currentPage plus the stored offset, both scaled by 3r.
		if (!snap) {
			cx += (positionOffset * threeRadius);
		}
		if (orientation == HORIZONTAL) {
			dX = longOffset + cx;
			dY = shortOffset;
		} else {
			dX = shortOffset;
			dY = longOffset + cx;
		}

		// When custom colours are on, pagePaint still holds the last dot's colour from the loop
		// above.
		if (indicatorAdapter.hasCustomColors()) {
			fillPaint.setColor(indicatorAdapter.getFillColor(currentPage));
		}

		canvas.drawCircle(dX, dY, radius, fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Vertical orientation swaps the specs, so the count-based size always applies to the long
		// axis.
		if (orientation == HORIZONTAL) {
			setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
		} else {
			setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
		}
	}
}
