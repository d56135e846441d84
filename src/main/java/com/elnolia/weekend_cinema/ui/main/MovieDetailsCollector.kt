/*
 * Routes movie-details Resource states into MainViewModel. It shares the view model's loading flag
 * and failure flow with the other collectors, so the request that emits last decides the flag's
 * value.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.movieDetialsModels.MovieDetailsResponse
import kotlinx.coroutines.flow.FlowCollector

class MovieDetailsCollector(private val viewModel: MainViewModel) :
    FlowCollector<Resource<MovieDetailsResponse>> {
    override suspend fun emit(value: Resource<MovieDetailsResponse>) {
        when (value) {
            is Resource.Success -> {
                // The details are published before the loading flag is cleared. Failure runs in
                // the opposite order.
                viewModel._movieDetailsStateFlow.emit(value.value)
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
