package com.elnolia.weekend_cinema.modles

/**
 * Paging state of a list. isLastPage and isLoading are lastPage and loading under their other
 * names.
 */
data class PagingModel(
    var currentPage: Int = 1,
    var totalPages: Int = Int.MAX_VALUE,
    var lastPage: Boolean = false,
    var loading: Boolean = false
) {
    val isLastPage: Boolean
        get() = lastPage

    var isLoading: Boolean
        get() = loading
        @JvmName("setIsLoading")
        set(value) {
            loading = value
        }
}
