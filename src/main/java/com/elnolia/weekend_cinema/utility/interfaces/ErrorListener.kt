/*
 * Single-method callback that reports an error as a plain message string.
 */
package com.elnolia.weekend_cinema.utility.interfaces

interface ErrorListener {
    fun onError(message: String)
}
