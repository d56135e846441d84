/*
 * Carries a failure message for unsuccessful server responses, as an IOException.
 */
package com.elnolia.weekend_cinema.networking

import java.io.IOException

class ApiExceptions(message: String): IOException(message)
