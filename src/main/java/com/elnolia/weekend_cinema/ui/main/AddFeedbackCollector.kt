/*
 * Maps each Resource<UserLogin> state onto MainViewModel: Loading raises the shared loading flag,
 * Failure lowers it and then publishes the error, and Success publishes the login before lowering
 * it.
 */
package com.elnolia.weekend_cinema.ui.main

import com.elnolia.weekend_cinema.base.Resource
import com.elnolia.weekend_cinema.modles.UserLogin
import kotlinx.coroutines.flow.FlowCollector

class AddFeedbackCollector(private val model: MainViewModel) : FlowCollector<Resource<UserLogin>> {
    override suspend fun emit(value: Resource<UserLogin>) {
        when (value) {
            is Resource.Failure -> {
                model.loadingStateFLow.emit(false)
                model._failureStateFlow.emit(value)
            }
            is Resource.Loading -> model.loadingStateFLow.emit(true)
            is Resource.Success -> {
                // The login reaches _loginStateFlow while the loading flag is still true.
                model._loginStateFlow.emit(value.value)
                model.loadingStateFLow.emit(false)
            }
        }
    }
}
