/*
 * Pairs one movie-details Data record with its status string.
 */
package com.elnolia.weekend_cinema.modles.movieDetialsModels

data class MovieDetailsResponse(
    val data: Data,
    val status: String
)
