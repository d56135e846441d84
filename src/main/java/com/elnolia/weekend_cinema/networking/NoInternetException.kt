/*
 * Signals that a request was stopped because no network was available.
 */
package com.elnolia.weekend_cinema.networking

import java.io.IOException

class NoInternetException(message:String): IOException(message)
