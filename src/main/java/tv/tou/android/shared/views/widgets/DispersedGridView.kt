package tv.tou.android.shared.views.widgets

import android.content.Context
import android.database.Observable
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.databinding3.R

/**
 * Places children in columnCount columns in child order, filling each column top to bottom until
 * it reaches about an equal share of the total height.
 */
class DispersedGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    companion object {

        private const val transparentColor = Color.TRANSPARENT
        private val transparentDrawable = ColorDrawable(transparentColor)

        interface AdapterObserver {

            fun onChanged()
        }

        private class AdapterObservable : Observable<AdapterObserver>() {

            fun dispatchChanged() {
                for (observer in mObservers) {
                    observer.onChanged()
                }
            }
        }
    }

    abstract class Adapter {

        private val observable = AdapterObservable()

        abstract fun getItemCount(): Int
        abstract fun createItemView(parent: ViewGroup, position: Int): View

        fun notifyDataSetChanged() {
            observable.dispatchChanged()
        }

        fun registerDataSetObserver(observer: AdapterObserver) {
            observable.registerObserver(observer)
        }

        fun unregisterDataSetObserver(observer: AdapterObserver) {
            observable.unregisterObserver(observer)
        }
    }

    private data class ColumnContainerModel(val height: Int, val views: List<View>)

    /** Private attributes */

    private val adapterObserver = object : AdapterObserver {

        override fun onChanged() {

            addAdapterViews()
            // The layout request makes onMeasure split the columns again with the newly added
            // children.
            requestLayout()
        }
    }

    private val columns = ArrayList<ColumnContainerModel>()
    private var adapter: Adapter? = null
    private var divider: ColorDrawable = transparentDrawable

    /** Public attributes */

    // Vertical spacing between views
    private var rowSpacing: Int = 0
    // Horizontal spacing between views (columns)
    var columnSpacerWidth: Int = 0

    var columnCount: Int = 1
        set(value) {
            // Values below 1 are clamped to 1, which keeps the divisions by columnCount in
            // computeColumnWidth and onMeasure safe.
            field = if (value < 1) 1 else value
        }

    init {

        // Must be set otherwise onDraw is not invoked! (because ViewGroup's flag by default)
        setWillNotDraw(false)

        // Retrieve styled attributes and configure this view
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DispersedGridView)

        columnSpacerWidth = ta.getDimensionPixelSize(
            R.styleable.DispersedGridView_columnSpacerWidth, 0)
        // Goes through the setter, so an XML value of 0 or less also becomes 1.
        columnCount = ta.getInt(R.styleable.DispersedGridView_columnCount, 1)
        rowSpacing = ta.getDimensionPixelSize(
            R.styleable.DispersedGridView_rowSpacing, 0)
        divider = ColorDrawable(ta.getColor(
            R.styleable.DispersedGridView_dividerColor, transparentColor
        ))

        ta.recycle()
    }

    /**
     * Adapters
     */

    /**
     * Return adapter attached to view
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Adapter> getAdapter(): T? {
        // T is erased, so the cast is checked only against Adapter. A wrong T fails at the
        // caller's use, not here.
        return adapter?.let { it as? T }
    }

    /**
     * Attach adapter to view
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Adapter> attachAdapter(adapter: T): T {

        // Only the first adapter is kept; later calls return the existing one and ignore the
        // argument.
        if (this.adapter == null) {
            setAdapter(adapter)
        }

        return this.adapter!! as T
    }

    /**
     * Set given adapter and attach value adapter new observer
     */
    fun setAdapter(adapter: Adapter) {

        // Unregister from the previous adapter first, so its changes no longer rebuild this view.
        this.adapter?.unregisterDataSetObserver(adapterObserver)
        this.adapter = adapter
        adapter.registerDataSetObserver(adapterObserver)
    }

    /**
     * Add views from attached adapter
     */
    private fun addAdapterViews() {

        // With no adapter the count is 0 and nothing is added.
        val count = adapter?.getItemCount() ?: 0
        for (i in 0 until count) {

            val view = adapter!!.createItemView(this, i)
            addView(view)
        }
    }

    /**
     * Compute width of each column
     */
    private fun computeColumnWidth(layoutWidth: Int): Int {

        // Example: width 1000 without padding, 3 columns, spacer 20: gaps 40, available 960, so
        // each column is 320. A width of 1001 gives 320.33, truncated to 320.
        val columnsGapWidth = (columnCount - 1) * columnSpacerWidth
        val availableWidth = layoutWidth - paddingStart - paddingEnd - columnsGapWidth
        val maxColumnWidth = availableWidth / columnCount.toFloat()

        return maxColumnWidth.toInt()
    }

    /**
     * Compute Rect for each column
     */
    private fun computeColumnRects(
        layoutLeft: Int,
        layoutTop: Int,
        layoutRight: Int
    ): List<Rect> {

        // Rects with:
        // paddingStart is taken into account!
        // paddingTop is handled by the caller (see onLayout)
        val columnWidth = computeColumnWidth(layoutRight - layoutLeft)

        val rects = ArrayList<Rect>()
        // Layout coordinates are in the parent's space and children are placed relative to this
        // view, so the view's own left is subtracted, leaving paddingStart as the first column's
        // left edge.
        var columnLeft = layoutLeft + paddingStart - left

        // Compute left and right borders of each rect
        // and assign them layoutTop top and -1 bottom
        for (i in 0 until columnCount) {

            val columnRight = columnLeft + columnWidth
            // The bottom of -1 is a placeholder; onLayout reads only left, top and right.
            val rect = Rect(columnLeft, layoutTop, columnRight, -1)

            rects.add(rect)
            columnLeft = columnRight + columnSpacerWidth
        }

        return rects
    }

    /**
     * Draw row separations given view
     */
    private fun drawDivider(canvas: Canvas, view: View) {

        // Fills the rowSpacing gap below the view, at the view's width.
        val top = view.bottom
        val bottom = top + rowSpacing
        val left = view.left
        val right = view.right

        divider.setBounds(left, top, right, bottom)
        divider.draw(canvas)
    }

    /**
     * Collect column that will hold views
     */
    private fun collectColumn(startIndex: Int, columnHeight: Float): ColumnContainerModel {

        val columnViews = ArrayList<View>()
        var colHeight = 0

        for (j in startIndex until childCount) {

            val child = getChildAt(j)

            // The check runs before adding, so a column keeps taking views until it reaches or
            // passes the target. Target 300 with heights 200, 150, 100 takes 200 and 150 (350). A
            // target of 0 takes nothing.
            if (colHeight >= columnHeight) {
                break
            }

            colHeight += child.measuredHeight
            columnViews.add(child)
        }

        return ColumnContainerModel(colHeight, columnViews)
    }

    /**
     * Split views into N columns
     */
    private fun splitIntoColumns(estimatedColumnsHeight: Float): List<ColumnContainerModel> {

        val columnsCollection = ArrayList<ColumnContainerModel>()
        var viewStartIndex = 0

        // For each column
        for (i in 0 until columnCount) {

            val group = collectColumn(viewStartIndex, estimatedColumnsHeight)
            columnsCollection.add(group)

            viewStartIndex += group.views.size // Next column continues after the views already taken
        }

        return columnsCollection
    }

    /**
     * Compute total height needed to layout all views
     */
    private fun computeMeasuredHeight(columns: List<ColumnContainerModel>): Int {

        var measuredHeight = -1
        var numberChildren = 0

        for (c in columns) {
            // The tallest column, its row gaps included, sets the height. With >=, a tie takes the
            // view count of the later column.
            if (c.height + c.views.size * rowSpacing >= measuredHeight + numberChildren * rowSpacing) {
                measuredHeight = c.height
                numberChildren = c.views.size
            }
        }

        // Example: a tallest column of 3 views has 4 gaps, one above each view plus one below the
        // last.
        val rowGaps = (numberChildren + 1) * rowSpacing // Top/bottom of each column
        measuredHeight += rowGaps

        return measuredHeight
    }

    /**
     * Layout given column to location
     */
    private fun layoutColumn(c: ColumnContainerModel, left: Int, top: Int, right: Int) {

        // The first view starts one rowSpacing down, leaving room for the top divider that onDraw
        // paints.
        var offsetY = top + rowSpacing
        val availableWidth = right - left

        // Each view in column must have same width but its top will be shifted every time
        for (v in c.views) {

            val height = v.measuredHeight
            layoutChild(v, left, offsetY, availableWidth, height)
            offsetY += height + rowSpacing
        }
    }

    /**
     * Helper to layout a view with given Rect
     */
    private fun layoutChild(view: View, left: Int, top: Int, width: Int, height: Int) {
        view.layout(left, top, left + width, top + height)
    }

    /**
     * ViewGroup overrides
     */

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        for (i in 0 until childCount) {

            val view = getChildAt(i)
            drawDivider(canvas, view)

            // Divider above the views of the first row
            if (view.top == rowSpacing) {
                // Only views at top == rowSpacing get this top divider. layoutColumn places
                // first-row views at paddingTop + rowSpacing, so this matches only when paddingTop
                // is 0.
                divider.setBounds(view.left, 0, view.right, rowSpacing)
                divider.draw(canvas)
            }
        }
    }

    /**
     * Layout full view (calling layoutColumn internally for each group)
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        // Pre-compute column bounds (including width and column start location)
        val measuredTop = t + paddingTop - this.top
        // onLayout's t equals this.top, so measuredTop is paddingTop in this view's own
        // coordinates.
        val colRect = computeColumnRects(l, measuredTop, r)

        // Calling internal method (worker) to layout views in each column
        for (i in 0 until columnCount) {

            val rect = colRect[i]
            // columns is filled by onMeasure, so a measure pass with the same columnCount must
            // come before layout.
            val groups = columns[i]
            layoutColumn(groups, rect.left, rect.top, rect.right)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        val computedWidth = computeColumnWidth(totalWidth)
        // Children are measured at the column width but keep the parent's width mode.
        val measuredWidthSpec = MeasureSpec.makeMeasureSpec(computedWidth, MeasureSpec.getMode(widthMeasureSpec))

        // Measure children with the column width to get their heights
        measureChildren(measuredWidthSpec, heightMeasureSpec)

        // Split variable height items into columns of about equal height
        // Ex: childTotalHeight of 600 and columnCount of 2 will result in columns of ~300 each
        var childTotalHeight = 0
        for (i in 0 until childCount) {

            val child = getChildAt(i)
            childTotalHeight += child.measuredHeight
        }

        // Measure can run several times per layout, so the columns are cleared before they are
        // rebuilt.
        columns.clear()
        val estimatedColHeight = childTotalHeight / columnCount.toFloat()
        val col = splitIntoColumns(estimatedColHeight)
        columns.addAll(col)
        val measuredHeight = computeMeasuredHeight(columns) + paddingTop + paddingBottom

        // The width is the full spec size. The height is always the computed height, whatever the
        // height spec mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight)
    }
}
