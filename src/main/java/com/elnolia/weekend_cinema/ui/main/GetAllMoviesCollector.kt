/*
 * Maps each Resource<MoviesResponse> state onto MainViewModel, sending progress through
 * setProgress with the loadingType fixed at construction, so different loading kinds can share
 * this collector.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.LoadingTypes
import com.elnolia.weekend_cinema.modles.moviesModels.MoviesResponse
import kotlinx.coroutines.flow.FlowCollector

class GetAllMoviesCollector(
    private val model: MainViewModel,
    private val loadingType: LoadingTypes,
) : FlowCollector<Resource<MoviesResponse>> {
    override suspend fun emit(value: Resource<MoviesResponse>) {
        when (value) {
            is Resource.Failure -> {
                model.setProgress(loadingType, false)
                model._failureStateFlow.emit(value)
            }
            is Resource.Loading -> model.setProgress(loadingType, true)
            is Resource.Success -> {
                // Set before the movies are emitted, so isMainList already reads true for code
                // reacting to the new list; Failure and Loading leave it unchanged.
                model.isMainList = true

                model._moviesStateFlow.emit(value.value)
                model.setProgress(loadingType, false)
            }
        }
    }
}
