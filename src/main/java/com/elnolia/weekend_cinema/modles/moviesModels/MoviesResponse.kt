/*
 * Pairs a mutable java.util.ArrayList of movie Data records with a status string.
 */
package com.elnolia.weekend_cinema.modles.moviesModels

import java.util.ArrayList

data class MoviesResponse(
    val data: ArrayList<Data>,
    val status: String
)
