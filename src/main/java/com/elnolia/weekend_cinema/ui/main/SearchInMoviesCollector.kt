/*
 * Feeds a movie search flow into MainViewModel state, turning each Resource into emissions on the
 * view model's movies, loading and failure flows.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.moviesModels.MoviesResponse

import kotlinx.coroutines.flow.FlowCollector

class SearchInMoviesCollector(private val viewModel: MainViewModel) :
    FlowCollector<Resource<MoviesResponse>> {
    override suspend fun emit(value: Resource<MoviesResponse>) {
        when (value) {
            is Resource.Success -> {
                viewModel._moviesStateFlow.emit(value.value)
                // Loading is cleared only after the response is emitted, so the results are
                // already published when the flag turns false.
                viewModel.loadingStateFLow.emit(false)
            }

            is Resource.Failure -> {
                viewModel.loadingStateFLow.emit(false)
                viewModel._failureStateFlow.emit(value)
            }

            is Resource.Loading -> {
                viewModel.loadingStateFLow.emit(true)
            }
        }
    }
}
