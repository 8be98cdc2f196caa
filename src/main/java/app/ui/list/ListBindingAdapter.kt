package app.ui.list

import android.widget.LinearLayout
import android.widget.TextView

/** Binding adapter of a container that shows a list of text lines, one view a line. */
object ListBindingAdapter {

    /** Each bind replaces the lines of the previous one; a null list leaves the container empty. */
    @JvmStatic
    fun setItems(container: LinearLayout, items: List<String>?) {
        container.removeAllViews()
        items?.forEach { line ->
            container.addView(TextView(container.context).apply { text = line })
        }
    }
}
