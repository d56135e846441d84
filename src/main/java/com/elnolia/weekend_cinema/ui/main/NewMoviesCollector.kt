/*
 * Maps Resource states of the new-movies request onto MainViewModel. Loading sets the loading
 * flag. Success emits the NewMovies value and then clears the flag. Failure clears the flag and
 * then forwards the failure.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.newMovies.NewMovies
import kotlinx.coroutines.flow.FlowCollector

class NewMoviesCollector(private val viewModel: MainViewModel) : FlowCollector<Resource<NewMovies>> {
    override suspend fun emit(value: Resource<NewMovies>) {
        when (value) {
            is Resource.Success -> {
                viewModel._newMoviesStateFlow.emit(value.value)
                viewModel.loadingStateFLow.emit(false)
            }
            is Resource.Failure -> {
                viewModel.loadingStateFLow.emit(false)
                // The whole Resource.Failure is forwarded to the failure flow, not just its error.
                viewModel._failureStateFlow.emit(value)
            }
            is Resource.Loading -> {
                viewModel.loadingStateFLow.emit(true)
            }
        }
    }
}
