/*
 * Applies category-movie results to MainViewModel and reports progress through setProgress with
 * the caller's LoadingTypes rather than the shared loading flag. On Success it marks the view
 * model as no longer on the main list and records this category.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.LoadingTypes
import com.elnolia.weekend_cinema.modles.moviesModels.MoviesResponse
import kotlinx.coroutines.flow.FlowCollector

class MoviesByCatIdCollector(
    private val viewModel: MainViewModel,
    private val id: String,
    private val progressType: LoadingTypes
) : FlowCollector<Resource<MoviesResponse>> {
    override suspend fun emit(value: Resource<MoviesResponse>) {
        when (value) {
            is Resource.Success -> {
                // Both fields are set before the list is emitted. id must parse as an Int,
                // otherwise toInt throws NumberFormatException and nothing after it runs.
                viewModel.isMainList = false
                viewModel.currentCatId = id.toInt()
                viewModel._moviesByCatIdStateFlow.emit(value.value)
                viewModel.setProgress(progressType, false)
            }
            is Resource.Failure -> {
                // Failure leaves isMainList and currentCatId unchanged.
                viewModel.setProgress(progressType, false)
                viewModel._failureStateFlow.emit(value)
            }
            is Resource.Loading -> {
                viewModel.setProgress(progressType, true)
            }
        }
    }
}
