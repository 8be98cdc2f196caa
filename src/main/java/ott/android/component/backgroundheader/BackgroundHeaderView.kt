/*
 * Shows a header image behind scrolling content. Setting imageUrl loads a resized image with
 * Glide, and the setScrollableTo overloads shift the view up as a ScrollView or RecyclerView
 * scrolls. On save, translationY and the current width go into SavedState. On restore, the saved
 * width becomes imageWidth, which later loads request instead of the live width. SavedState writes
 * the super state, the float offset, a flag and an optional width, and its creator reads them back
 * in that order.
 */
package ott.android.component.backgroundheader

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import app.image.ImageLoadListener as ImageListener
import com.bumptech.glide.Glide as ImageLoader
import app.device.ImageUrlResizer

class BackgroundHeaderView : AppCompatImageView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // MATRIX draws the drawable through the image matrix instead of scaling it to fit the
        // view's bounds.
        this.scaleType = ScaleType.MATRIX
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Set only on restore; while it is null, loads are sized to the view's current width, which is
     * 0 before the first layout pass.
     */
    private var imageWidth: Int? = null
    var imageUrl: String? = null
        set(value) {
            field = value
            // A null URL hides the view and starts no load.
            if (value == null) {
                visibility = View.GONE
            } else {
                // The requested size is imageWidth, or the live width when none was restored;
                // after loading, the callback's boolean decides whether the view is shown or gone.
                ImageLoader.with(this)
                    .load(ImageUrlResizer.withResizeParam(value, imageWidth ?: width))
                    .listener(ImageListener(context) {
                        visibility = if (it) View.VISIBLE else View.GONE
                    })
                    .priority(Priority.IMMEDIATE)
                    .into(this)
            }
        }

    fun setScrollableTo(container: ScrollView) {
        // Sets the offset from the absolute scrollY, so scrolling 120 px down moves the header 120
        // px up; setOnScrollChangeListener replaces any listener the container already had.
        container.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            translationY = -scrollY.toFloat()
        }
    }

    fun setScrollableTo(container: RecyclerView) {
        container.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView reports only deltas, so the offset accumulates: from 0, dy 50 then
                // dy -80 gives -50 then 30, which the clamp turns into 0 so the header never moves
                // below its resting place.
                val value = translationY - dy
                translationY = value.coerceAtMost(0f)
            }
        })
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var bundle = state
        // Only a SavedState is unwrapped; any other Parcelable goes to the superclass unchanged.
        if (state is SavedState) {
            bundle = state.superSavedState ?: bundle
        }
        super.onRestoreInstanceState(bundle)
        // A state that is not SavedState resets the offset to 0 and takes imageWidth from the
        // current width.
        translationY = (state as? SavedState)?.translationY ?: 0f
        imageWidth = (state as? SavedState)?.imageWidth ?: width
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState(), translationY, width)
    }

    class SavedState : BaseSavedState {
        val superSavedState: Parcelable?
        val translationY: Float
        val imageWidth: Int?

        override fun describeContents() = 0

        constructor(
            superSavedState: Parcelable?,
            translationY: Float,
            imageWidth: Int?
        ) : super(superSavedState) {
            this.superSavedState = superSavedState
            this.translationY = translationY
            this.imageWidth = imageWidth
        }

        /**
         * The write order must match createFromParcel: super state, offset, flag, then the width
         * only when the flag is 1.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superSavedState, flags)
            out.writeFloat(translationY)
            // A leading flag tells whether a width follows
            val width = imageWidth
            if (width == null) {
                // Flag 0 means no width; a stored width of 0 still writes flag 1 followed by 0.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(width)
            }
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readFloat(),
                    parcel.readInt().let {
                        // Reads the width only after flag 1, mirroring writeToParcel.
                        if (it == 0) {
                            null
                        } else {
                            parcel.readInt()
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }
}
