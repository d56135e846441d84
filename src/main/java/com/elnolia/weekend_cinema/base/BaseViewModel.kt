/*
 * Holds UI state shared by view models: loading and swipe-to-refresh flags, plus a shared flow of
 * Failure events exposed read-only.
 */
package com.elnolia.weekend_cinema.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

open class BaseViewModel: ViewModel(){

    var loadingStateFLow = MutableStateFlow(false)
    var swipeToRefStateFLow = MutableStateFlow(false)
    val _failureStateFlow = MutableSharedFlow<Resource.Failure>()
    val failureStateFlow = _failureStateFlow.asSharedFlow()
}
