/*
 * Maps each Resource from a login flow onto MainViewModel's flows with the same emissions and
 * order as UpdateViewCollector: the UserLogin goes to the login flow, and a failure goes to the
 * failure flow.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.UserLogin

import kotlinx.coroutines.flow.FlowCollector

class UserLoginCollector(private val viewModel: MainViewModel) :
    FlowCollector<Resource<UserLogin>> {
    override suspend fun emit(value: Resource<UserLogin>) {
        when (value) {
            is Resource.Success -> {
                viewModel._loginStateFlow.emit(value.value)
                viewModel.loadingStateFLow.emit(false)
            }

            is Resource.Failure -> {
                viewModel.loadingStateFLow.emit(false)
                viewModel._failureStateFlow.emit(value)
            }

            is Resource.Loading -> {
                // Loading only raises the flag; this collector clears it only when a Success or
                // Failure arrives.
                viewModel.loadingStateFLow.emit(true)
            }
        }
    }
}
