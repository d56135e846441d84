package com.elnolia.weekend_cinema.utility

import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView

abstract class PaginationNestedScrollListener(private val mScrollView: NestedScrollView) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // The scroll view must have at least one child, or reading its bottom fails.
        val view = mScrollView.getChildAt(mScrollView.childCount - 1)
        // For example, with a child bottom of 2000, height 800 and scrollY 1200, diff is 0. Any
        // pixel short of the end gives a positive diff.
        val diff: Int = view.bottom - (mScrollView.height + mScrollView.scrollY)

        // Load more once the last child's bottom is reached
        if (!isLoading && !isLastPage && diff == 0) {
            loadMoreItems()
        }
    }

    abstract fun loadMoreItems()
    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean
}
