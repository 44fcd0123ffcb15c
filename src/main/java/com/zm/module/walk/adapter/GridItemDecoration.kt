/*
 * Insets every item equally on all sides, so neighbours sit twice the inset apart.
 */
package com.zm.module.walk.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space, in dp, around each item of a grid.
 */
class GridItemDecoration(private val space: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts dp to pixels and truncates: 5 dp at density 2.75 gives 13.75, so 13 px.
        val px = (space * view.resources.displayMetrics.density).toInt()
        outRect.set(px, px, px, px)
    }
}
