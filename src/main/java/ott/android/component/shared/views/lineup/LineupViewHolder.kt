package ott.android.component.shared.views.lineup

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds one card view of a lineup; the adapter binds the card view itself. */
class LineupViewHolder(view: View) : RecyclerView.ViewHolder(view)
