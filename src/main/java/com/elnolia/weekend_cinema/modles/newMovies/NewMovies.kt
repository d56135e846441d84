/*
 * Wraps the new-movies list and its status, as decoded from getNewMovies.
 */
package com.elnolia.weekend_cinema.modles.newMovies

data class NewMovies(
    val `data`: ArrayList<Data>,
    val status: String
)
