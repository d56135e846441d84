/*
 * Adds paging state to BaseViewModel: a flow marking page loads and a PagingModel. resetPagination
 * puts that model back to page 1, with no known total (Int.MAX_VALUE), not the last page and not
 * loading.
 */
package com.elnolia.weekend_cinema.base

import com.elnolia.weekend_cinema.modles.PagingModel

import kotlinx.coroutines.flow.MutableStateFlow

open class BasePagingViewModel : BaseViewModel() {

    var pagingLoadingStateFLow = MutableStateFlow(false)

    val pagingViewModel = PagingModel()


    fun resetPagination() {
        pagingViewModel.currentPage = 1
        pagingViewModel.totalPages = Int.MAX_VALUE
        pagingViewModel.isLastPage = false
        pagingViewModel.isLoading = false

    }
}
