/*
 * Scroll listener for a linear list. It calls loadMoreItems when a downward scroll brings the last
 * item into view, unless the subclass reports a load in progress or no more pages.
 */
package com.elnolia.weekend_cinema.utility

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationLinearScrollListener : RecyclerView.OnScrollListener {
    var layoutManager: LinearLayoutManager

    constructor(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (!isLoading && !isLastPage) {
                // Example: 5 visible children starting at position 15 of 20 items gives 20 >= 20,
                // so loading begins. It keeps firing on later scrolls until isLoading turns true.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    loadMoreItems()
                }
            }
        }
    }

    abstract fun loadMoreItems()
    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean
}
