/*
 * Maps each Resource<MoviesResponse> state onto MainViewModel through the shared loadingStateFLow
 * rather than setProgress. Success feeds the same _moviesStateFlow as GetAllMoviesCollector but
 * leaves isMainList unchanged.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.moviesModels.MoviesResponse
import kotlinx.coroutines.flow.FlowCollector

class GetMoreEpCollector(private val model: MainViewModel) :
    FlowCollector<Resource<MoviesResponse>> {
    override suspend fun emit(value: Resource<MoviesResponse>) {
        when (value) {
            is Resource.Failure -> {
                model.loadingStateFLow.emit(false)
                model._failureStateFlow.emit(value)
            }
            is Resource.Loading -> model.loadingStateFLow.emit(true)
            is Resource.Success -> {
                // The response is emitted while the loading flag is still true.
                model._moviesStateFlow.emit(value.value)
                model.loadingStateFLow.emit(false)
            }
        }
    }
}
