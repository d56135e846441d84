/*
 * Turns each Resource state of the app-load request into MainViewModel updates. Loading raises the
 * shared loading flag. Success publishes the response and then clears the flag. Failure clears the
 * flag and then publishes the failure.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.LoadAppResponse
import kotlinx.coroutines.flow.FlowCollector

class LoadAppCollector(private val viewModel: MainViewModel) :
    FlowCollector<Resource<LoadAppResponse>> {
    override suspend fun emit(value: Resource<LoadAppResponse>) {
        when (value) {
            is Resource.Success -> {
                // The response goes out before the loading flag drops.
                viewModel._loadAppDataStateFlow.emit(value.value)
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
