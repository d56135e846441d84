package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.modles.LoadingTypes

class SetProgress(
    private val progressType: LoadingTypes,
    private val viewModel: MainViewModel,
    private val isLoading: Boolean
) {
    // Routes the loading flag to the state flow that matches the progress type
    suspend operator fun invoke() { when (progressType) {
        // Only the full and paging types have their own flows. Every other LoadingTypes value
        // drives the swipe-to-refresh state.
        LoadingTypes.FULL_PROGRESS ->
            viewModel.loadingStateFLow.emit(isLoading)

        LoadingTypes.PAGING_PROGRESS ->
            viewModel.pagingLoadingStateFLow.emit(isLoading)

        else ->
            viewModel.swipeToRefStateFLow.emit(isLoading)
    } }
}
