package com.elnolia.weekend_cinema.utility

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object Coroutines {
    /**
     * Collects the flow on the main thread from now until the owner is destroyed.
     */
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, block: (T) -> Unit) {
        owner.lifecycleScope.launch {
            flow.collect { block(it) }
        }
    }
}
