/*
 * Marks the clicked row of a GlideImageAdapter as selected, then redraws every row so the
 * highlight moves.
 */
package app.adapters

import android.view.View

class SelectClickListener(
    private val adapter: GlideImageAdapter,
    private val holder: GlideImageAdapter.ImageViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.selectedPosition = holder.adapterPosition
        adapter.notifyDataSetChanged()
    }
}
