/*
 * Maps each Resource<CatsResponse> state onto MainViewModel: Loading raises the shared loading
 * flag, Failure lowers it and then publishes the error, and Success publishes the response before
 * lowering it.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.CatsResponse
import kotlinx.coroutines.flow.FlowCollector

class GetCatsCollector(private val model: MainViewModel) : FlowCollector<Resource<CatsResponse>> {
    override suspend fun emit(value: Resource<CatsResponse>) {
        when (value) {
            is Resource.Failure -> {
                model.loadingStateFLow.emit(false)
                model._failureStateFlow.emit(value)
            }
            is Resource.Loading -> model.loadingStateFLow.emit(true)
            is Resource.Success -> {
                // The response reaches _catsStateFlow while the loading flag is still true.
                model._catsStateFlow.emit(value.value)
                model.loadingStateFLow.emit(false)
            }
        }
    }
}
