package com.elnolia.weekend_cinema.modles

/**
 * Paging state of a list.
 */
data class PagingModel(
    var currentPage: Int = 1,
    var totalPages: Int = Int.MAX_VALUE,
    var isLastPage: Boolean = false,
    var isLoading: Boolean = false
)
