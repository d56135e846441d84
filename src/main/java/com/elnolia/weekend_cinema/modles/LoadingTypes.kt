package com.elnolia.weekend_cinema.modles

/**
 * Which indicator a request drives: the full-screen loading dialog or the paging bar.
 */
enum class LoadingTypes {
    FULL_PROGRESS,
    PAGING_PROGRESS
}
